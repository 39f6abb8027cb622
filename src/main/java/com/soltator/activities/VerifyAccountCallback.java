package com.soltator.activities;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.campaign2.DateFormatHelper;
import app.net.interceptors.SessionManager;

import w20.z_2;

/**
 * After verification succeeds, reloads the user and goes on only if the returned id is positive.
 * Every failure goes to onVerificationFailed.
 */
public final class VerifyAccountCallback implements w20.d_2<Void> {
    public final VerifyAccountActivity activity;

    public VerifyAccountCallback(VerifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void p(w20.b_2<Void> call, Throwable t) {
        VerifyAccountActivity.onVerificationFailed(activity);
    }

    @Override
    public final void z(w20.b_2<Void> call, z_2<Void> response) {
        if (!response.a()) {
            VerifyAccountActivity.onVerificationFailed(activity);
            return;
        }
        activity.apiService.getUser(null).w0(new w20.d_2<UserBackend>() {
            public final void p(w20.b_2<UserBackend> call, Throwable t) {
                VerifyAccountActivity.onVerificationFailed(activity);
            }

            public final void z(w20.b_2<UserBackend> call, z_2<UserBackend> response) {
                if (response.a()) {
                    UserBackend userBackend = response.b;
                    // An id of 0 or less counts as a failed verification.
                    if (userBackend.getId() > 0) {
                        SessionManager.saveUser(userBackend);
                        DateFormatHelper.navigate(activity, true, false);
                        activity.finish();
                    } else {
                        VerifyAccountActivity.onVerificationFailed(activity);
                    }
                } else {
                    // An unsuccessful response reuses the failure callback with its own message.
                    p(call, new Throwable("getUser not successful"));
                }
            }
        });
    }
}
