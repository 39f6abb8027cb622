/*
 * Dismisses the dialog whichever of its buttons was pressed, and does nothing else.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class DismissDialogClickListener2 implements DialogInterface.OnClickListener
{
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
