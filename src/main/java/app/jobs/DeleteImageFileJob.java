/*
 * Loads a user vintage by its local id, finds the local file behind its label scan's wine image
 * and, if that file exists, copies it into the device gallery through the app's content resolver.
 * The job holds only the id and reads the row when it runs, so edits or deletion made after
 * queueing are seen. A missing row, image, URI or unresolvable file ends the run quietly, without
 * an error.
 */
package app.jobs;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.WineImage;

import app.database.DatabaseHelper;

import java.io.File;
import java.io.IOException;

import app.support.ImageHelper;

import utils.ImageFileUtils;
import app.campaign2.VintageImageUtils;

public final class DeleteImageFileJob extends Job {
    private static final long serialVersionUID = 2903313908703783269L;
    public final long userVintageLocalId;
    
    public DeleteImageFileJob(UserVintage userVintage) {
        // Params(1) gives the job priority 1 in the job queue.
        super(new Params(1));
        userVintageLocalId = userVintage.getLocal_id();
    }

    public DeleteImageFileJob(long userVintageLocalId) {
        super(new Params(1));
        this.userVintageLocalId = userVintageLocalId;
    }
    
    @Override public final void onAdded() {
    }
    
    @Override protected final void onCancel(final int reason, final Throwable th) {
    }
    
    @Override public final void onRun() throws Throwable {
        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageLocalId);
        if (userVintage == null) {
            return;
        }
        
        WineImage wineImage = userVintage.getLabelScan().getWineImage();
        if (wineImage != null) {
            Uri uri = VintageImageUtils.localImageUri(wineImage);
            if (uri != null) {
                File file;
                // A file URI maps straight to its path. Any other scheme goes through
                // ImageFileUtils.toFile, and an IOException there returns normally, so the job
                // counts as done and is not retried.
                if ("file".equals(uri.getScheme())) {
                    file = new File(uri.getPath());
                } else {
                    try {
                        file = ImageFileUtils.toFile(uri);
                    } catch (IOException e) {
                        return;
                    }
                }
                
                // Only a file that exists on disk is copied to the gallery.
                if (file.exists()) {
                    ImageHelper.saveBitmapToGallery(getApplicationContext().getContentResolver(), file);
                }
            }
        }
    }
    
    @Override protected final RetryConstraint shouldReRunOnThrowable(Throwable th, int runCount, int maxRunCount) {
        return null;
    }
}
