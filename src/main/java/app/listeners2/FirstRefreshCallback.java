package app.listeners2;

import android.content.Context;

/**
 * Re-runs injection on the owner; the Context argument is unused.
 */
public final class FirstRefreshCallback implements d.b_2 {
    public final InjectableBaseActivity owner;

    public FirstRefreshCallback(InjectableBaseActivity injectableBaseActivity) {
        this.owner = injectableBaseActivity;
    }

    @Override
    public final void a(Context context) {
        this.owner.injectActivity();
    }
}
