package callbacks;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

/**
 * The typed confirmation was cancelled: nothing is deleted and the screen closes.
 */
public final class DeleteConfirmationCancelListener implements DialogInterface.OnCancelListener {
    public final DeleteAccountActivity activity;

    public DeleteConfirmationCancelListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
