package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Starts the owner's injection when a context becomes available; injectActivity itself ignores repeat
 * calls.
 */
public final class ContextAvailableListener2 implements OnContextAvailableListener {
    public final LikesBaseActivity owner;

    public ContextAvailableListener2(LikesBaseActivity likesBaseActivity) {
        this.owner = likesBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.injectActivity();
    }
}
