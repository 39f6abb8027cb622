package helpers;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.soltator.CoreApplication;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Posted when the upload of a label scan has been handled: whether the scan goes on to the vintage
 * page (toVintage) or to the review (shouldGoToReview). Also the files the label photos are kept
 * in.
 */
public class ReviewLaunchState {

    public long localId;
    public long labelScanId;
    public boolean toVintage;
    public boolean shouldGoToReview;

    public ReviewLaunchState(long localId, boolean toVintage, boolean shouldGoToReview) {
        this.localId = localId;
        this.labelScanId = localId;
        this.toVintage = toVintage;
        this.shouldGoToReview = shouldGoToReview;
    }

    // ---- photo files ---------------------------------------------------------------------------

    /** The folder of the label photos, without the trailing separator. */
    public static String getStoragePath() {
        return CoreApplication.instance.getFilesDir() + File.separator + "Wines";
    }

    /** The folder of the label photos, with the trailing separator. */
    public static String getPhotoDirectory() {
        File dir = new File(getStoragePath());
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** A new file for a label photo. */
    public static File createImageFile() {
        return new File(getPhotoDirectory(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static File getOutputFile() {
        return createImageFile();
    }

    /** A new empty file in the cache folder. */
    public static File createTempFile() throws IOException {
        return File.createTempFile("temp", ".jpg", CoreApplication.instance.getCacheDir());
    }

    public static Uri createTempUri() throws IOException {
        return Uri.fromFile(createTempFile());
    }

    /** Writes the picture to the file as a JPEG. */
    public static void writeBitmap(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        writeBitmap(bitmap, file);
    }

    public static Bitmap decodeBitmap(ContentResolver resolver, Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(resolver, uri);
    }

    /** Loads the picture into the image cache. */
    public static void loadImage(Uri uri) {
        Picasso.get().load(uri).fetch();
    }
}
