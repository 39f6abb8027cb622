package com.soltator.settings;

import app.settings.InjectableSettingsFragment;

/**
 * Declares no members; all behaviour comes from InjectableSettingsFragment.
 */
public class SettingsBaseFragment extends InjectableSettingsFragment {
}
