package com.soltator.settings;

import app.settings.InjectableSettingsFragment;

/**
 * The settings fragment the screen shows; its members are injected by its Hilt base.
 */
public class SettingsBaseFragment extends InjectableSettingsFragment {
}
