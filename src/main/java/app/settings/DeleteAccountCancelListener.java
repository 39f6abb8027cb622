/*
 * Finishes the delete-account activity when its dialog is cancelled, for example by back press or
 * an outside touch, so cancelling also ends the flow.
 */
package app.settings;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

public final class DeleteAccountCancelListener implements DialogInterface.OnCancelListener {

    public final DeleteAccountActivity activity;

    public DeleteAccountCancelListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
