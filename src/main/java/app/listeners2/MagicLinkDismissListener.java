package app.listeners2;

import android.content.DialogInterface;

/**
 * Closes the magic-link screen once the sign-in error dialog is dismissed.
 */
public final class MagicLinkDismissListener implements DialogInterface.OnDismissListener {
    public final MagicLinkTask task;
    public final int kind;

    public MagicLinkDismissListener(MagicLinkTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.task.activity.supportFinishAfterTransition();
    }
}
