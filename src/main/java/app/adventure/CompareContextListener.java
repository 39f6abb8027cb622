package app.adventure;

import android.content.Context;

/**
 * Runs the owner's injection once a context is available; the context itself is unused.
 */
public final class CompareContextListener implements d.b_2
{
    public final WineAdventureCompareBaseActivity owner;

    public CompareContextListener(WineAdventureCompareBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Context context) {
        owner.injectActivity();
    }
}
