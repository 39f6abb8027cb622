/*
 * Completes a Twitter sign-in for the find-friends screen by registering the session with the
 * backend. On success it enqueues a connectToSocialNetwork call carrying the Twitter user id and
 * the token and secret joined by a pipe. Backend acceptance stores the Twitter user name in
 * preferences and, if the activity is still alive, loads Twitter friends. Login failure shows an
 * error toast and clears the selected source; backend errors show the server's message or a
 * fallback.
 */
package app.shopping;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import soltator.web.app.R;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import app.session.TwitterSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import errors.ErrorParser;

public final class TwitterLoginCallback2 extends com.twitter.sdk.android.core.Callback<TwitterSession> {

    public final FindFriendsFragment2 fragment;

    public TwitterLoginCallback2(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void failure(TwitterException exception) {
        CoreApplication.showToast(R.string.error);
        // Passing null leaves the fragment with no selected source after a failed login.
        fragment.setSelectedSource(null);
    }

    @Override
    public final void success(Result<TwitterSession> result) {
                // Token and secret travel as one string; token abc with secret xyz is sent as
                // abc|xyz.
                Call<Void> callSynch = fragment.apiService.connectToSocialNetwork(SocialNetwork.twitter,
                        String.valueOf(result.data.getId()),
                        result.data.getAuthToken().token + "|" + result.data.getAuthToken().secret);
                // The call is asynchronous, so both callbacks may run after the fragment's
                // activity has closed.
                callSynch.enqueue(new Callback<Void>() {
                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Logs and toasts only while the activity is alive; the request is not
                        // retried.
                        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                            Log.e("FindFriendsFragment", "connectToSocialNetwork failure");
                            CoreApplication.showToast(R.string.error);
                        }
                    }

                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The user name is saved only once the backend accepts the connection.
                        if (response.isSuccessful()) {
                            CoreApplication.instance.getWineListPreferences().edit()
                                    .putString("twitter_user_name", result.data.getUserName())
                                    .apply();
                        }
                        // The preference write above runs regardless of the activity, while every
                        // UI step below needs a live activity.
                        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                            if (response.isSuccessful()) {
                                fragment.loadTwitterFriends();
                            } else {
                                Log.w("FindFriendsFragment", "message: " + response.raw().message());
                                ErrorResponse errorResponse = ErrorParser.parseError(response);
                                // Shows the localized oops text when the error body cannot be
                                // parsed or has no error object, otherwise the server's message.
                                if (errorResponse == null || errorResponse.getError() == null) {
                                    CoreApplication.showToastMessage(fragment.getString(R.string.oops_error));
                                } else {
                                    CoreApplication.showToastMessage(errorResponse.getError().getMessage());
                                }
                            }
                        }
                    }
                });
    }
}
