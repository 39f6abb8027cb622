package exif;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF tags of an image file; a file that cannot be read answers the defaults.
 */
public final class ExifReader {
    public ExifInterface exif;

    public ExifReader(String path) {
        try {
            this.exif = new ExifInterface(path);
        } catch (IOException e) {
            this.exif = null;
        }
    }

    /** The EXIF orientation (1..8), or defaultValue when the file has none. */
    public int getOrientation(int defaultValue) {
        return exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue) : defaultValue;
    }
}
