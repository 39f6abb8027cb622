/*
 * Lazily creates one shared TweetUiManager that holds a callback handler bound to the main thread
 * and the shared Picasso image loader.
 */
package tweetui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.twitter.sdk.android.core.Twitter;
import app.session.SessionHolder;

public final class TweetUiManager {

    @SuppressLint("StaticFieldLeak")
    public static volatile TweetUiManager instance;
    public CallbackHandler callbackHandler;
    public Picasso imageLoader;

    public TweetUiManager() {
        SessionHolder sessionHolder = SessionHolder.getInstance();
        Twitter.getInstance().getContext("com.twitter.sdk.android:tweet-ui");
        // The session holder is initialized before its sessionManager is handed to the callback
        // handler.
        sessionHolder.initialize();
        this.callbackHandler = new CallbackHandler(new Handler(Looper.getMainLooper()), sessionHolder.sessionManager);
        this.imageLoader = Picasso.get();
    }

    public static TweetUiManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (TweetUiManager.class) {
                if (instance == null)
                    instance = new TweetUiManager();
            }
        }
        return instance;
    }
}
