/*
 * Lets a TasteProfileBaseActivity run its own injectActivity step once it has a Context, by acting
 * as its context-available callback.
 */
package app.market;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final TasteProfileBaseActivity activity;

    public ActivityContextListener(TasteProfileBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
