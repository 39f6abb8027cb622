/*
 * Saves a captured photo, writes a 300x300 JPEG thumbnail of it, then asks for a label search. The
 * constructor already inserts a WineImage, a LabelScan and a UserVintage for the current user, so
 * the vintage row exists as soon as the job is built. onRun writes the files and posts
 * ThumbnailCreatedEvent, then SearchRunnable. Any throw is reported and cancels the job without a
 * retry, and onCancel then deletes the user-vintage row.
 */
package app.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import org.greenrobot.eventbus.EventBus;
import reporting.ErrorReporter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import androidx.compose.ui.platform.h2_2;

import camera.CameraMode;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.Mode;

import app.database.DatabaseHelper;

import events.LocalVintageChangedEvent;
import events.SearchRunnable;
import events.ThumbnailCreatedEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import utils.ImageFileUtils;

public final class SaveThumbnailJob extends Job {
    private static final long serialVersionUID = -7592986816939910193L;
    public static final String TAG = SaveThumbnailJob.class.getSimpleName();
    public final Bitmap bitmap;
    public final File sourceFile;
    public final String tag;
    /**
     * Holds the row id returned by the user-vintage insert. It names the row in the posted events
     * and is the key deleted on cancel.
     */
    public long userVintageId;
    
    public SaveThumbnailJob(Bitmap bitmap, File file, String tag) {
        super(new Params(1));
        // An immutable copy, so the job keeps its own pixels even if the caller later changes or
        // recycles the original. onRun recycles this copy.
        this.bitmap = bitmap.copy(bitmap.getConfig(), false);
        this.sourceFile = file;
        this.tag = tag;
        WineImage wineImage = new WineImage();
        wineImage.setLocation(android.support.v4.media.e_2.h("file://").append(file.getAbsolutePath()).toString());
        // The location points at the full-size file that onRun writes; the large variation points
        // at a file with the same name in the wines cache directory.
        wineImage.setVariation_large(Uri.parse("file://" + ImageFileUtils.getWinesCacheDir() + file.getName()));
        DatabaseHelper.getWineImageDao2().insert(wineImage);
        LabelScan labelScan = new LabelScan();
        labelScan.setUser_id(CoreApplication.getUserId());
        labelScan.setWineImage(wineImage);
        DatabaseHelper.getLabelScanDao2().insertOrReplace(labelScan);
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(CoreApplication.getUserId());
        userVintage.setCreated_at(new Date());
        userVintage.setScanned_at(new Date());
        // greenDAO fills the scan's local id during insertOrReplace, and that id is what links the
        // new vintage to the scan.
        userVintage.setLocal_label_id(labelScan.getLocal_id());
        this.userVintageId = DatabaseHelper.getUserVintageDao2().insert(userVintage);
        EventBus.getDefault().post(new LocalVintageChangedEvent(userVintage.getLocal_id()));
    }
    
    @Override public final void onAdded() {
    }
    
    @Override protected final void onCancel(int reason, Throwable throwable) {
        Log.e(TAG, "cancelled");
        // Deletion is skipped when the database handle is null. Only the user-vintage row is
        // removed, and the event below is posted either way.
        if (DatabaseHelper.getInstance().database != null) {
            DatabaseHelper.getUserVintageDao2().deleteByKey(userVintageId);
        }
        
        EventBus.getDefault().post(new h2_2());
    }
    
    @Override public final void onRun() throws Throwable {
        sourceFile.getAbsolutePath();
        int defaultMode = ImageFileUtils.DEFAULT_MODE;
        String winesCacheDir = ImageFileUtils.getWinesCacheDir();
        File file2 = new File(winesCacheDir);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        
        try {
            // A failure to write the full-size file is logged and ends the job, so no thumbnail
            // or search follows.
            ImageFileUtils.saveBitmap(bitmap, sourceFile);
        } catch (Exception e_1) {
            Log.e(TAG, "Exception: " + e_1);
            // Recycles the copy before rethrowing. The rethrow reaches shouldReRunOnThrowable,
            // which cancels the job.
            bitmap.recycle();
            throw e_1;
        }
        
        // Scale the image down to a 300x300 thumbnail
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so the aspect ratio is not kept: a 1200x900
        // photo gets factors 0.25 and 0.333 and becomes 300x300.
        matrix.postScale(300.0f / bitmap.getWidth(), 300.0f / bitmap.getHeight());
        Bitmap bitmap2 = bitmap;
        bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap.getHeight(), matrix, true);
        File file3 = new File(CoreApplication.instance.getCacheDir() + File.separator + "Wines/Thumbs" + File.separator);
        if (!file3.exists()) {
            file3.mkdirs();
        }
        
        String fileName = sourceFile.getName();
        file2 = new File(file3, fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file2);
            // Writes a JPEG at quality 70. A write error is only logged, so ThumbnailCreatedEvent
            // is still posted with this path.
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
            fileOutputStream.flush();
            file2.length();
        } catch (Exception e_2) {
            Log.e(TAG, "Exception: " + e_2);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e_3) {
                    Log.e(TAG, "IOException: " + e_3);
                }
            }
            
        }
        
        EventBus.getDefault().post(new ThumbnailCreatedEvent(userVintageId, file2));
        bitmap2.recycle();
        bitmap.recycle();
        Mode mode = Mode.TEMPORARY;
        EventBus.getDefault().post(new SearchRunnable(sourceFile, userVintageId, CameraMode.SINGLE, tag));
    }
    
    /**
     * Each failure is recorded and answered with CANCEL, so the job never retries and onCancel
     * runs instead.
     */
    @Override protected final RetryConstraint shouldReRunOnThrowable(Throwable th, int runCount, int maxRunCount) {
        ErrorReporter.getInstance().recordException(th);
        return RetryConstraint.CANCEL;
    }
}
