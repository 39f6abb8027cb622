package app.listeners2;

import com.soltator.activities.MagicLinkActivity;

/**
 * Injection entry point for MagicLinkActivity; implemented by the activity component.
 */
public interface ActivityComponent {
    void inject(MagicLinkActivity magicLinkActivity);
}
