/*
 * Loads a captured image file into the retake fragment's preview through Picasso, scaled to fit
 * within 480 by 640 without enlarging smaller images. If Picasso fails, the file is decoded
 * directly within the same bounds. On either outcome the scanning callback's onCancel is called.
 */
package com.soltator.fragments;

import com.soltator.views.helpers.BitmapFromFile;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public final class ImageLoadTask implements Runnable {
    public final ScanningFragmentForRetake fragment;
    public final File imageFile;
    public final ScanningFragmentForRetake.ScanningCallbacks callback;

    public ImageLoadTask(ScanningFragmentForRetake scanningFragmentForRetake, File file, ScanningFragmentForRetake.ScanningCallbacks scanningCallbacks) {
        this.fragment = scanningFragmentForRetake;
        this.imageFile = file;
        this.callback = scanningCallbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Callback loadCallback = new Callback() {
            // Both branches end in onCancel, so the caller is notified whether the preview came
            // from Picasso or from the direct decode.
            @Override // images.ImageLoadCallback
            public final void onError(Exception exc) {
                // Fall back to decoding the file directly.
                ImageLoadTask.this.fragment.previewImage.setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(ImageLoadTask.this.imageFile, 480, 640));
                ImageLoadTask.this.callback.onCancel();
            }

            @Override // images.ImageLoadCallback
            public final void onSuccess() {
                ImageLoadTask.this.callback.onCancel();
            }
        };
        RequestCreator load = Picasso.get().load(this.imageFile);
        load.resize(480, 640);
        // centerInside keeps the aspect ratio inside the resize box, and onlyScaleDown leaves
        // images already smaller than 480 by 640 at their own size.
        load.centerInside();
        load.onlyScaleDown();
        load.into(this.fragment.previewImage, loadCallback);
    }
}
