/*
 * Closes the held activity when a dialog is dismissed, chosen by kind. Kind 0 finishes a
 * ReviewOrderActivity with its return transition, and any other kind presses back on an
 * EditWineSearchActivity. The activity must be of the type its kind casts to, or dismissal throws
 * ClassCastException.
 */
package app.checkout;

import android.content.DialogInterface;

import com.soltator.activities.CoreActivity;
import com.soltator.ralvatix.activities.EditWineSearchActivity;

public final class MultiDismissListener implements DialogInterface.OnDismissListener {
    public final CoreActivity activity;
    public final int kind;

    public MultiDismissListener(CoreActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((ReviewOrderActivity) this.activity).supportFinishAfterTransition();
                return;
            default:
                EditWineSearchActivity editWineSearchActivity = (EditWineSearchActivity) this.activity;
                editWineSearchActivity.onBackPressed();
                return;
        }
    }
}
