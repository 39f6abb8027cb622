/*
 * Shows the app's languages with the current preferred locale pre-checked. A pick is saved as the
 * locale through LocaleProvider, and the activity is recreated so its resources reload in that
 * language.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import locale.LocaleProvider;
import soltator.web.app.R;

/** The app languages; the picked one becomes the app's language and the screen is built again in it. */
public class SelectLanguageDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] values = getResources().getStringArray(R.array.pref_language_entries_values);
        // Locale.toString gives forms like "pt_BR" or "de", the same shape as the values array.
        String current = LocaleProvider.get().getPreferredLocale().toString();
        int checked = -1;
        // The entries and values arrays must line up by index, since the checked position and
        // which are shared between them.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equalsIgnoreCase(current)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(R.array.pref_language_entries, checked, (dialog, which) -> {
                    // "pt_BR" splits into language "pt" and country "BR"; "de" has no underscore
                    // and gives a language-only locale.
                    String[] parts = values[which].split("_");
                    Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
                    LocaleProvider.get().setLocale(requireContext(), locale);
                    dismiss();
                    // Recreated after the locale is saved, so the rebuilt screen loads the new
                    // language.
                    requireActivity().recreate();
                })
                .create();
    }
}
