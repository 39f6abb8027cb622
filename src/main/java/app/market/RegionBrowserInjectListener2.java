/*
 * Bridges an activity's context-available event to injection by calling the owner's
 * injectActivity. That method guards itself, so repeated events inject only once.
 */
package app.market;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class RegionBrowserInjectListener2 implements OnContextAvailableListener {
    public final RegionPageDetailBaseActivity owner;

    public RegionBrowserInjectListener2(RegionPageDetailBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.injectActivity();
    }
}
