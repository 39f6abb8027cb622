package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with a title and one OK button. The id given to newInstance goes back to the host
 * activity, when it listens, once the dialog is dismissed.
 */
public class NotificationDialogFragment extends DialogFragment {

    /** Hears the dismissal of the dialog with its id. */
    public interface Listener {
        default void onNotificationDismissed(int id) {
        }
    }

    public interface NotificationDialogListener extends Listener {
        @Override
        void onNotificationDismissed(int id);

        /** The dialog was cancelled (back or a touch outside). */
        void onCancel();
    }

    public static NotificationDialogFragment newInstance(int id, String title, String message) {
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof NotificationDialogListener) {
            ((NotificationDialogListener) getActivity()).onCancel();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onNotificationDismissed(requireArguments().getInt("id"));
        }
    }
}
