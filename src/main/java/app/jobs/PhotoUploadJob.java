/*
 * Uploads a label photo taken in quick-compare or single mode and chains the server's processing
 * result. onRun stops early if the linked database row is gone, attaches a location fix under five
 * minutes old, downsizes the photo, writes it as a JPEG to a cache temp file, and posts it as
 * multipart form-data. A "Created" reply with a processing id is saved on the LabelScan and starts
 * a LabelScanResultJob, which is kept in listener. A 403 sets errMsg, cancels jobs tagged TAG4 and
 * calls onCancel; other failures throw so the queue retries up to five times. onCancel marks the
 * scan failed and uses errMsg to choose which event to post.
 */
package app.jobs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dagger.hilt.EntryPoints;

import com.birbit.android.jobqueue.JobManager;
import reporting.ErrorReporter;

import android.Manifest;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.EventOccurrenceTracker;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.BasicLabelScan;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.api2.AppComponent2;
import app.campaign2.LocationProvider;
import app.database.DatabaseHelper;
import events.StylePageComponent;
import app.events.UploadFailedEvent;
import errors.ErrorParser;
import camera.CameraMode;

import soltator.web.app.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Response;
import com.birbit.android.jobqueue.TagConstraint;

/**
 * Sends a label photo to the server.
 *
 * Steps:
 *  1. Get a temporary file created.
 *  2. Scale the photo down to 480x640px. This makes uploading faster.
 *  3. Send multipart form-data
 *  4. If created, enqueue a LabelScanResultJob for the processing id
 */
public final class PhotoUploadJob extends QueuedJob
{
    // Core parameters
    public final File     photoFile;
    /**
     * Id of a QuickCompare row when scanType is QUICK_COMPARE, or of a UserVintage row when it is
     * SINGLE.
     */
    public final long     vintageId;
    public final CameraMode scanType;
    public final String   clientSource;
    /**
     * Resolved once at construction; null for other scan modes or when the row was not found.
     */
    public final Long         labelId;
    /**
     * Static, so each newly constructed job overwrites the value shared by all instances.
     */
    public static long startTimeMillis;

    // Request Chaining.
    public LabelScanResultJob listener = null;
    /**
     * Set only on a 403 response; onCancel posts StylePageComponent with it when non-null,
     * otherwise UploadFailedEvent.
     */
    public String             errMsg   = null;

    public static final String TAG4 = PhotoUploadJob.class.getSimpleName();

