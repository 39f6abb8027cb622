// Stands in for Twitter Kit's tweet-ui callback handler (com.twitter.sdk.android:tweet-ui): posts
// API callbacks on the given handler's thread.
package tweetui;

import android.os.Handler;

import app.session.SessionHolder;

public final class CallbackHandler {

    public final Handler handler;
    public final SessionHolder.SessionStore sessionManager;

    public CallbackHandler(Handler handler, SessionHolder.SessionStore sessionManager) {
        this.handler = handler;
        this.sessionManager = sessionManager;
    }
}
