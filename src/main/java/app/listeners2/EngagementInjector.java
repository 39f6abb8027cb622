package app.listeners2;

import com.soltator.activities.EngagementBaseActivity;

/**
 * Injection entry point for EngagementBaseActivity; implemented by the activity component.
 */
public interface EngagementInjector {
    void inject(EngagementBaseActivity engagementBaseActivity);
}
