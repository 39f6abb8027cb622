/*
 * Finishes the delete-account activity when a dialog is cancelled. It implements the cancel
 * callback, so a plain dismiss without cancellation does not trigger it.
 */
package app.settings;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

public final class DeleteAccountDismissListener implements DialogInterface.OnCancelListener {

    public final DeleteAccountActivity activity;

    public DeleteAccountDismissListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
