/*
 * Second step of posting a tweet with media. After a successful upload, it sends the tweet with
 * the stored session and text plus the returned media id string. If the upload fails, the error
 * goes to the service's fail method and no tweet is sent.
 */
package app.tweet;

import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

import app.session.TwitterSession;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Media;

public final class TweetUploadCallback extends Callback<Media> {
    public final TweetUploadService service;
    public final TwitterSession request;
    public final String text;

    public TweetUploadCallback(TweetUploadService service, TwitterSession request, String text) {
        this.service = service;
        this.request = request;
        this.text = text;
    }

    @Override
    public void failure(TwitterException exception) {
        service.fail(exception);
    }

    @Override
    public void success(Result<Media> result) {
        service.uploadTweet(request, text,
                result.data.mediaIdString);
    }
}
