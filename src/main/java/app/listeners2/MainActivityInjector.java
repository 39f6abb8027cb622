package app.listeners2;

import com.soltator.activities.MainActivity;

/**
 * Injection entry point for MainActivity; implemented by the activity component.
 */
public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
