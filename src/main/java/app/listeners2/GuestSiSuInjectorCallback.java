/*
 * Calls inject on the Hilt_GuestUserSiSuActivity once its context becomes available, which a
 * ComponentActivity reports during onCreate. The context argument itself is not used.
 */
package app.listeners2;

import android.content.Context;

import com.soltator.activities.Hilt_GuestUserSiSuActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class GuestSiSuInjectorCallback implements OnContextAvailableListener
{
    public final Hilt_GuestUserSiSuActivity activity;

    public GuestSiSuInjectorCallback(Hilt_GuestUserSiSuActivity activity)
    {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context)
    {
        this.activity.inject();
    }
}
