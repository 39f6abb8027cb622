/*
 * Dialog button listener that closes the scan preview activity whatever button was pressed, since
 * the which argument is ignored.
 */
package camera;

import android.content.DialogInterface;

import com.soltator.camera.ScanPreviewActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final ScanPreviewActivity activity;

    public FinishOnClickListener(ScanPreviewActivity scanPreviewActivity) {
        activity = scanPreviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
