/*
 * Handles the keyboard action key for one of two screens, chosen by kind. Kind 0 treats any editor
 * action on the tweet composer as a post and always consumes it. Every other kind continues the
 * password step only on IME_ACTION_DONE.
 */
package app.tweet;

import android.view.KeyEvent;
import android.widget.TextView;

import com.twitter.sdk.android.tweetcomposer.ComposerController;
import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.soltator.fragments.sisu.CreatePasswordFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int kind;
    public final Object target;

    public EditorActionHandler(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = true;

        switch (this.kind) {
            case 0:
                ComposerView composerView = (ComposerView)this.target;
                ComposerController.ComposerCallbacks listener = composerView.callbacks;
                String s = composerView.getTweetText();
                ((ComposerController.ComposerCallbacksImpl) listener).onTweetPost(s);
                return true;
            default:
                int defaultArg = CreatePasswordFragment.DEFAULT_ARG;
                CreatePasswordFragment fragment = (CreatePasswordFragment)this.target;

                // Other actions return false so default handling still runs.
                if (i == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                    fragment.onContinueClicked();
                } else {
                    handled = false;
                }
                return handled;
        }
    }
}
