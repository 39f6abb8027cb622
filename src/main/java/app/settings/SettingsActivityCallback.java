/*
 * Single-method hook that receives a SettingsActivity instance to configure.
 */
package app.settings;

import com.soltator.settings.SettingsActivity;

public interface SettingsActivityCallback {
    void configure(SettingsActivity instance);
}
