/*
 * Asks for delivery instructions in a dialog. The static show method puts the title and the
 * starting text into the arguments, so they come back when the fragment is recreated.
 * onCreateDialog builds an alert around an edit box prefilled with that text. OK hands the box's
 * text to the host activity, and Cancel only dismisses the dialog.
 */
package com.soltator.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for free-text delivery instructions and hands them to the host activity, which must be
 * an InstructionsSelectionListener.
 */
public class AddDeliveryInstructionsDialogFragment extends DialogFragment {

    public interface InstructionsSelectionListener {
        /**
         * Receives whatever the box holds when OK is pressed, which may be an empty string.
         */
        void onInstructionsSelected(String instructions);
    }

    public static void show(AppCompatActivity activity, String title, String text) {
        AddDeliveryInstructionsDialogFragment fragment = new AddDeliveryInstructionsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("delivery_instructions_text", text);
        fragment.setArguments(arguments);
        fragment.show(activity.getSupportFragmentManager(), "delivery_instructions");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, an empty bundle is used, so the box starts empty and the default
        // title is shown.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        final EditText input = new EditText(requireContext());
        input.setText(arguments.getString("delivery_instructions_text"));
        // A null title falls back to the delivery_instructions string resource.
        String title = arguments.getString("title");
        return new AlertDialog.Builder(requireContext())
                .setTitle(title != null ? title : getString(R.string.delivery_instructions))
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The host is checked at click time. If it isn't a listener, the dialog closes
                    // and nothing is delivered.
                    if (getActivity() instanceof InstructionsSelectionListener) {
                        ((InstructionsSelectionListener) getActivity()).onInstructionsSelected(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
