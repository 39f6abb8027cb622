/*
 * Handles the reply to the merge-account request that WelcomebackActivity.mergeAccount sends. A
 * successful reply re-enables the sign-in item and starts a user fetch through UserFetchCallback,
 * which reads the activity and the merge flag back from this object. An unsuccessful reply or a
 * network failure dismisses the progress indicator, re-enables the item and reports the failure in
 * a way that depends on which social provider started the merge.
 */
package com.soltator.activities;

import soltator.web.app.R;

import android.view.View;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class MergeUserCallback implements Callback<Void> {
    public final WelcomebackActivity activity;
    /**
     * UserFetchCallback copies this into activity.mergeFlag once the user loads; true makes
     * onLoginSuccess delete all local data first.
     */
    public final boolean merge;
    /**
     * Chooses the failure handling. On an unsuccessful reply, a provider other than FB, EMAIL or
     * GOOGLE only gets the progress dismissal and the re-enabled item.
     */
    public final RegisterActivity.SocialProvider socialProvider;

    public MergeUserCallback(WelcomebackActivity welcomebackActivity, boolean z, RegisterActivity.SocialProvider socialProvider2) {
        this.activity = welcomebackActivity;
        this.merge = z;
        this.socialProvider = socialProvider2;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            int i = WelcomebackActivity.defaultCode;
            this.activity.setSignInMenuEnabled(this.activity.signInMenuItem, true);
            // Passing this lets the user callback reach the activity and the merge flag.
            this.activity.restInterface.getUser(null).enqueue(new UserFetchCallback(this));
            return;
        }
        this.activity.dismissProgress();
        this.activity.setSignInMenuEnabled(this.activity.signInMenuItem, true);
        if (this.socialProvider == RegisterActivity.SocialProvider.FB) {
            WelcomebackActivity welcomebackActivity = this.activity;
            welcomebackActivity.showMessage(welcomebackActivity.getString(R.string.combine_with_account_failed));
        } else if (this.socialProvider == RegisterActivity.SocialProvider.EMAIL) {
            WelcomebackActivity welcomebackActivity2 = this.activity;
            welcomebackActivity2.showMessage(welcomebackActivity2.getString(R.string.combine_with_account_failed));
            this.activity.loginLayout.setVisibility(View.VISIBLE);
            this.activity.signingInLayout.setVisibility(View.GONE);
            this.activity.errorTextView.setVisibility(View.VISIBLE);
            WelcomebackActivity welcomebackActivity3 = this.activity;
            welcomebackActivity3.setSignInMenuEnabled(welcomebackActivity3.signInMenuItem, true);
        } else if (this.socialProvider == RegisterActivity.SocialProvider.GOOGLE) {
            // onGoogleFailed shows its own error text and message, so nothing more is shown here.
            this.activity.onGoogleFailed();
        }
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable th) {
        this.activity.dismissProgress();
        this.activity.setSignInMenuEnabled(this.activity.signInMenuItem, true);
        if (this.socialProvider == RegisterActivity.SocialProvider.GOOGLE) {
            this.activity.onGoogleFailed();
            return;
        }
        // Every provider except Google reaches this message. Only EMAIL also swaps the layouts
        // back; unlike an unsuccessful reply, it leaves the error text as it was.
        this.activity.showMessage(this.activity.getString(R.string.combine_with_account_failed));
        if (this.socialProvider == RegisterActivity.SocialProvider.EMAIL) {
            this.activity.loginLayout.setVisibility(View.VISIBLE);
            this.activity.signingInLayout.setVisibility(View.GONE);
        }
    }
}
