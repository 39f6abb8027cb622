/*
 * Calls the owning activity's injectActivity when a context becomes available, so injection waits
 * until the activity has a context.
 */
package app.listeners2;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;


public final class FirstRefreshCallback implements OnContextAvailableListener {
    public final InjectableBaseActivity owner;

    public FirstRefreshCallback(InjectableBaseActivity injectableBaseActivity) {
        this.owner = injectableBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.injectActivity();
    }
}
