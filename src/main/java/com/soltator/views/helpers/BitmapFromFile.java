package com.soltator.views.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

/**
 * Decodes pictures from files, e.g. a photo just taken, optionally scaled down to a size.
 */
public final class BitmapFromFile {
    private BitmapFromFile() {
    }

    public static Bitmap getBitmapFromPath(String path) {
        return path != null ? BitmapFactory.decodeFile(path) : null;
    }

    public static Bitmap getBitmapFromFile(File file) {
        return file != null ? getBitmapFromPath(file.getAbsolutePath()) : null;
    }

    /** A file:// URI's picture, or null for other URIs and unreadable files. */
    public static Bitmap getBitmapFromUri(Uri uri) {
        return uri != null && uri.getPath() != null ? getBitmapFromPath(uri.getPath()) : null;
    }

    /** The picture decoded at the smallest power-of-two reduction that still covers the size. */
    public static Bitmap getBitmapFromFileScaled(File file, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
