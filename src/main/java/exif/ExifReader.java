package exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF orientation of an image file; a file whose EXIF data cannot be read throws, as
 * ExifInterface does.
 */
public final class ExifReader {
    public ExifInterface exif;

    public ExifReader(String path) throws IOException {
        exif = new ExifInterface(path);
    }

    public int readOrientation(int defaultValue) {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue);
    }

    public int getOrientation(int defaultValue) {
        return readOrientation(defaultValue);
    }
}
