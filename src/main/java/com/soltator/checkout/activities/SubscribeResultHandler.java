package com.soltator.checkout.activities;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to the club subscription sent once the card is set up: success opens the success
 * screen, a failure ends the loading and tells the user so the order can be placed again.
 */
public final class SubscribeResultHandler implements Callback<ResponseBody> {
    public final IxdaTixOrderSummaryActivity.SetupIntentCallback callback;

    public SubscribeResultHandler(IxdaTixOrderSummaryActivity.SetupIntentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        IxdaTixOrderSummaryActivity activity = this.callback.activity;
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccessful()) {
            activity.onOrderPlaced(null);
        } else {
            activity.onUpdateFinished();
            CoreApplication.showToast(R.string.error);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("IxdaTixOrderSummaryActivity", "subscribe", t);
        IxdaTixOrderSummaryActivity activity = this.callback.activity;
        if (!activity.isFinishing()) {
            activity.onUpdateFinished();
            CoreApplication.showToast(R.string.error);
        }
    }
}
