/*
 * Runs one-time injection for the settings activity. The constructor registers
 * ContextAvailableListener, which calls inject when a context exists, and the injected flag makes
 * later calls return at once.
 */
package app.settings;

import com.soltator.settings.BaseSettingsActivity;
import com.soltator.settings.SettingsActivity;

public abstract class SettingsBaseActivity extends BaseSettingsActivity {
    public boolean injected = false;

    public SettingsBaseActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((SettingsActivityCallback) generatedComponent()).configure((SettingsActivity) this);
    }
}
