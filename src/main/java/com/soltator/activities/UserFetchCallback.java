/*
 * Finishes the merge flow by turning the fetched user into a login, or into error text and a
 * message on the activity held by the MergeUserCallback that created this callback.
 */
package com.soltator.activities;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.campaign2.OnboardingStep;

import soltator.web.app.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class UserFetchCallback implements Callback<UserBackend> {
    /**
     * Source of both the activity and the merge flag; set once in the constructor.
     */
    public final MergeUserCallback mergeCallback;

    public UserFetchCallback(MergeUserCallback mergeCallback) {
        this.mergeCallback = mergeCallback;
    }

    @Override
    public final void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
        if (response.isSuccessful()) {
            // Set before onLoginSuccess, which reads it to decide whether to delete all local
            // data.
            mergeCallback.activity.mergeFlag = mergeCallback.merge;
            UserBackend userBackend = response.body();
            // An id of 0 or below counts as a failed login. For example, an id of 0 shows the
            // wrong-password error and the login-failed message instead of logging in.
            if (userBackend.getId() > 0) {
                mergeCallback.activity.onLoginSuccess(userBackend);
                // Onboarding is switched off only on this successful path.
                OnboardingStep.enabled = false;
                return;
            }
            WelcomebackActivity welcomebackActivity = mergeCallback.activity;
            welcomebackActivity.showError(welcomebackActivity.getString(R.string.the_password_is_not_correct));
            WelcomebackActivity welcomebackActivity2 = mergeCallback.activity;
            welcomebackActivity2.showMessage(welcomebackActivity2.getString(R.string.login_failed));
        } else {
            WelcomebackActivity welcomebackActivity3 = mergeCallback.activity;
            welcomebackActivity3.showError(welcomebackActivity3.getString(R.string.try_again_when_you_are_online));
            WelcomebackActivity welcomebackActivity4 = mergeCallback.activity;
            welcomebackActivity4.showMessage(welcomebackActivity4.getString(R.string.networkconnectivity_title));
        }
    }

    @Override
    public final void onFailure(Call<UserBackend> call, Throwable th) {
        WelcomebackActivity welcomebackActivity = mergeCallback.activity;
        welcomebackActivity.showError(welcomebackActivity.getString(R.string.try_again_when_you_are_online));
        WelcomebackActivity welcomebackActivity2 = mergeCallback.activity;
        welcomebackActivity2.showMessage(welcomebackActivity2.getString(R.string.networkconnectivity_title));
    }
}
