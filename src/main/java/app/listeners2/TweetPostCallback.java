package app.listeners2;

import com.soltator.activities.ShareToTwitterActivity;
import com.twitter.sdk.android.core.models.Tweet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Answer of the tweet posted from ShareToTwitterActivity: a posted tweet closes the screen; a
 * failure says so and leaves the text for another try.
 */
public final class TweetPostCallback implements Callback<Tweet> {
    public final ShareToTwitterActivity activity;

    public TweetPostCallback(ShareToTwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Tweet> call, Response<Tweet> response) {
        if (response.isSuccessful()) {
            activity.setResult(ShareToTwitterActivity.RESULT_OK);
            activity.finish();
        } else {
            activity.showMessage(activity.getString(R.string.error_posting_tweet));
        }
    }

    @Override
    public void onFailure(Call<Tweet> call, Throwable t) {
        activity.showMessage(activity.getString(R.string.error_posting_tweet));
    }
}
