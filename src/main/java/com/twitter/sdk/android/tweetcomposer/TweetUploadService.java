// Stands in for Twitter Kit's tweet upload service (com.twitter.sdk.android:tweet-composer), which
// no registry here serves: a plain stand-in, nothing is posted.
package com.twitter.sdk.android.tweetcomposer;

import app.session.TwitterSession;

import com.twitter.sdk.android.core.TwitterException;

public class TweetUploadService {

    public TwitterException failure;

    /** The media upload failed; the tweet is not posted. */
    public void fail(TwitterException exception) {
        this.failure = exception;
    }

    /** Posts text with the uploaded media (here: does nothing). */
    public void uploadTweet(TwitterSession session, String text, String mediaId) {
    }
}
