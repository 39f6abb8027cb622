package listeners;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

/**
 * The typed confirmation was closed: the screen closes too, unless the deletion it started is
 * still running (its outcome starts the next step).
 */
public final class DeleteConfirmationDismissListener implements DialogInterface.OnDismissListener {
    public final DeleteAccountActivity activity;
    public final int kind;

    public DeleteConfirmationDismissListener(DeleteAccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.accountDeleter == null || !activity.accountDeleter.running) {
            activity.finish();
        }
    }
}
