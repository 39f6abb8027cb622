package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF orientation of an image file. A file whose EXIF data cannot be read gives the
 * default.
 */
public final class ExifReader {
    public ExifInterface exif;

    public ExifReader(String path) {
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            exif = null;
        }
    }

    public int readOrientation(int defaultValue) {
        return exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue) : defaultValue;
    }

    public int getOrientation(int defaultValue) {
        return readOrientation(defaultValue);
    }
}
