/*
 * Re-uploads one stored label scan photo to the server and hands the result polling to a follow-up
 * job. onRun loads the scan by the id passed to the constructor, drops its earlier server
 * processing entry, gathers a recent location when permitted, and turns the scan's image into a
 * local JPEG file, either shrinking a local file in place or downloading a remote one. It then
 * deletes the user's server vintage linked to the scan and posts the file as a multipart upload.
 * On a created upload it stores the new processing id on the scan and enqueues a
 * LabelScanResultJob, kept in uploadTask so a later cancel can reach it.
 */
package app.jobs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.widget.ExceptionLogger;
import androidx.core.content.ContextCompat;

import app.campaign2.LocationProvider;
import app.campaign2.ServiceLocator;
import helpers.ReviewLaunchState;
import app.campaign2.VintageImageUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;
import app.database.DatabaseHelper;
import app.events.ScanStateEvent;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import retrofit2.Response;
import com.birbit.android.jobqueue.RetryConstraint;
import queries.QueryHelper;
import com.soltator.CoreApplication;
import com.soltator.EventOccurrenceTracker;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.BasicLabelScan;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public final class UploadLabelScanTask extends QueuedJob {
    private static final long serialVersionUID = -8091636315618131145L;
    public static final String TAG3 = UploadLabelScanTask.class.getSimpleName();
    /**
     * Stays null until onRun gets a created upload, and onCancel forwards the cancel to it only
     * after that.
     */
    public LabelScanResultJob uploadTask = null;
    /**
     * Sent as the auto-match flag of the upload request.
     */
    public boolean autoMatch = true;
    public final long labelScanId;

    /**
     * The start time is recorded only when a scan with this id exists at construction.
     */
    public UploadLabelScanTask(long l) {
        super("queue1", 10);
        this.labelScanId = l;
        if (DatabaseHelper.getLabelScanDao2().load(l) == null) {
            return;
        }
        PhotoUploadJob.startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public final void onAdded() {
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable th, int runCount, int maxRunCount) {
        // Only a CANCEL decision resets the scan's match status to None and records the failed
        // upload status. Every decision is passed on unchanged.
        RetryConstraint decideRetry = super.shouldReRunOnThrowable(th, runCount, maxRunCount);
        if (RetryConstraint.CANCEL == decideRetry) {
            EventOccurrenceTracker.cache.put("API - Upload status", "failed");
            LabelScan load = DatabaseHelper.getLabelScanDao2().load(this.labelScanId);
            if (load != null) {
                load.setMatch_status(MatchStatus.None);
                load.update();
            }
        }
        return decideRetry;
    }

    @Override
    protected final void onCancel(int reason, Throwable th) {
        // The result job is cancelled first, then the scan is marked Failed and its local id is
        // announced through a ScanStateEvent.
        LabelScanResultJob labelScanResultJob = this.uploadTask;
        if (labelScanResultJob != null) {
            labelScanResultJob.onCancel(reason, th);
        }
        LabelScan load = DatabaseHelper.getLabelScanDao2().load(this.labelScanId);
        if (load == null) {
            return;
        }
        load.setMatch_status(MatchStatus.Failed);
        load.update();
        ServiceLocator.postEvent(new ScanStateEvent(load.getLocal_id()));
    }

    @Override
    public final void onRun() throws Throwable {
        // A job cancelled before it runs leaves the scan untouched.
        if (isCancelled()) {
            return;
        }
        LabelScan scan = DatabaseHelper.getLabelScanDao2().load(this.labelScanId);
        if (scan == null) {
            return;
        }
        // Any earlier server processing entry for this scan is deleted before the new upload. An
        // IOException is ignored, so the upload still goes ahead.
        if (scan.getProcessing_id() != null) {
            try {
                ServiceLocator.getRestClient().deleteLabel(scan.getProcessing_id()).execute();
            } catch (IOException e) {
            }
        }
        Double latitude = null;
        Double longitude = null;
        Float accuracy = null;
        // Location is read only with fine-location permission. Otherwise latitude, longitude and
        // accuracy stay null and are sent as such.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            Context context = getApplicationContext();
            LocationProvider locationProvider = new LocationProvider(context);
            locationProvider.start(null);
            try {
                Location location = locationProvider.getLastLocation(getApplicationContext());
                // Only a fix younger than five minutes is sent
                if (location != null && System.currentTimeMillis() - location.getTime() < 300000L) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    accuracy = location.getAccuracy();
                }
            } catch (Exception e) {
                Log.e(TAG3, "Exception: " + e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // There are three cases. A file URI is resized in place, any other URI is downloaded into
        // a new image file, and a null URI leaves file null, which skips the upload.
        Uri uri = VintageImageUtils.parseUri(scan.getWineImage());
        File file;
        if (uri != null && "file".equals(uri.getScheme())) {
            String path = uri.getPath();
            file = new File(path);
            Bitmap bitmap;
            try {
                // Picasso decodes at most 480 by 640 while keeping the aspect ratio, and NO_STORE
                // keeps the bitmap out of its memory cache. If Picasso throws, the same bounds are
                // passed to the fallback decoder.
                RequestCreator imageRequest = Picasso.get().load(file);
                imageRequest.resize(480, 640);
                imageRequest.centerInside();
                imageRequest.memoryPolicy(MemoryPolicy.NO_STORE);
                imageRequest.noPlaceholder();
                bitmap = imageRequest.get();
            } catch (Exception e) {
                bitmap = BitmapFromFile.getBitmapFromFileScaled(file, 480, 640);
            }
            // The scaled image replaces the original file
            OutputStream stream = null;
            try {
                try {
                    FileOutputStream fileStream = new FileOutputStream(file);
                    stream = new BufferedOutputStream(fileStream);
                    // The image is re-encoded as JPEG at quality 70, written through a buffered
                    // stream onto the same path.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                } catch (Exception e) {
                    Log.e(TAG3, "Exception: " + e);
                }
            } catch (Throwable t) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        ExceptionLogger.logError("IOException: ", e, TAG3);
                    }
                }
                throw t;
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Log.e(TAG3, "IOException: " + e);
                }
            }
        } else if (uri != null) {
            // The remote image is fetched with a fresh OkHttp client and copied in 1024-byte
            // chunks. A read of -1 at end of stream stops the loop.
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(uri.toString());
            okhttp3.Response response = httpClient.newCall(requestBuilder.build()).execute();
            InputStream input = response.body().source().inputStream();
            file = ReviewLaunchState.createImageFile();
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
            }
            response.body().close();
        } else {
            file = null;
        }
        if (file != null) {
            file.exists();
        }
        // Looks up the current user's vintage linked to this scan's local id. Greendao's unique()
        // throws if more than one row matches.
        QueryBuilder vintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
        WhereCondition.PropertyCondition userCondition = QueryHelper.userCondition(UserVintageDao.Properties.User_id);
        WhereCondition[] conditions = {UserVintageDao.Properties.Local_label_id.eq(scan.getLocal_id())};
        vintageQuery.where(userCondition, conditions);
        UserVintage vintage = (UserVintage) vintageQuery.unique();
        // Only a vintage that already has an id is deleted on the server. Any failure is
        // swallowed, and the local row is not changed.
        if (vintage != null && vintage.getId() != null) {
            try {
                ServiceLocator.getRestClient().deleteUserVintage(vintage.getId()).execute();
            } catch (Exception e) {
            }
        }
        // The file is sent as the "image" form part with its own name, along with the optional
        // location and autoMatch; the other flags are false and two arguments are null.
        if (file != null) {
            MediaType contentType = MediaType.get("image/jpeg");
            RequestBody requestBody = RequestBody.create(file, contentType);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
            SoltatorGoRestInterface restClient = ServiceLocator.getRestClient();
            Boolean autoMatchValue = this.autoMatch;
            Response uploadResponse = restClient.uploadImageFile(latitude, longitude, accuracy, autoMatchValue, Boolean.FALSE, Boolean.FALSE, null, null, part).execute();
            // An unsuccessful response ends the job without an exception, so no retry is
            // triggered.
            if (uploadResponse.isSuccessful()) {
                BasicLabelScan basicLabelScan = (BasicLabelScan) uploadResponse.body();
                // A successful reply whose status is not "Created" throws, which sends the job
                // through shouldReRunOnThrowable.
                if (!"Created".equals(basicLabelScan.status)) {
                    throw new RuntimeException("upload not created");
                }
                // The new processing id is stored and the scan's id is cleared in the same update.
                scan.setProcessing_id(basicLabelScan.processing_id);
                scan.setId(null);
                scan.update();
                int matchesAfterMsec = basicLabelScan.matches_after_msec;
                String processingId = basicLabelScan.processing_id;
                long userId = CoreApplication.getUserId();
                // The result job is built from the processing id, the server's suggested wait in
                // milliseconds and the current user. It is kept in uploadTask and enqueued with
                // sync enabled.
                LabelScanResultJob resultJob = new LabelScanResultJob(processingId, matchesAfterMsec, userId);
                this.uploadTask = resultJob;
                resultJob.syncEnabled = true;
                enqueue(resultJob);
            }
        }
    }
}
