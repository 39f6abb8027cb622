/*
 * Shows a question with confirm and cancel buttons whose texts, title, message and code come from
 * newInstance's arguments. Confirming passes the code to the host activity when it is a Callback,
 * and cancel only closes the dialog.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A question with a confirm and a cancel button. Confirming hands the question's code to the host
 * activity when it listens.
 */
public class QuestionDialogFragment extends DialogFragment {

    /** Hears the confirmation of the question with its code. */
    public interface Callback {
        /**
         * The code is the one given to newInstance, so one host can tell several questions apart.
         */
        void onQuestionAnswered(int code);
    }

    /**
     * Default no-op, so a host implementing only this hears confirmations only if it overrides the
     * method.
     */
    public interface ResultListener extends Callback {
        @Override
        default void onQuestionAnswered(int code) {
        }
    }

    /**
     * Same no-op default as ResultListener; either one makes the host a Callback.
     */
    public interface DialogListener extends Callback {
        @Override
        default void onQuestionAnswered(int code) {
        }
    }

    public static QuestionDialogFragment newInstance(String message, int code, String title, String positiveText, String negativeText) {
        QuestionDialogFragment fragment = new QuestionDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("code", code);
        args.putString("title", title);
        args.putString("positive", positiveText);
        args.putString("negative", negativeText);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Read once here and captured by the button lambda.
        int code = args.getInt("code");
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), (dialog, which) -> {
                    // Hosts that are not a Callback get nothing, and the dialog still closes.
                    if (getActivity() instanceof Callback) {
                        ((Callback) getActivity()).onQuestionAnswered(code);
                    }
                })
                .setNegativeButton(args.getString("negative"), null)
                .create();
    }
}
