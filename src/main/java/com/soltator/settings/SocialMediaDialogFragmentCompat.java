package com.soltator.settings;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import soltator.web.app.R;

/**
 * Tells the user that no account is connected to the Facebook or Google profile they signed in
 * with, so they sign in with their email instead.
 */
public class SocialMediaDialogFragmentCompat extends DialogFragment {

    /** The social network the sign-in came from. */
    public enum SocialNetwork {
        FB,
        GOOGLE
    }

    /** Shows the dialog for the network; cancelable says whether it can be dismissed by back. */
    public static void show(FragmentActivity activity, SocialNetwork network, boolean cancelable) {
        SocialMediaDialogFragmentCompat fragment = new SocialMediaDialogFragmentCompat();
        Bundle args = new Bundle();
        args.putSerializable("network", network);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.show(activity.getSupportFragmentManager(), "SocialMediaDialogFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SocialNetwork network = (SocialNetwork) requireArguments().getSerializable("network");
        return new AlertDialog.Builder(requireActivity())
                .setTitle(network == SocialNetwork.GOOGLE ? R.string.string_google : R.string.facebook)
                .setMessage(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
