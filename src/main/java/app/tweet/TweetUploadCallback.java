package app.tweet;

import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

import app.session.o_2;
import app.session.p_2;

import im.j_2;

import y7.m_2;

/**
 * Passes errors straight to the service. On success it passes the original request and text with
 * the result.
 */
public final class TweetUploadCallback extends dm.b_2<j_2> {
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
