/*
 * Closes a dialog when one of its buttons is pressed. The mode only decides how it closes, and the
 * pressed button is never read.
 */
package app.listeners2;

import android.content.DialogInterface;

import app.checkout3.PromoCodeController;
import com.soltator.activities.MyCellarActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener
{
    public final int mode;

    public DialogButtonClickListener(int i)
    {
        this.mode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (this.mode)
        {
        case 0:
            dialog.dismiss();
            return;
        case 1:
            dialog.dismiss();
            return;
        // Mode 2 cancels instead of dismissing, so any cancel listener set on the dialog runs
        // before the dialog is dismissed.
        case 2:
                dialog.cancel();
            return;
        case 3:
            int j = PromoCodeController.FLAG_NONE;
            dialog.dismiss();
            return;
        case 4:
            dialog.dismiss();
            return;
        // Modes 0, 1, 3 and 4, and any other value, just dismiss.
        default:
            dialog.dismiss();
            return;

        }
    }
}
