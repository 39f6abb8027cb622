package com.soltator.settings;

/**
 * Adds no members to SoltatorEditTextPrefsDialogFragment; only the class differs.
 */
public class NonEmptyEditTextPrefsDialogFragment extends SoltatorEditTextPrefsDialogFragment {
}
