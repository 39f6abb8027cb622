package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import soltator.web.app.R;

/**
 * Tell a friend about the app: picks Twitter, a text message or an email, and hands the choice to
 * the host activity, which does the sharing.
 */
public class TellAFriendDialogFragment extends DialogFragment {

    /** The host activity's three ways of sharing. */
    public interface ShareListener {
        void shareOnTwitter();

        void shareBySms();

        void shareByEmail();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] ways = {
                getString(R.string.tell_a_friend_twitter),
                getString(R.string.tell_a_friend_sms),
                getString(R.string.tell_a_friend_email)};
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.tell_a_friend)
                .setItems(ways, (dialog, which) -> {
                    if (!(getActivity() instanceof ShareListener)) {
                        return;
                    }
                    ShareListener listener = (ShareListener) getActivity();
                    if (which == 0) {
                        listener.shareOnTwitter();
                    } else if (which == 1) {
                        listener.shareBySms();
                    } else {
                        listener.shareByEmail();
                    }
                })
                .create();
    }
}
