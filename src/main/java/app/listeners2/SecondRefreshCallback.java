/*
 * Calls the owning activity's injectActivity when a context becomes available, so injection waits
 * until the activity has a context.
 */
package app.listeners2;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class SecondRefreshCallback implements OnContextAvailableListener {
    public final InjectableTwitterActivity owner;

    public SecondRefreshCallback(InjectableTwitterActivity injectableTwitterActivity) {
        this.owner = injectableTwitterActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.injectActivity();
    }
}
