/*
 * Handles connecting or disconnecting Twitter from settings, after the same signed-in and online
 * checks as the Facebook screen. An empty stored Twitter user name starts Twitter authorization.
 * On success, the session ID and a token string are sent to the server, and the activity finishes
 * whatever the reply; the name is stored only on a successful response, and any other response
 * shows an error toast. A stored name instead shows the shared sign-out dialog with type 1, whose
 * disconnect choice sends the disconnect request. Authorization returns through onActivityResult,
 * so that result must be forwarded to the auth client.
 */
package com.soltator.settings;

import androidx.fragment.app.FragmentTransaction;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.settings.TwitterDisconnectCallback;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.dialogfragments.SignOutFromDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import com.twitter.sdk.android.core.TwitterException;
import app.session.TwitterSession;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.json.JSONObject;

import soltator.web.app.R;
import com.twitter.sdk.android.core.Result;

import network.NetworkUtils;

import errors.ErrorParser;

public class ConnectToTwitterActivity extends BaseFragmentActivity implements SignOutFromDialogFragment.Listener {

    /**
     * Created only when authorization starts; on the sign-out path it stays null, which is why
     * onActivityResult checks it.
     */
    public TwitterAuthClient twitterAuth;

    @Override
    public final void onDisconnectConfirmed() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        // Uses the inherited apiService, and hands the progress dialog to the callback along with
        // the request.
        apiService.disconnectFromSocialNetwork(SocialNetwork.twitter).enqueue(new TwitterDisconnectCallback(this, dialog));
    }

    /**
     * Does nothing, so confirming does not close the activity from here.
     */
    @Override
    public final void onSignOutConfirmed(JSONObject data, boolean changedAccount) {
    }

    @Override
    public final void onSignOutCancelled() {
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (twitterAuth != null) {
            // The auth client needs this forwarded result to finish authorizing and fire its
            // success or failure callback.
            twitterAuth.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(CoreApplication.getUserId() <= 0 || !NetworkUtils.isOnline()) {
            finish();
            return;
        }

        // An empty or missing stored name means Twitter is not connected yet.
        if (TextUtils.isEmpty(preferences.getString("twitter_user_name", ""))) {
            twitterAuth = new TwitterAuthClient();
            twitterAuth.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                @Override
                public final void failure(TwitterException exception) {
                    // An authorization failure closes the screen without contacting the server.
                    finish();
                }

                @Override
                public final void success(com.twitter.sdk.android.core.Result<TwitterSession> result) {
                    // The user name is stored only once the server accepts the connect request.
                    final TwitterSession twitterSession = result.data;
                    final TwitterAuthToken authToken = twitterSession.getAuthToken();
                    // The token is sent as the auth token's token and secret joined with a pipe,
                    // e.g. "abc" and "xyz" give "abc|xyz".
                    apiService.connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(twitterSession.getId()), authToken.token + "|" + authToken.secret)
                            .enqueue(new Callback<Void>() {

                                @Override
                                public final void onResponse(Call<Void> call, Response<Void> response) {
                                    // The two success checks are complementary: a 2xx response
                                    // stores the name, and any other response logs and shows an
                                    // error.
                                    boolean success = response.isSuccessful();
                                    if (success) {
                                        preferences.edit().putString("twitter_user_name", twitterSession.getUserName()).apply();
                                    }
                                    if (!response.isSuccessful()) {
                                        Log.w("ConnectToTwitterActivity", "message: " + response.raw().message());
                                        ErrorResponse errorResponse = ErrorParser.parseError(response);
                                        // The toast uses the server's error message when
                                        // ErrorParser yields one with an error; otherwise it uses
                                        // the generic oops string.
                                        String message = errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : getString(R.string.oops_error);
                                        CoreApplication.showToastMessage(message);
                                    }

                                    // Reached for both success and error responses, so the screen
                                    // closes once the server replies.
                                    finish();
                                }

                                @Override
                                public final void onFailure(Call<Void> call, Throwable t) {
                                    // A network failure logs and finishes without a toast and
                                    // without storing the name.
                                    Log.e("ConnectToTwitterActivity", "connectToSocialNetwork failure");

                                    finish();
                                }
                            });
                }
            });
        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Fragment previous = getSupportFragmentManager().findFragmentByTag("signOutFromDialog");
            if (previous != null) {
                transaction.remove(previous);
            }
            transaction.addToBackStack(null);
            SignOutFromDialogFragment dialogFragment = new SignOutFromDialogFragment();
            Bundle args = new Bundle();
            // This screen passes type 1 to the shared dialog; the Facebook screen passes 0.
            args.putInt("arg_type", 1);
            dialogFragment.setArguments(args);
            dialogFragment.show(transaction, "signOutFromDialog");
        }
    }
}
