/*
 * Runs dependency injection for a Hilt_SiSuActivity once its context becomes available, by calling
 * the activity's inject() from the context-available callback.
 */
package app.listeners2;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.soltator.activities.Hilt_SiSuActivity;

public final class SiSuActivityLoadListener implements OnContextAvailableListener {
    public final Hilt_SiSuActivity activity;

    public SiSuActivityLoadListener(Hilt_SiSuActivity hilt_SiSuActivity) {
        this.activity = hilt_SiSuActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
