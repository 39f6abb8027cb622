/*
 * Chains two asynchronous requests, verification and then a fetch of the current user. The user
 * request is only started from a successful verification response. The inner callback's
 * unsuccessful branch reuses its own onFailure, so every error route ends in the same call.
 */
package com.soltator.activities;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.campaign2.DateFormatHelper;
import app.net.interceptors.SessionManager;
/**
 * After verification succeeds, reloads the user and goes on only if the returned id is positive.
 * Every failure brings the login form back (showLoginLayout).
 */
public final class VerifyAccountCallback implements Callback<Void> {
    public final VerifyAccountActivity activity;

    public VerifyAccountCallback(VerifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        VerifyAccountActivity.showLoginLayout(activity);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (!response.isSuccessful()) {
            VerifyAccountActivity.showLoginLayout(activity);
            return;
        }
        // getUser is passed null.
        activity.apiService.getUser(null).enqueue(new Callback<UserBackend>() {
            public final void onFailure(Call<UserBackend> call, Throwable t) {
                VerifyAccountActivity.showLoginLayout(activity);
            }

            public final void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
                if (response.isSuccessful()) {
                    UserBackend userBackend = response.body();
                    if (userBackend.getId() > 0) {
                        // The user is stored before navigating on and closing this screen.
                        SessionManager.saveUser(userBackend);
                        DateFormatHelper.navigate(activity, true, false);
                        activity.finish();
                    } else {
                        VerifyAccountActivity.showLoginLayout(activity);
                    }
                } else {
                    // The Throwable only fills the signature; onFailure ignores it and goes
                    // straight back to the login form.
                    onFailure(call, new Throwable("getUser not successful"));
                }
            }
        });
    }
}
