package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import soltator.web.app.R;

/**
 * Asks whether a compared scan shows the wrong wine or only the wrong year, and hands the answer
 * with the compare's id ("compare_id") to the host activity.
 */
public class ChangeWineOrYearDialogFragment extends DialogFragment {
    public static final String TAG = "ChangeWineOrYearDialogFragment";

    /** The host's two ways of correcting a compared scan. */
    public interface Listener {
        void openWineListForChange(long compareId);

        void openSelectVintage(long compareId);
    }

    public static ChangeWineOrYearDialogFragment newInstance(long compareId) {
        ChangeWineOrYearDialogFragment fragment = new ChangeWineOrYearDialogFragment();
        Bundle args = new Bundle();
        args.putLong("compare_id", compareId);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long compareId = requireArguments().getLong("compare_id");
        String[] choices = {getString(R.string.change_wine), getString(R.string.change_year)};
        return new AlertDialog.Builder(requireActivity())
                .setItems(choices, (dialog, which) -> {
                    if (!(getActivity() instanceof Listener)) {
                        return;
                    }
                    if (which == 0) {
                        ((Listener) getActivity()).openWineListForChange(compareId);
                    } else {
                        ((Listener) getActivity()).openSelectVintage(compareId);
                    }
                })
                .create();
    }
}
