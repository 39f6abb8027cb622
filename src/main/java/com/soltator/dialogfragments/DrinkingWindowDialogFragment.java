package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import soltator.web.app.R;

/**
 * Picks a wine's drinking window: a start and an end year, opened on the given years. OK hands
 * both years to the host activity, which implements Callback.
 */
public class DrinkingWindowDialogFragment extends DialogFragment {

    /** The host told of the chosen years. */
    public interface Callback {
        void onDrinkingWindowSelected(int startYear, int endYear);
    }

    public static DrinkingWindowDialogFragment newInstance(int startYear, int endYear) {
        DrinkingWindowDialogFragment fragment = new DrinkingWindowDialogFragment();
        Bundle args = new Bundle();
        args.putInt("start_year", startYear);
        args.putInt("end_year", endYear);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_drinking_window, null);
        NumberPicker startPicker = view.findViewById(R.id.start_year);
        NumberPicker endPicker = view.findViewById(R.id.end_year);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int startYear = requireArguments().getInt("start_year");
        int endYear = requireArguments().getInt("end_year");
        // Years run from a century back to fifty years ahead, and always hold the given ones.
        int minYear = Math.min(currentYear - 100, Math.min(startYear, endYear));
        int maxYear = Math.max(currentYear + 50, Math.max(startYear, endYear));
        for (NumberPicker picker : new NumberPicker[]{startPicker, endPicker}) {
            picker.setMinValue(minYear);
            picker.setMaxValue(maxYear);
            picker.setWrapSelectorWheel(false);
        }
        startPicker.setValue(startYear);
        endPicker.setValue(endYear);
        return new AlertDialog.Builder(requireActivity())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (getActivity() instanceof Callback) {
                        ((Callback) getActivity()).onDrinkingWindowSelected(startPicker.getValue(), endPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
