/*
 * Groups small image and support helpers in one class, which callers share through a lazily
 * created singleton. saveBitmapToGallery decodes an image file, turns its EXIF orientation into a
 * rotation, creates a MediaStore image entry and writes the bitmap into it as JPEG. hashFileName
 * turns a path into an MD5 hex name that keeps a short extension. The CartBackend constructor
 * binds pickup details into a view. The BitmapProcessor and StatusMapper methods are either empty
 * or hand off to Play services.
 */
package app.support;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import app.checkout3.CarrierHelper;

import com.google.android.gms.common.api.Status;
import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;

import core.Component;

import exif.ExifReader;

import imaging.BitmapProcessor;

import registry.ComponentRegistry;

import kotlin.jvm.internal.Intrinsics;

import status.StatusMapper;

import text.StringSplits;

import java.io.File;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ImageHelper implements BitmapProcessor, StatusMapper {
    /**
     * Set lazily by getInstance; until then it is null.
     */
    public static ImageHelper instance;
    /**
     * The no-arg constructor sets 0 and the CartBackend constructor sets 8; getTime switches on
     * it, yet every branch returns the same clock value.
     */
    public final int mode;

    public ImageHelper() {
        mode = 0;
    }

    public ImageHelper(int mode) {
        this.mode = mode;
    }

    /** Mode 7 serves the session manager as its clock. */
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * The view must contain R.id.local_pickup_info as a TextInputLayoutWithEditText; if
     * findViewById returns null, the next line throws NullPointerException, and any other widget
     * type fails the cast.
     */
    public ImageHelper(CartBackend backend, View view) {
        mode = 8;
        TextInputLayoutWithEditText text = (TextInputLayoutWithEditText) view.findViewById(R.id.local_pickup_info);
        // A null key listener makes the field read-only for keyboard input while still showing the
        // text.
        text.getEditText().setKeyListener(null);
        String details = CarrierHelper.formatDetails(backend.pickup_location_details);
        // TextUtils.isEmpty treats null and "" alike, so missing details hide the whole view with
        // GONE, which also frees its layout space.
        if (!TextUtils.isEmpty(details)) {
            view.setVisibility(View.VISIBLE);
            text.setText(details);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Synchronized so two threads racing on the first call cannot each create a separate instance.
     */
    public static synchronized ImageHelper getInstance() {
        ImageHelper imageHelper;

        if (instance == null) {
            instance = new ImageHelper();
        }

        imageHelper = instance;

        return imageHelper;
    }

    /**
     * Any failure, including checked IO errors from the resolver stream, is rethrown unchanged
     * through sneakyThrow, so callers see it even though the method declares no exceptions.
     */
    public static void saveBitmapToGallery(ContentResolver contentResolver, File file) {
        try {
            Intrinsics.checkNotNullParameter(contentResolver, "resolver");
            Intrinsics.checkNotNullParameter(file, "image");
            Bitmap decodeFile = BitmapFactory.decodeFile(file.toString());
            // Fails when the file cannot be decoded, before any gallery entry is created.
            Intrinsics.checkNotNull(decodeFile);
            int orientation = new ExifReader(file.getAbsolutePath()).readOrientation(0);
            // Maps EXIF orientation to degrees: 3 gives 180, 6 gives 90, 8 gives 270, and any
            // other value, including 0, gives 0. For example, a photo tagged 6 is stored with
            // orientation 90.
            int rotation = orientation != 3 ? orientation != 6 ? orientation != 8 ? 0 : 270 : 90 : 180;
            ContentValues contentValues = new ContentValues();
            // These four columns are written only on API 29 and above; older devices get just the
            // title, name, MIME type and date_added.
            if (Build.VERSION.SDK_INT >= 29) {
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
                contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                contentValues.put("orientation", Integer.valueOf(rotation));
                contentValues.put("owner_package_name", "example.web.app");
            }
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "name");
            // When a dot is found, the title drops the extension, e.g. "photo.jpg" becomes
            // "photo", while _display_name below keeps the full file name.
            int dotIndex = StringSplits.lastIndexOf(name, ".", 6);
            boolean hasStream = false;
            if (dotIndex != -1) {
                name = name.substring(0, dotIndex);
                Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String…ing(startIndex, endIndex)");
            }
            contentValues.put("title", name);
            contentValues.put("_display_name", file.getName());
            // The MIME type is fixed to JPEG to match the compression format used when writing the
            // bitmap.
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
            Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A null insert result throws here, before any stream is opened or any bytes are
            // written.
            Intrinsics.checkNotNull(insert);
            OutputStream openOutputStream = contentResolver.openOutputStream(insert);
            decodeFile.compress(Bitmap.CompressFormat.JPEG, 90, openOutputStream);
            if (openOutputStream != null) {
                hasStream = true;
            }
            if (hasStream) {
                openOutputStream.close();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The whole string is hashed, so the same path always yields the same name. For
     * "a/b/photo.jpeg", the dot at 9 satisfies 9+6 > 14, so the result is the hash plus ".jpeg".
     * For "file.jpeg2", 4+6 > 10 fails, so the extension is dropped. In practice, only extensions
     * of at most four characters that come after the last slash survive.
     */
    public static String hashFileName(String str) {
        String substring;
        int dotIndex = str.lastIndexOf('.');
        int slashIndex = str.lastIndexOf('/');
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > str.length()) {
            substring = str.substring(dotIndex + 1, str.length());
        } else {
            substring = "";
        }
        // Reads the registry's static state before hashing.
        Component component = ComponentRegistry.component;
        byte[] bytes = str.getBytes();
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] digest = instance.digest(bytes);
            StringBuffer stringBuffer = new StringBuffer();
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                // With a Byte argument, %02x formats negative values as unsigned, so each of the
                // 16 digest bytes becomes exactly two hex digits, giving 32 characters.
                stringBuffer.append(String.format("%02x", Byte.valueOf(digest[i])));
            }
            String hash = stringBuffer.toString();
            if (!TextUtils.isEmpty(substring)) {
                return android.support.v4.media.f_2.k(hash, ".", substring);
            }
            return hash;
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this wrap into an unchecked exception
            // is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onBitmapsChanged(Bitmap bitmap, Bitmap bitmap2) {
    }

    /**
     * Reports false for every call and leaves the bitmap untouched.
     */
    @Override
    public final boolean onBitmapProcessed(Context context, Bitmap bitmap, float f11) {
        return false;
    }

    @Override
    public final void release() {
    }

    /**
     * Mode 4 and every other mode return the same wall-clock time.
     */
    public final long getTime() {
        switch (mode) {
            case 4:
                return System.currentTimeMillis();
            default:
                return System.currentTimeMillis();
        }
    }

    @Override
    public final Exception toException(Status status) {
        // Play services builds the exception that matches the Status.
        return com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast lets checked exceptions pass undeclared; the RuntimeException return
        // type only lets callers write "throw sneakyThrow(...)", since this method never returns
        // normally.
        throw (T) thrown;
    }
}
