/*
 * Imports a label image named in a link and starts the scan flow for it. The constructor reads the
 * image URI and camera mode from the link's query parameters. On run the job waits two seconds,
 * turns the URI into a file and saves it. It then posts a WineListScanEvent or an
 * ImageScannedEvent depending on the mode. It extends Job directly, so BaseJob's retry policy and
 * helpers do not apply.
 */
package app.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import org.greenrobot.eventbus.EventBus;

import android.net.Uri;
import android.util.Log;

import utils.ImageFileUtils;
import events.ImageScannedEvent;
import events.WineListScanEvent;
import camera.CameraMode;
import camera.ImageSaver;
import com.soltator.jsonModels.Mode;

import java.io.File;
import java.util.Objects;

public final class ScanImportJob extends Job {

    public static final String TAG = ScanImportJob.class.getSimpleName();

    public Uri labelUri;
    public CameraMode scanMode = CameraMode.SINGLE;

    /**
        expects the uri params 'scan_label_url' and 'scan_mode'
     */
    public ScanImportJob(Uri campainUri) {
        super(new Params(1));
        // Parsing errors are only logged and fields keep what was set before the failure; for
        // example, a valid URL with a missing or unknown scan_mode leaves labelUri set and
        // scanMode at SINGLE.
        try {
            if (campainUri != null) {
                labelUri = Uri.parse(campainUri.getQueryParameter("scan_label_url"));
                scanMode = CameraMode.valueOf(campainUri.getQueryParameter("scan_mode"));
                Objects.toString(labelUri);
                Objects.toString(scanMode);
                campainUri.toString();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
        }
    }

    @Override
    public final void onRun() throws Throwable {
        if (isCancelled()) return;

        // Without an image URI or mode the job ends quietly.
        if ((labelUri==null) || scanMode == null) return;

        try {
            Thread.sleep(2000L);
        } catch (InterruptedException ie) {
            // just ignore
        }

        // Failures while converting, saving or posting are logged and swallowed, so onRun does not
        // throw from here.
        try {
            File imageFile = ImageFileUtils.toFile(labelUri);
            ImageSaver.saveImage(imageFile, scanMode, Mode.LISTED);

            // start process by sending ImageScannedEvent for Single (or a WineListScanEvent)
            if (CameraMode.WINE_LIST.equals(scanMode)) {
                EventBus.getDefault().post(new WineListScanEvent(imageFile, true, false));
            } else {
                EventBus.getDefault().post(new ImageScannedEvent(imageFile, true, false));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
        }
    }

    @Override
    protected final void onCancel(int arg0, Throwable arg1) {
        Log.e(TAG, "cancelled");
    }

    @Override
    public final void onAdded() {
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRetries) {
        return null;
    }
}
