/*
 * Lists the countries from the database in ascending name order, with the one matching the given
 * code pre-checked. Tapping a country hands it to a ModifyProfileStyle host and closes the dialog.
 * When mandatory is set, back and outside touches are ignored, so picking a country is the only
 * way out.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;

import java.util.List;

import app.database.DatabaseHelper;
import callbacks.ModifyProfileStyle;

/**
 * The list of countries, by name; the picked one goes to the host activity (a ModifyProfileStyle).
 * A mandatory pick cannot be dismissed without choosing.
 */
public class SelectCountryDialogFragment extends DialogFragment {
    /**
     * Country code compared without case against each country's code.
     */
    public static final String ARG_SELECTED_CODE = "selected_country_code";
    /**
     * True makes the dialog non-cancelable.
     */
    public static final String ARG_MANDATORY = "mandatory";

    public static SelectCountryDialogFragment newInstance(String selectedCountryCode, boolean mandatory) {
        SelectCountryDialogFragment fragment = new SelectCountryDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_CODE, selectedCountryCode);
        args.putBoolean(ARG_MANDATORY, mandatory);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the dialog is optional and nothing is pre-checked.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        setCancelable(!args.getBoolean(ARG_MANDATORY, false));
        String selectedCode = args.getString(ARG_SELECTED_CODE);
        final List<Country> countries = DatabaseHelper.getCountryDao().queryBuilder()
                .orderAsc(CountryDao.Properties.Name).list();
        String[] names = new String[countries.size()];
        // -1 leaves every row unchecked when the code is null or matches no country.
        int checked = -1;
        for (int i = 0; i < countries.size(); i++) {
            names[i] = countries.get(i).getName();
            // Case-insensitive, so "us" checks the row whose code is "US"; if two rows match, the
            // later one wins.
            if (selectedCode != null && selectedCode.equalsIgnoreCase(countries.get(i).getCode())) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    if (getActivity() instanceof ModifyProfileStyle) {
                        ((ModifyProfileStyle) getActivity()).onCountrySelected(countries.get(which));
                    }
                    // Dismisses even when the host is not a ModifyProfileStyle.
                    dismiss();
                })
                .create();
    }
}
