/*
 * Lets the user pick a gallery image or take a photo with a camera app, then turns the result into
 * input for the wine scanning screens. launchImagePicker reserves a temp file under cache/tmp and
 * exposes it as imageUri, which camera apps write into; onActivityResult then reads either that
 * file or the picked URI. WINE_LIST mode copies the picture to a cache file and forwards it; other
 * modes decode, rotate and center-crop it on a worker thread and queue a SaveThumbnailJob, and
 * onEventMainThread(SearchRunnable) later opens ScanPreviewActivity and finishes. imageUri
 * survives recreation through the saved state, and EventBus events reach this screen only between
 * onStart and onStop.
 */
package com.soltator.camera;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import camera.CameraMode;
import camera.DismissHandler;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.ScanningWineListImageActivity;

import app.campaign2.ImageLabeler;
import app.campaign2.RemoteConfigManager2;
import helpers.ReviewLaunchState;

import events.SearchRunnable;

import exif.ExifReader;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.jobs.SaveThumbnailJob;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reporting.ErrorReporter;

import soltator.web.app.R;

/**
 * Lets the user pick or take a picture and acts on it by mode. WINE_LIST hands the image file to
 * ScanningWineListImageActivity. Every other mode decodes, rotates and crops the image and queues
 * a SaveThumbnailJob. It then waits for its SearchRunnable to open ScanPreviewActivity.
 */
public class ImportPictureActivity extends BaseActivity {
    /**
     * Content URI of the reserved temp file in cache/tmp. Its last path segment is the file name
     * that onActivityResult uses to rebuild the file path, so it must be set before the picker
     * result is handled.
     */
    public Uri imageUri;
    /**
     * Shown while the worker thread decodes; onDestroy dismisses it so the dialog does not outlive
     * the activity window.
     */
    public ProgressDialog progressDialog;
    /**
     * Read from the launching intent's "mode" extra. WINE_LIST selects the copy-and-forward path;
     * any other value, including null, selects the decode-and-thumbnail path.
     */
    public CameraMode mode;
    /**
     * Same value as RESULT_CANCELED; returned when the picker is cancelled or the wine list copy
     * fails.
     */
    public static final int NO_RESULT_CODE = RESULT_CANCELED;


    /**
     * Title shown on the chooser; subclasses override it to add text.
     */
    public String getChooserTitle() {
        return getString(R.string.select_or_take_picture);
    }

