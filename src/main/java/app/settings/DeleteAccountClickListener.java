/*
 * One click listener class serves two dialog buttons, chosen by the action code given at
 * construction. Action 0 finishes the delete-account activity; any other value restarts it at the
 * CONFIRM step.
 */
package app.settings;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {

    public final DeleteAccountActivity activity;
    public final int action;

    public DeleteAccountClickListener(DeleteAccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog's own which argument is ignored; only the stored action decides the outcome.
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.restartWithStep(DeleteAccountActivity.Step.CONFIRM, null);
                return;
        }
    }
}
