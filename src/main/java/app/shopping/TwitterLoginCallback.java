/*
 * Receives the Twitter SDK login result for a ReviewActionsFragment2. A failed login turns the
 * Twitter toggle off and shows the SDK's message; a successful one sends the session's credentials
 * to the backend, and only that request's outcome decides the toggle. Every path goes through the
 * fragment's setSharingEnabled, which writes to its view model, so the fragment's view must have
 * been created first.
 */
package app.shopping;

import android.util.Log;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import soltator.web.app.R;

import errors.ErrorParser;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import app.session.AuthSession;
import app.session.TwitterSession;
import app.ui.ReviewDetailsAdapter;

/**
 * Handles the Twitter login result. On success it links the account on the server and saves the
 * user name once that succeeds. The Twitter sharing toggle follows the outcome.
 */
public final class TwitterLoginCallback extends com.twitter.sdk.android.core.Callback<TwitterSession> {
    public final ReviewActionsFragment2 fragment;

    public TwitterLoginCallback(ReviewActionsFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void failure(TwitterException exception) {
        fragment.setSharingEnabled(ReviewDetailsAdapter.SocialNetwork2.TWITTER, false);
        CoreApplication.showToastMessage(exception.getMessage());
    }

    @Override
    public final void success(Result<TwitterSession> result) {
        AuthSession session = (TwitterSession) result.data;
        // The session's token must be a TwitterAuthToken or this cast fails.
        TwitterAuthToken auth = (TwitterAuthToken) session.getAuthToken();
        // The backend call carries the Twitter network, the session id as a string, and the token
        // and secret joined by a pipe, e.g. token abc and secret xyz are sent as abc|xyz.
        android.support.v4.media.c_2.e()
                .connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.getId()), auth.token + "|" + auth.secret)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        ReviewDetailsAdapter.SocialNetwork2 network = ReviewDetailsAdapter.SocialNetwork2.TWITTER;
                        int defaultInt = ReviewActionsFragment2.DEFAULT_INT;
                        response.isSuccessful();

                        // A 2xx response saves the user name taken from the original login result,
                        // not from the backend response, and then enables the toggle.
                        if (response.isSuccessful()) {
                            // The user name is saved only once linking succeeds.
                            CoreApplication.instance.getWineListPreferences()
                                    .edit()
                                    .putString("twitter_user_name", result.data.getUserName())
                                    .apply();
                            fragment.setSharingEnabled(network, true);
                        } else {
                            // Logs a warning with the raw HTTP message, then turns the toggle off
                            // before any error message is shown.
                            Log.w("ReviewActionsFragment", android.support.v4.media.e_2.h("message: ").append(response.raw().message()).toString());
                            fragment.setSharingEnabled(network, false);
                            ErrorResponse errorResponse = ErrorParser.parseError(response);

                            // The server's message is shown only when the body parses and contains
                            // an error object; otherwise no toast appears.
                            if (errorResponse != null) {
                                if (errorResponse.getError() != null) {
                                    CoreApplication.showToastMessage(errorResponse.getError().getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable throwable) {
                        int defaultInt = ReviewActionsFragment2.DEFAULT_INT;
                        // Network or conversion failures leave Twitter sharing off and show the
                        // generic error toast.
                        Log.e("ReviewActionsFragment", "connectToSocialNetwork failure");
                        fragment.setSharingEnabled(ReviewDetailsAdapter.SocialNetwork2.TWITTER, false);
                        CoreApplication.showToast(R.string.error);
                    }
                });
    }
}
