/*
 * Single-method hook handed a SettingsBaseFragment instance to configure it.
 */
package app.settings;

import com.soltator.settings.SettingsBaseFragment;

public interface SettingsBaseFragmentCallback {
    void configure(SettingsBaseFragment instance);
}
