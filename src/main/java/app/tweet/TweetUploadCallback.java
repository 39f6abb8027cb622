package app.tweet;

import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

import com.twitter.sdk.android.core.TwitterException;
import app.session.TwitterSession;

import im.j_2;

import com.twitter.sdk.android.core.Result;

/**
 * Passes errors straight to the service. On success it passes the original request and text with
 * the result.
 */
public final class TweetUploadCallback extends com.twitter.sdk.android.core.Callback<j_2> {
    public final TweetUploadService service;
    public final p_2 request;
    public final String text;

    public TweetUploadCallback(TweetUploadService service, p_2 request, String text) {
        this.service = service;
        this.request = request;
        this.text = text;
    }

    @Override
    public void a(o_2 exception) {
        service.a(exception);
    }

    @Override
    public void b(m_2<j_2> result) {
        service.b(request, text,
                result.a.b);
    }
}
