package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A yes/no question ("arg_title", "arg_yes_text", "arg_no_text"). Yes hands "arg_calling_code" to
 * the host activity when it listens.
 */
public class QuestionDialogFragmentSupport extends DialogFragment {

    /** Hears a yes with the question's code. */
    public interface Callback {
        void onQuestionAnswered(int code);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int code = args.getInt("arg_calling_code");
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("arg_title"))
                .setPositiveButton(args.getString("arg_yes_text"), (dialog, which) -> {
                    if (getActivity() instanceof Callback) {
                        ((Callback) getActivity()).onQuestionAnswered(code);
                    }
                })
                .setNegativeButton(args.getString("arg_no_text"), null)
                .create();
    }
}
