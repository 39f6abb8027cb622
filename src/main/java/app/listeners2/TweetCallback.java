/*
 * Retrofit callback for the invitation tweet. A successful response has no visible effect, while a
 * non-2xx response or a transport failure shows the same error_posting_tweet message on the
 * friends screen.
 */
package app.listeners2;

import com.soltator.activities.TwitterFriendsActivity;
import com.twitter.sdk.android.core.models.Tweet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Answer of the invitation tweeted from TwitterFriendsActivity: only a failure is told.
 */
public final class TweetCallback implements Callback<Tweet> {
    public final TwitterFriendsActivity activity;

    public TweetCallback(TwitterFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Tweet> call, Response<Tweet> response) {
        // isSuccessful covers HTTP codes 200 to 299, and the returned tweet body is never read.
        if (!response.isSuccessful()) {
            activity.showMessage(activity.getString(R.string.error_posting_tweet));
        }
    }

    @Override
    public void onFailure(Call<Tweet> call, Throwable t) {
        activity.showMessage(activity.getString(R.string.error_posting_tweet));
    }
}