    /**
     * Reads the database on the calling thread to resolve labelId before the job is queued.
     */
    public PhotoUploadJob (final File photoFile, final long vintageId,
        final CameraMode scanType, final String clientSource)
    {
        this.photoFile    = photoFile;
        this.vintageId    = vintageId;
        this.scanType     = scanType;
        this.clientSource = clientSource;

        if (scanType == CameraMode.QUICK_COMPARE)
        {
            final QuickCompare quick = DatabaseHelper.getQuickCompareDao().load(vintageId);
            labelId = quick != null ? quick.getLabel_id() : null;
        }
        else if (scanType == CameraMode.SINGLE)
        {
            final UserVintage vintage = DatabaseHelper.getUserVintageDao().load(vintageId);
            labelId = vintage != null ? vintage.getLocal_label_id() : null;
        }
        else
        {
            labelId = null;
        }

        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * After five failed runs the queue gives up and calls onCancel.
     */
    @Override protected int getRetryLimit ()
    {
        return 5;
    }

    /**
     * The listener is cancelled first so a chained result job does not outlive a failed upload.
     */
    @Override protected final void onCancel (final int cancelReason, final Throwable throwable)
    {
        UserVintage vintage = null;
        LabelScan   scan    = null;

        if (listener != null)
        {
            listener.onCancel(cancelReason, throwable);
            // Clearing the reference stops a later cancel from forwarding to the same result job
            // again.
            listener = null;
        }

        if (scanType == CameraMode.QUICK_COMPARE)
        {
            final QuickCompare quick = DatabaseHelper.getQuickCompareDao().load(vintageId);
            if (quick != null)
            {
                scan = quick.getLabelScan();
            }
        }
        else if (scanType == CameraMode.SINGLE)
        {
            // vintage is loaded only in SINGLE mode, so the deletion below can only happen for
            // that mode.
            vintage = DatabaseHelper.getUserVintageDao().load(vintageId);
            if (vintage != null)
            {
                scan = vintage.getLabelScan();
            }
        }

        if (scan != null)
        {
            // Both upload and match status are set to Failed so the scan is not shown as still
            // pending.
            scan.setUpload_status(UploadStatus.Failed);
            scan.setMatch_status(MatchStatus.Failed);
            scan.update();
        }
        Log.w(TAG4, "Failed to send photo");

        EventOccurrenceTracker.cache.put("API - Upload status", "failed");

        if (errMsg != null)
        {
            // On a 403 in SINGLE mode the local vintage is deleted and the deletion is reported
            // before the message event is posted.
            if (scanType == CameraMode.SINGLE)
            {
                if (vintage != null)
                {
                    FirebaseCrashlytics.getInstance().log("PhotoSendJob");
                    ErrorReporter.getInstance().recordException(new Throwable("User Vintage was deleted from local DB: " + vintage.getId()));
                    vintage.delete();
                }
            }
            BaseJob.postEvent(new StylePageComponent(errMsg));
        }
        else
        {
            BaseJob.postEvent(new UploadFailedEvent(vintageId));
        }
    }

    @Override public final void onRun () throws Throwable
    {
        // A job cancelled while waiting in the queue does nothing.
        if (isCancelled()) return;

        // Measures the whole run including location lookup and encoding; startUpload later
        // measures only the HTTP call.
        long uploadStartTime = System.currentTimeMillis();

        // Returning normally ends the job as finished, so a deleted row causes no retry and no
        // onCancel.
        if (scanType == CameraMode.QUICK_COMPARE)
        {
            final QuickCompare quick = DatabaseHelper.getQuickCompareDao().load(vintageId);
            if (quick == null)
            {
                // No entry in DB !! Stop this useless task !!
                return;
            }
        }
        else if (scanType == CameraMode.SINGLE)
        {
            final UserVintage vintage = DatabaseHelper.getUserVintageDao().load(vintageId);
            if (vintage == null)
            {
                return;
            }
        }

        Double longitude = null;
        Double latitude  = null;
        Float accuracy   = null;

        // Location is looked up only with fine-location permission; otherwise all three values
        // stay null.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            final LocationProvider locationProvider = new LocationProvider(getApplicationContext());
            locationProvider.start(null);
            try
            {
                final Location lastFix = locationProvider.getLastLocation(getApplicationContext());

                // We only report the position to the server if it is a fresh fix
                final long locationAge = 1000 * 60 * 5; // 5 min.

                // Dont send the location if it is old
                if (lastFix != null && System.currentTimeMillis() - lastFix.getTime() < locationAge)
                {
                    latitude  = lastFix.getLatitude();
                    longitude = lastFix.getLongitude();
                    accuracy  = lastFix.getAccuracy();
                }
            }
            catch (final Exception exception)
            {
                Log.e(TAG4, "Exception: " + exception);
            }
        }

        // Read the file
        Bitmap bmp;

        try
        {
            // Picasso's get() decodes synchronously; onlyScaleDown keeps small photos from being
            // enlarged and NO_STORE keeps the result out of the memory cache.
            final RequestCreator request = Picasso.get().load(photoFile);
            request.resize(480, 640);
            request.centerCrop();
            request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
            request.onlyScaleDown();
            bmp = request.get();
        }
        catch (final Exception exception)
        {
            // If Picasso fails, a plain file decode scaled to the same 480x640 target is used.
            bmp = BitmapFromFile.getBitmapFromFileScaled(photoFile, 480, 640);
        }

        // Without a bitmap the job returns without uploading, so it is not retried.
        if (bmp == null)
        {
            Log.w(TAG4, "Decoded data stream was null !");
            return;
        }

        // Save to temp file
        final File tempFile = File.createTempFile("temp", "jpg", getApplicationContext().getCacheDir());
        // The stream is closed in the finally block of whichever branch runs below.
        FileOutputStream out= new FileOutputStream(tempFile);

        // Scale the image if it is wider than the sendable size
        if (bmp.getWidth() > 480)
        {
            // The matrix maps any width and height to exactly 480x640: a 600x800 bitmap gets
            // factors 0.8 and 0.8, but a 600x700 one gets 0.8 and about 0.914, which changes the
            // aspect ratio.
            final Matrix photoScale = new Matrix();

            // Horizontal and vertical scale factors required to scale
            // the image to the sendable size.
            photoScale.postScale(480.0F / bmp.getWidth(), 640.0F / bmp.getHeight());

            Bitmap scaled = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                                                         bmp.getHeight(),
                                                         photoScale, true);
            try
            {
                // JPEG quality 70; a failed compression deletes the temp file and rethrows, so the
                // queue retries the run.
                if (!scaled.compress(Bitmap.CompressFormat.JPEG, 70, out))
                {
                    throw new IOException("JPEG compression failed");
                }
                out.flush();
            }
            catch(final Exception exception)
            {
                Log.e(TAG4, "Exception: " + exception);
                tempFile.delete();
                throw exception;
            }
            finally
            {
                // An error while closing is only logged and does not fail the run.
                try
                {
                    out.close();
                }
                catch (final IOException exception)
                {
                    Log.e(TAG4, "IOException: " + exception);
                }
            }
            scaled.recycle ();
        }
        else
        {
            // Bitmaps already 480 wide or narrower are compressed as they are.
            try
            {
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 70, out))
                {
                    throw new IOException("JPEG compression failed");
                }
                out.flush();
            }
            catch(final Exception exception)
            {
                Log.e(TAG4, "Exception: " + exception);
                tempFile.delete();
                throw exception;
            }
            finally
            {
                try
                {
                    out.close();
                }
                catch (final IOException exception)
                {
                    Log.e(TAG4, "IOException: " + exception);
                }
            }
            bmp.recycle ();
        }

        final long startUpload = System.currentTimeMillis();

        final okhttp3.MediaType mediaType = okhttp3.MediaType.get("image/jpeg");
        final okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(tempFile, mediaType);
        // The file is sent in the form field named "image" under the temp file's name.
        final okhttp3.MultipartBody.Part imageFile = okhttp3.MultipartBody.Part.createFormData("image", tempFile.getName(), requestFile);

        final Response imageResponse;
        // The temp file is deleted whether the call succeeds or throws; a retry re-encodes it from
        // photoFile.
        try
        {
            // The fourth argument is true for every mode except QUICK_COMPARE.
            imageResponse = BaseJob.getRestClient().uploadImageFile(latitude,
                                                                                  longitude,
                                                                                  accuracy,
                                                                                  scanType != CameraMode.QUICK_COMPARE,
                                                                                  Boolean.FALSE,
                                                                                  Boolean.FALSE,
                                                                                  clientSource,
                                                                                  "android_firebase-ml-vision_18.0.2",
                                                                                  imageFile).execute();
        }
        finally
        {
            tempFile.delete();
        }

        // Successful response ------------------------------------------------------------------------------------------------------------------- //
        if (imageResponse.isSuccessful())
        {
            final BasicLabelScan imageServerResponse = (BasicLabelScan) imageResponse.body();

            // Only the HTTP call is timed here, from startUpload.
            final long uploadDuration = (System.currentTimeMillis() - startUpload);

            EventOccurrenceTracker.cache.put("API - POST time", String.valueOf(uploadDuration));
            FirebaseCrashlytics.getInstance().setCustomKey("processing_id", imageServerResponse.processing_id);

            // Any successful status other than "Created" goes to the else branch and throws, so
            // the upload is retried.
            if ("Created".equals(imageServerResponse.status))
            {
                EventOccurrenceTracker.cache.put("API - Upload status", "uploaded");

                // A missing processing id posts UploadFailedEvent but returns normally, so this
                // case is not retried.
                if (TextUtils.isEmpty(imageServerResponse.processing_id))
                {
                    ErrorReporter.getInstance().recordException(new Throwable("Upload was a success but we didn't get a processing id!"));
                    Log.e(TAG4, "Upload was a success but we didn't get a processing id!");

                    BaseJob.postEvent(new UploadFailedEvent(vintageId));
                }
                else
                {
                    // Update LabelScan
                    if (labelId != null)
                    {
                        // The processing id is stored on the local scan so the result can be
                        // matched to it later.
                        LabelScan labelScan = DatabaseHelper.getLabelScanDao().load(labelId);
                        if (labelScan != null)
                        {
                            labelScan.setProcessing_id(imageServerResponse.processing_id);
                            labelScan.update();
                        }
                    }

                    // Chain with the label scan result job.
                    EventOccurrenceTracker.cache.put("Image processing time", String.valueOf(System.currentTimeMillis() - uploadStartTime));
                    // matches_after_msec is the server's suggested wait, in milliseconds, passed
                    // to the result job; assigning listener lets onCancel reach the chained job.
                    final int waitTime = imageServerResponse.matches_after_msec;
                    enqueue(listener = new LabelScanResultJob(imageServerResponse.processing_id, waitTime, CoreApplication.getUserId()));
                }
            }
            else
            {
                ErrorReporter.getInstance().recordException(new Throwable("Upload not created"));
                throw new RuntimeException("upload not created");
            }
        }
        // Error 403 Forbidden ------------------------------------------------------------------------------------------------------------------- //
        else if (imageResponse.code() == 403)
        {
            //parse error
            ErrorResponse errorResponse = ErrorParser.parseErrorResponse(imageResponse);
            // Uses the server's error message when one was parsed, otherwise the generic string
            // resource.
            if (errorResponse != null && errorResponse.getError() != null)
            {
                errMsg = errorResponse.getError().getMessage();
            }
            else
            {
                errMsg = getApplicationContext().getString(R.string.oops_error);
            }

            // Cancel the queued jobs tagged with this job's tag
            final JobManager jobManager = EntryPoints.get(getApplicationContext(), AppComponent2.class).getJobManager();
            final String[] tags = {TAG4};
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, tags);

            // onCancel is called directly and the run then returns normally, so this job is not
            // retried.
            onCancel(3, new Throwable());
        }
        // Bad HTTP response --------------------------------------------------------------------------------------------------------------------- //
        else
        {
            // Response code and run count are attached to the crash report for the failed attempt.
            FirebaseCrashlytics.getInstance().setCustomKey("response code", Integer.toString(imageResponse.code()));
            FirebaseCrashlytics.getInstance().setCustomKey("run count", Integer.toString(getCurrentRunCount()));
            ErrorReporter.getInstance().recordException(new Throwable("uploadImageFile failed!"));

            // Throwing tells the queue to run the job again, up to the limit from getRetryLimit.
            throw new Throwable("Try again");
        }
    }
}
