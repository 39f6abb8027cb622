package com.soltator.settings;

import android.os.Bundle;

import androidx.preference.EditTextPreferenceDialogFragmentCompat;

/**
 * Text-entry dialog of the settings screen's edit-text preferences.
 */
public class SoltatorEditTextPrefsDialogFragment extends EditTextPreferenceDialogFragmentCompat {

    /**
     * Hands the preference key to the dialog, as the preference library expects it.
     */
    public final SoltatorEditTextPrefsDialogFragment withKey(String key) {
        Bundle arguments = new Bundle(1);
        arguments.putString(ARG_KEY, key);
        setArguments(arguments);
        return this;
    }
}
