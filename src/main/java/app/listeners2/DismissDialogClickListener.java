/*
 * Dismisses the dialog it is attached to when any of its buttons is pressed, whichever button it
 * is.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
