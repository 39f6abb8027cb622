package app.listeners2;

import android.content.Context;

/**
 * Re-runs injection on the owner; the Context argument is unused.
 */
public final class SecondRefreshCallback implements d.b_2 {
    public final InjectableTwitterActivity owner;

    public SecondRefreshCallback(InjectableTwitterActivity injectableTwitterActivity) {
        this.owner = injectableTwitterActivity;
    }

    @Override
    public final void a(Context context) {
        this.owner.injectActivity();
    }
}
