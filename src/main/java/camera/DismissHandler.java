/*
 * Closes the host activity when a dialog is dismissed; the action code picks which activity type
 * the host is cast to.
 */
package camera;

import android.content.DialogInterface;

import com.soltator.activities.BaseActivity;
import com.soltator.camera.ImportPictureActivity;
import com.soltator.settings.DeleteAccountActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final BaseActivity host;
    public final int action;

    public DismissHandler(BaseActivity baseActivity, int i) {
        this.action = i;
        this.host = baseActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (action) {
            // Action 0 expects an ImportPictureActivity and sets result code 0 (RESULT_CANCELED)
            // before finishing. Any other code expects a DeleteAccountActivity. A host of the
            // other type throws ClassCastException.
            case 0:
                ImportPictureActivity importPictureActivity = (ImportPictureActivity) this.host;
                importPictureActivity.setResult(0);
                importPictureActivity.finish();
                return;
            default:
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) this.host;
                deleteAccountActivity.finish();
                return;
        }
    }
}
