/*
 * Reacts to a dialog closing on behalf of the owning screen. The mode picks which CoreActivity
 * subclass the stored activity is cast to and what happens next.
 */
package app.listeners2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import app.market.MarketBaseActivity;
import com.soltator.activities.CoreActivity;
import com.soltator.settings.DeleteAccountActivity;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener
{
    public final int mode;
    public final CoreActivity activity;

    public DialogDismissHandler(CoreActivity baseActivity, int i)
    {
        this.mode = i;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface)
    {
        switch (this.mode)
        {
        // Mode 0 expects an AccountActivityBase and lets it handle the dismissal; an activity of
        // any other type throws ClassCastException here.
        case 0:
            ((AccountActivityBase)this.activity).onDialogDismissed();
            return;
        // Mode 1 expects a MarketBaseActivity and behaves as if back had been pressed.
        case 1:
            final ComponentActivity componentActivity = (MarketBaseActivity)this.activity;
            componentActivity.onBackPressed();
            return;
        // Every other mode expects a DeleteAccountActivity and finishes it.
        default:
            final Activity activity = (DeleteAccountActivity)this.activity;
            int j = DeleteAccountActivity.INITIAL_VALUE;
            activity.finish();
            return;
        }
    }
}
