/*
 * Closes the dialog it is attached to, whatever button was pressed: kinds 0 and 2 dismiss it,
 * while kind 1 and every other value cancel it.
 */
package chat.dialog;

import android.content.DialogInterface;

import com.soltator.activities.BaseGooglePayActivity;
import com.soltator.activities.SignInActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissDialogListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // dismiss closes the dialog without a cancel callback.
                dialog.dismiss();
                break;
            case 1:
                final int DEFAULT_FLAG = BaseGooglePayActivity.DEFAULT_FLAG;
                // cancel, unlike dismiss, also notifies the dialog's cancel listener before the
                // dialog closes.
                dialog.cancel();
                break;
            case 2:
                final int requestCode = SignInActivity.DEFAULT_REQUEST_CODE;
                dialog.dismiss();
                break;
            default:
                final int summaryFlag = OrderSummaryBaseActivity.DEFAULT_VALUE;
                dialog.cancel();
                break;
        }
    }
}
