/*
 * Shows the US states from resources as a tap list and passes the tapped name to a
 * ModifyProfileStyle host.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import callbacks.ModifyProfileStyle;
import soltator.web.app.R;

/** The list of US states; the picked one goes to the host activity (a ModifyProfileStyle). */
public class SelectStateDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] states = getResources().getStringArray(R.array.us_states);
        return new AlertDialog.Builder(requireContext())
                .setItems(states, (dialog, which) -> {
                    // Other hosts get nothing, but the dialog still closes.
                    if (getActivity() instanceof ModifyProfileStyle) {
                        ((ModifyProfileStyle) getActivity()).onStateSelected(states[which]);
                    }
                })
                .create();
    }
}
