/*
 * Dialog button listener that ignores which button was pressed. Kinds 0, 1 and 2 dismiss the
 * dialog, while any other kind cancels it, which also triggers the dialog's cancel listener.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.soltator.activities.NewProfileActivity;


public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogClickListener(int integer) {
        this.kind = integer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
            case 2:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
