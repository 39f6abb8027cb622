package app.campaign2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.soltator.CoreApplication;

import utils.ImageFileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Files of pictures the user picked or took.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The file behind a uri string: a file uri or plain path names it directly, other uris are
     * copied into the cache. Null when there is none.
     */
    public static File getFile(String uriString) throws IOException {
        if (uriString == null) {
            return null;
        }
        Uri uri = Uri.parse(uriString);
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath() != null ? new File(uri.getPath()) : null;
        }
        return ImageFileUtils.toFile(uri);
    }

    /** A JPEG copy of the picture at the path, written to the cache; the original if it cannot be read. */
    public static File compressImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return new File(path);
        }
        try {
            File file = File.createTempFile("story", ".jpg", CoreApplication.instance.getCacheDir());
            ImageFileUtils.saveBitmap(bitmap, file);
            return file;
        } catch (IOException e) {
            return new File(path);
        }
    }
}
