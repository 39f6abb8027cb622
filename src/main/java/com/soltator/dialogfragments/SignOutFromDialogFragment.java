/*
 * Asks whether to disconnect a social account, choosing the Twitter or Facebook question from
 * "arg_type". Confirming calls onDisconnectConfirmed on a Listener host, while cancel, back or
 * touching outside call onSignOutCancelled.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Asks whether to disconnect a social account: "arg_type" 0 is Facebook, 1 Twitter. The host
 * activity hears the answer.
 */
public class SignOutFromDialogFragment extends DialogFragment {

    /** Hears the disconnect question's answer. */
    public interface Listener {
        void onDisconnectConfirmed();

        /**
         * Never called from this dialog.
         */
        void onSignOutConfirmed(JSONObject data, boolean changedAccount);

        void onSignOutCancelled();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments or key give 0; any value other than 1 shows the Facebook question.
        int type = getArguments() != null ? getArguments().getInt("arg_type", 0) : 0;
        return new AlertDialog.Builder(requireActivity())
                .setMessage(type == 1 ? R.string.disconnect_twitter_question : R.string.disconnect_facebook_question)
                .setPositiveButton(R.string.disconnect, (dialog, which) -> {
                    // Only onDisconnectConfirmed is called, with no account type, so the host must
                    // know which account it asked about.
                    if (getActivity() instanceof Listener) {
                        ((Listener) getActivity()).onDisconnectConfirmed();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (getActivity() instanceof Listener) {
                        ((Listener) getActivity()).onSignOutCancelled();
                    }
                })
                .create();
    }

    /**
     * Back and outside touches report a cancel, the same as the cancel button.
     */
    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onSignOutCancelled();
        }
    }
}
