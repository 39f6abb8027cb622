package com.soltator.elbevik.activities;

import android.util.Log;

import com.soltator.CoreApplication;

import errors.ErrorParser;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles subscription update responses. A success recreates the activity to show fresh data. An
 * error shows the server's parsed message and logs the HTTP status.
 */
public final class IxdaTixUpdateCallback implements Callback<ResponseBody> {
    public final IxdaTixSubscriptionManagementActivity2 activity;

    public IxdaTixUpdateCallback(IxdaTixSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful covers 200 to 299. A 404, for example, toasts the parsed error and logs
        // "Error: 404".
        if (response.isSuccessful()) {
            activity.recreate();
        } else {
            CoreApplication.showToastMessage(ErrorParser.parse(response).getError().message);
            Log.e("IxdaTixSubscriptionManagementActivity", new StringBuilder("Error: ").append(response.raw().code()).toString());
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable th) {
        CoreApplication.showToastMessage(String.valueOf(th.getMessage()));
        Log.e("IxdaTixSubscriptionManagementActivity", "Error: request failed", th);
    }
}
