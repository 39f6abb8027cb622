// Stands in for Twitter Kit's tweet composer controller (com.twitter.sdk.android:tweet-composer),
// which no registry here serves.
package com.twitter.sdk.android.tweetcomposer;

public class ComposerController {

    public final ComposerView composerView;

    public ComposerController(ComposerView composerView) {
        this.composerView = composerView;
    }

    public interface ComposerCallbacks {
    }

    /** Posting from the composer: a plain stand-in, nothing is posted. */
    public static class ComposerCallbacksImpl implements ComposerCallbacks {

        public void onTweetPost(String text) {
        }
    }
}
