package app.listeners2;

import com.soltator.activities.BaseActivity;

/**
 * Injection entry point for BaseActivity; implemented by the activity component.
 */
public interface FeedHost {
    void inject(BaseActivity baseActivity);
}
