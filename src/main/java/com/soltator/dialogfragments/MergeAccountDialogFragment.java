package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.json.JSONObject;

/**
 * Asks whether the account just signed in to is merged with the current one. The answer goes to
 * the host activity when it listens, with the code the dialog was made with.
 */
public class MergeAccountDialogFragment extends DialogFragment {

    /** Hears the answer to the merge question. */
    public interface MergeAccountListener {
        void onMergeDeclineUnused(JSONObject json, boolean autoConnectFacebook);

        void onMergeAccept(int code);

        void onMergeDecline(int code);
    }

    public static MergeAccountDialogFragment newInstance(int code) {
        MergeAccountDialogFragment fragment = new MergeAccountDialogFragment();
        Bundle args = new Bundle();
        args.putInt("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int code = requireArguments().getInt("code");
        return new AlertDialog.Builder(requireActivity())
                .setMessage("Merge accounts?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (getActivity() instanceof MergeAccountListener) {
                        ((MergeAccountListener) getActivity()).onMergeAccept(code);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (getActivity() instanceof MergeAccountListener) {
                        ((MergeAccountListener) getActivity()).onMergeDecline(code);
                    }
                })
                .create();
    }
}