    /**
     * Must run before a result arrives, because onActivityResult reads the imageUri and mode set
     * here. If the temp file cannot be created, the activity finishes without launching anything.
     */
    public final void launchImagePicker() {

        mode = (CameraMode) getIntent().getSerializableExtra("mode");
        File tempDir = null;
        File outputFile = null;
        try {
            File cacheDir = getCacheDir();
            tempDir = new File(cacheDir.getAbsolutePath() + "/tmp/");
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
            // createTempFile picks a unique name such as picture123.jpg. Deleting the file at once
            // keeps only the name, so the camera app creates the file itself, and a missing file
            // later means no photo was written.
            outputFile = File.createTempFile("picture", ".jpg", tempDir);
            outputFile.delete();
        } catch (Exception e) {
            finish();
            return;
        }


        // The authority must match a FileProvider declared for this app, or getUriForFile throws.
        // Camera apps receive a content URI rather than a raw file path.
        imageUri = FileProvider.getUriForFile(this, "soltator.web.app.files", outputFile);

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        intent.setAction(Intent.ACTION_GET_CONTENT);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // One capture intent per camera app, all writing to imageUri.
        List<Intent> cameraIntents = new ArrayList<>();
        PackageManager packageManager = getApplicationContext().getPackageManager();
        // Each activity that handles ACTION_IMAGE_CAPTURE gets its own explicit intent, so each
        // can be granted write access to imageUri by package name.
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(takePhotoIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo res : listCam) {
            final Intent intentCamera = new Intent();
            ActivityInfo activityInfo = res.activityInfo;
            String packageName = activityInfo.applicationInfo.packageName;
            intentCamera.setClassName(packageName, activityInfo.name);
            intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The explicit grant to each package also covers camera apps that ignore the flags and
            // clip data on the intent.
            CoreApplication.instance.grantUriPermission(
                    packageName,
                    imageUri,
                    (Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Putting the URI in the clip data lets the grant flags on the intent apply to it.
            ClipData clip = ClipData.newRawUri(null, imageUri);
            intentCamera.setClipData(clip);
            cameraIntents.add(intentCamera);
        }
        // Camera entries are offered only when the CAMERA permission is held. Without it, the
        // plain gallery picker starts.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            // OK, we already got the CAMERA permission.
            if ("Huawei".equals(Build.BRAND)) {
                // On this device brand the chooser is hosted by a separate system package, which
                // also needs read and write access to imageUri.
                CoreApplication.instance.grantUriPermission(
                        "com.huawei.android.internal.app",
                        imageUri,
                        (Intent.FLAG_GRANT_READ_URI_PERMISSION |
                         Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            }
            Intent chooserIntent = Intent.createChooser(intent, getChooserTitle());
            // The camera intents appear in the chooser next to the gallery apps that resolve the
            // GET_CONTENT intent.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Intent[0]));
            // onActivityResult checks for request code 11.
            startActivityForResult(chooserIntent, 11);
        } else {
            startActivityForResult(intent, 11);
        }
    }

    /**
     * Called from onCreate on a fresh start; subclasses can override it to delay or skip the
     * picker.
     */
    public void init() {
        launchImagePicker();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                File picture = null;
                if (CameraMode.WINE_LIST.equals(mode)) {
                    Intent intent = new Intent(this, ScanningWineListImageActivity.class);

                    // A gallery pick returns its URI in data. A camera capture writes into
                    // imageUri, so without a data URI the else branch reads the reserved temp
                    // file.
                    if (data != null && data.getData() != null) {
                        // The millisecond timestamp keeps file names distinct between imports.
                        File file = new File(getCacheDir(), "winelist_" + System.currentTimeMillis() + ".jpg");

                        OutputStream output = null;
                        InputStream inputStream = null;
                        try {
                            output = new FileOutputStream(file);
                            inputStream = getContentResolver().openInputStream(data.getData());
                            byte[] buffer = new byte[4 * 1024];
                            int read;

                            // Copies in 4 KB chunks until read returns -1 at the end of the
                            // stream.
                            while ((read = inputStream.read(buffer)) != -1) {
                                output.write(buffer, 0, read);
                            }
                            output.close();
                        } catch (IOException e ) {
                            Log.e(ImportPictureActivity.class.getSimpleName(), "Unable to write wine list image to cache directory", e);
                            ErrorReporter.getInstance().report(e);
                            // A failed copy ends the screen with NO_RESULT_CODE and does not start
                            // the wine list screen.
                            setResult(NO_RESULT_CODE);
                            finish();
                            return;
                        } finally {
                            closeQuietly(inputStream);
                            closeQuietly(output);
                        }

                        picture = file;
                    } else {
                        picture = new File(getCacheDir() + "/tmp/" + imageUri.getLastPathSegment());
                    }

                    // The File is passed as a Serializable extra.
                    intent.putExtra("high_res_image", picture);
                    intent.putExtra("arg_use", true);

                    startActivity(intent);
                    // After starting the next screen, this activity reports success and leaves the
                    // back stack.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Decoding runs off the main thread behind a progress dialog. Success does not
                    // finish here; onEventMainThread(SearchRunnable) does.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                    progressDialog.setOnDismissListener(new DismissHandler(this, 0));

                    // Runs on a plain thread. On failure, setResult and finish are called directly
                    // from this thread.
                    new Thread() {
                        @Override
                        public void run() {
                            Bitmap bmp = null;
                            Bitmap rotatedBitmap = null;
                            try {
                                // This is the temp path chosen in launchImagePicker; the file
                                // exists only when a camera app wrote the photo.
                                File file = new File(getCacheDir() + "/tmp/" + imageUri.getLastPathSegment());
                                try {
                                    // Loading throws IOException when the file is missing or
                                    // cannot be decoded, which sends a gallery pick to the URI
                                    // path below.
                                    RequestCreator request = Picasso.get().load(file);
                                    // NO_STORE keeps this one-off full-size bitmap out of
                                    // Picasso's memory cache.
                                    request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
                                    // the loader already applies the rotation
                                    rotatedBitmap = request.get();
                                    // The temp file is deleted only after a successful load.
                                    file.delete();
                                } catch (IOException e) {
                                    // Without data there is neither a camera file nor a picked URI
                                    // to decode.
                                    if (data == null) {
                                        finish();
                                        return;
                                    }

                                    try {
                                        // Decoding errors are swallowed here and handled like a
                                        // null bitmap just below.
                                        bmp = ReviewLaunchState.decodeBitmap(getContentResolver(), data.getData());
                                    } catch (Exception e2) {
                                        //ignore
                                    }

                                    if (bmp == null) {
                                        ErrorReporter.getInstance().report(new Throwable("Imported file resulted in a null bitmap using uri: " + data.getData()));
                                        Intent result = new Intent();
                                        result.putExtra("invalid_picture", true);
                                        setResult(RESULT_CANCELED, result);
                                        finish();
                                        return;
                                    }

                                    int originalRotation = 0;
                                    int rotate = 0;
                                    // Document URIs from the storage picker carry a media id that
                                    // can be looked up in MediaStore, which needs
                                    // READ_EXTERNAL_STORAGE. Other URIs are asked for their own
                                    // orientation column.
                                    if (DocumentsContract.isDocumentUri(ImportPictureActivity.this, data.getData())
                                            && ContextCompat.checkSelfPermission(ImportPictureActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        originalRotation = getOrientationFromDocument(ImportPictureActivity.this, data.getData());
                                    } else {
                                        originalRotation = getOrientationFromUri(ImportPictureActivity.this, data.getData());
                                    }

                                    // Zero means either an upright image or no MediaStore value,
                                    // so the EXIF tag of a local copy of the bytes is checked
                                    // next.
                                    if (originalRotation == 0) {
                                        // try exif tag
                                        File output = copyUriToFile(ImportPictureActivity.this, getContentResolver(), data.getData());
                                        if (output != null) {
                                            ExifReader reader = new ExifReader(output.getAbsolutePath());
                                            int orientation = reader.getOrientation(0);
                                            // EXIF orientations 3, 6 and 8 are the plain rotations
                                            // and map to 180, 90 and 270 degrees clockwise. Other
                                            // values, including the mirrored ones, leave rotate at
                                            // 0.
                                            if (orientation == 3)
                                                rotate = 180;
                                            else if (orientation == 6)
                                                rotate = 90;
                                            else if (orientation == 8)
                                                rotate = 270;
                                            // The copy is needed only to read the tag, so it is
                                            // removed right away.
                                            output.delete();
                                        }
                                    }

                                    Matrix matrix = new Matrix();
                                    // A MediaStore angle wins over the EXIF angle. When both are
                                    // 0, the matrix stays the identity.
                                    if (originalRotation != 0) {
                                        matrix.preRotate( originalRotation );
                                    } else if (rotate != 0) {
                                        matrix.preRotate(rotate);
                                    }

                                    // For an identity matrix, createBitmap can return the source
                                    // object itself. The check below avoids recycling a bitmap
                                    // that is still in use.
                                    rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                                    if (bmp != rotatedBitmap) {
                                        bmp.recycle();
                                        bmp = null;
                                    }
                                }

                                // Picasso's get can also yield null, which ends the import like a
                                // failed decode.
                                if (rotatedBitmap == null) {
                                    ErrorReporter.getInstance().report(new Throwable("ImportPictureActivity: Imported file resulted in a null bitmap"));
                                    Intent result = new Intent();
                                    result.putExtra("invalid_picture", true);
                                    setResult(RESULT_CANCELED, result);
                                    finish();
                                    return;
                                }

                                // The argument order is height then width, so the thumbnail is 480
                                // wide and 640 tall. scaleCenterCrop draws into a new bitmap, so
                                // the rotated one can be recycled at once.
                                final Bitmap scaled = scaleCenterCrop(rotatedBitmap, 640, 480);
                                rotatedBitmap.recycle();
                                rotatedBitmap = null;
                                final File outputFile = ReviewLaunchState.getOutputFile();

                                try {
                                    // A non-empty "client_ocr_source" config value turns on text
                                    // recognition before the thumbnail job; an empty value skips
                                    // it.
                                    String ocrSource = RemoteConfigManager2.getInstance().getString("client_ocr_source");
                                    if (!"".equals(ocrSource)) {
                                        ErrorReporter.getInstance().log("GoogleVisionHelper");
                                        // Recognition is asynchronous, so the job is queued from
                                        // the callback: with the recognized text on success, and
                                        // with null text on failure.
                                        ImageLabeler.recognizeBitmap(scaled,
                                                new ImageLabeler.ResultCallback() {
                                                    @Override
                                                    public void onSuccess(String text) {
                                                        jobManager.addJobInBackground(new SaveThumbnailJob(scaled, outputFile, text));
                                                    }

                                                    @Override
                                                    public void onFailure(Exception e) {
                                                        ErrorReporter.getInstance().report(e);
                                                        jobManager.addJobInBackground(new SaveThumbnailJob(scaled, outputFile, null));
                                                    }
                                                });
                                    } else {
                                        jobManager.addJobInBackground(new SaveThumbnailJob(scaled, outputFile, null));
                                    }
                                } catch (Exception e) {
                                    Log.e(ImportPictureActivity.class.getSimpleName(), "Exception: " + e);
                                    jobManager.addJobInBackground(new SaveThumbnailJob(scaled, outputFile, null));
                                }
                            } catch (IOException e) {
                                setResult(RESULT_CANCELED);
                                finish();
                            } catch (OutOfMemoryError e) {
                                ErrorReporter.getInstance().report(e);
                                setResult(RESULT_CANCELED);
                                finish();
                            }
                        }
                    }.start();

                }
            }
        } else {
            setResult(NO_RESULT_CODE);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the picker is already open, so it is not launched again. imageUri comes
        // back from the saved state and mode is read again from the intent, so the pending result
        // can still be handled.
        if (savedInstanceState != null && savedInstanceState.containsKey("image_uri")) {
            imageUri = savedInstanceState.getParcelable("image_uri");
            mode = (CameraMode) getIntent().getSerializableExtra("mode");
            return;
        }
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imageUri is saved only once set, which lets onCreate tell a restore from a first start.
        if (imageUri != null) {
            outState.putParcelable("image_uri", imageUri);
        }
    }

    @Override
    public final void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Ends the non-wine-list path by opening ScanPreviewActivity for the event's local wine id and
     * finishing with RESULT_OK. It is delivered only while the subscriber is registered, between
     * onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchRunnable event) {
        Intent intent = new Intent(this, ScanPreviewActivity.class);
        intent.putExtra("local_wine_id", event.localWineId);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so this screen receives events only while started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Looks up the orientation column of the MediaStore image whose id comes from a document URI.
     * Returns 0 when the query gives no cursor or no row.
     */
    public static int getOrientationFromDocument(BaseActivity activity, Uri documentUri) {
        int orientation = 0;
        String wholeId = DocumentsContract.getDocumentId( documentUri );
         /*
          * The media id is the part after the ':' of the document id.
          * If there is no ':', we return 0
          */
        if (!wholeId.contains(":")) {
            return orientation;
        }

        // For an id such as "image:42" this yields "42"; with more than one colon, only the second
        // piece is used.
        String id = wholeId.split(":")[1];
        // define the orientation column
        String[] column = { MediaStore.Images.Media.ORIENTATION };

        // get the cursor using the content resolver
        Cursor imageCursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                column, MediaStore.Images.Media._ID + "=?", new String[] { id }, null);

        // move to the first row
        if (imageCursor != null) {
            if (imageCursor.moveToFirst()) {
                orientation = imageCursor.getInt(imageCursor.getColumnIndex(column[0]));
            }
            imageCursor.close();
        }

        return orientation;
    }

    /**
     * Queries the given URI directly for an orientation column. A provider that lacks the column
     * or refuses the query leads to a logged exception and a result of 0.
     */
    public static int getOrientationFromUri(BaseActivity activity, Uri uri) {
        int orientation = 0;
        try {
            String[] column = { MediaStore.Images.Media.ORIENTATION };

            Cursor imageCursor = activity.getContentResolver().query(
                    uri,
                    column,
                    null,
                    null,
                    null
            );

            if (imageCursor != null) {
                if (imageCursor.moveToFirst()) {
                    orientation = imageCursor.getInt(imageCursor.getColumnIndex(column[0]));
                }
                imageCursor.close();
            }
        } catch (Exception e) {
            Log.e(ImportPictureActivity.class.getSimpleName(), "error getting orientation for: " + uri, e);
        }

        return orientation;
    }


    /**
     * Copies the URI's bytes into a fresh cache file and returns it. Returns null for a null URI,
     * a SecurityException or an IOException. The caller owns the returned file and deletes it. The
     * activity is used only for its cache directory.
     */
    public static File copyUriToFile( ImportPictureActivity activity, ContentResolver contentResolver, Uri uri ) {
        if (uri == null) {
            return null;
        }

        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            // get a filedescriptor from the given uri
            final ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r");
            final FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            input = new FileInputStream(fileDescriptor);
            final String cachePath = createCacheFile(activity);
            output = new FileOutputStream(cachePath);

            // copy bytes from input to output
            byte[] buf = new byte[(int) Math.pow(2, 12)];
            int len;
            while((len = input.read(buf)) != -1) {
                output.write(buf, 0, len);
            }

            parcelFileDescriptor.close();

            return new File(cachePath);
        } catch (SecurityException | IOException e) {
            return null;
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }

    /**
     * The suffix has no dot, so names look like image123tmp. The file is created empty, and the
     * caller then writes over it.
     */
    public static String createCacheFile(ImportPictureActivity activity) throws IOException {
        File dir = activity.getCacheDir();
        File cacheFile = File.createTempFile("image", "tmp", dir);
        return cacheFile.getAbsolutePath();
    }

    /**
     * Closes without throwing. null is accepted, and any Throwable from close is swallowed, so a
     * failed close never replaces the caller's own result or exception.
     */
    public static void closeQuietly(final Closeable closeable){
        try {
            if(closeable != null){
                closeable.close();
            }
        } catch(Throwable e) { /* no-op */}
    }

    /**
     * Scales an image and performs a centerCrop.
     *
     * @param src the bitmap to scale
     * @param dstHeight height of the result
     * @param dstWidth width of the result
     * @return a new bitmap of the given size
     */
    public static Bitmap scaleCenterCrop(Bitmap src, int dstHeight, int dstWidth) {
        // Example from the call in onActivityResult: a 4000x3000 source with dstWidth 480 and
        // dstHeight 640 gives xScale 0.12 and yScale about 0.213. The larger value, 0.213, scales
        // the image to about 853x640.
        int sourceWidth = src.getWidth();
        int sourceHeight = src.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        float xScale = (float) dstWidth / sourceWidth;
        float yScale = (float) dstHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);

        // Now get the size of the source bitmap when scaled
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        float left = (dstWidth - scaledWidth) / 2;
        float top = (dstHeight - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source bitmap
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(dstWidth, dstHeight, src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // A null source rect draws the whole source into targetRect, and anything outside the
        // destination bitmap is clipped by the canvas.
        canvas.drawBitmap(src, null, targetRect, paint);

        return dest;
    }
}
