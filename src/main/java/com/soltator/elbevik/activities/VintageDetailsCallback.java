package com.soltator.elbevik.activities;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.campaign2.VintageImageUtils;

import w20.z_2;

/**
 * Saves a successful vintage response locally. Failures and empty bodies are ignored.
 */
public final class VintageDetailsCallback implements w20.d_2<VintageBackend> {
	@Override public void z(w20.b_2<VintageBackend> call, z_2<VintageBackend> response) {
		if (response.a() && response.b != null) {
			VintageImageUtils.saveVintage(response.b, false);
		}
	}

	@Override public void p(w20.b_2<VintageBackend> call, Throwable t) {}
}
