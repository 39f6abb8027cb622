/*
 * Asks for sign-out confirmation, with a checkbox for also leaving social accounts. Confirming
 * calls logout with the checkbox state and then onSignOutConfirmed. The cancel button, back and
 * touching outside each report onSignOutCancelled. A host that is not a Listener hears nothing.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Asks whether to sign out, optionally from the connected social accounts too. The host activity
 * hears the answer.
 */
public class SignOutDialogFragment extends DialogFragment {

    /** Hears the sign-out question's answer. */
    public interface Listener {
        /**
         * Receives whether the checkbox was ticked when Sign out was pressed.
         */
        void logout(boolean logoutFromSocialAccounts);

        /**
         * This dialog always passes null data and false.
         */
        void onSignOutConfirmed(JSONObject data, boolean changedAccount);

        void onSignOutCancelled();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built fresh for each dialog and unchecked by default, so the choice is read only at
        // click time.
        final CheckBox socialAccounts = new CheckBox(requireContext());
        socialAccounts.setText(R.string.also_sign_out_of_social_accounts);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.sign_out)
                .setMessage(R.string.sign_out_question)
                .setView(socialAccounts)
                .setPositiveButton(R.string.sign_out, (dialog, which) -> {
                    if (getActivity() instanceof Listener) {
                        Listener listener = (Listener) getActivity();
                        // logout runs before onSignOutConfirmed, so the host finishes signing out
                        // before it hears the confirmation.
                        listener.logout(socialAccounts.isChecked());
                        listener.onSignOutConfirmed(null, false);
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
     * Covers back and touches outside, so every non-confirming exit reports a cancel.
     */
    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onSignOutCancelled();
        }
    }
}
