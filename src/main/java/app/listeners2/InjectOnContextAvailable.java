package app.listeners2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs the main screen's injection once its context is available; the Context argument is unused.
 */
public final class InjectOnContextAvailable implements OnContextAvailableListener {
    public final BaseMainActivity owner;

    public InjectOnContextAvailable(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.injectActivity();
    }
}
