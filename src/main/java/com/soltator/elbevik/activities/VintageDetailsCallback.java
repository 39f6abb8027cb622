/*
 * Saves a fetched vintage through VintageImageUtils.saveVintage with false as its second argument,
 * but only when the call succeeded with a non-null body; error responses, empty bodies and network
 * failures are silently dropped.
 */
package com.soltator.elbevik.activities;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.campaign2.VintageImageUtils;
public final class VintageDetailsCallback implements Callback<VintageBackend> {
	@Override public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
		if (response.isSuccessful() && response.body() != null) {
			VintageImageUtils.saveVintage(response.body(), false);
		}
	}

	@Override public void onFailure(Call<VintageBackend> call, Throwable t) {}
}
