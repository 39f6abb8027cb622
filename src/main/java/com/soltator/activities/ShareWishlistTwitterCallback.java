/*
 * Completes Twitter sign-in for wishlist sharing. On success it saves the Twitter user name, ticks
 * the Twitter checkbox, stores the sharing flag and refreshes the sharing state. It then registers
 * the session id and token with the backend. A sign-in failure does nothing. A failed backend call
 * is logged, and an unsuccessful response also shows the server's error message or a generic one.
 */
package com.soltator.activities;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;

import errors.ErrorParser;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import soltator.web.app.R;
public final class ShareWishlistTwitterCallback extends com.twitter.sdk.android.core.Callback<app.session.TwitterSession> {
    public final ShareWishlistActivity activity;

    public ShareWishlistTwitterCallback(ShareWishlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(com.twitter.sdk.android.core.TwitterException exception) {
    }

    @Override
    public final void success(com.twitter.sdk.android.core.Result result) {
        activity.preferences.edit().putString("twitter_user_name", ((app.session.TwitterSession) result.data).getUserName()).apply();

        activity.twitterCheckBox.setChecked(true);

        android.support.v4.media.a_2.n(activity.preferences, "twitter_sharing_button", true);
        activity.updateTwitterSharing();

        app.session.TwitterSession session = (app.session.TwitterSession) result.data;
        TwitterAuthToken authToken = session.getAuthToken();
        // Token and secret go as one credential joined by a pipe; e.g. token abc and secret xyz
        // become abc|xyz.
        StringBuilder sb = new StringBuilder();
        sb.append(authToken.token);
        sb.append("|");
        sb.append(authToken.secret);
        // The session id is sent as text; enqueue makes the call asynchronous.
        activity.apiService.connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.getId()), sb.toString()).enqueue(new Callback<Void>() {
            @Override
            public final void onFailure(Call<Void> call, Throwable t) {
                int counter = ShareWishlistActivity.counter;
                // Transport failures are only logged; the user sees no message.
                Log.e("ShareWishlistActivity", "connectToSocialNetwork failure");
            }

            @Override
            public final void onResponse(Call<Void> call, Response<Void> response) {
                int counter = ShareWishlistActivity.counter;
                response.isSuccessful();
                if (!response.isSuccessful()) {
                    Log.w("ShareWishlistActivity", android.support.v4.media.e_2.h("message: ").append(response.raw().message()).toString());
                    ErrorResponse object = ErrorParser.parseError(response);
                    // Falls back to oops_error when parsing gave no object or no nested error.
                    String message = (object == null || object.getError() == null) ? activity.getString(R.string.oops_error) : object.getError().getMessage();
                    activity.showErrorMessage(message);
                }
            }
        });
    }
}
