/*
 * A dialog button listener with an empty body, used where a button should only close the dialog.
 */
package app.campaign2;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
