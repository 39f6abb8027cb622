/*
 * Passes the result of a Picasso load of the scan picture back to UnmatchedPreviewActivity,
 * falling back on a direct decode of the URI when the load fails.
 */
package com.soltator.activities;

import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Callback;
import com.soltator.views.helpers.BitmapFromFile;

public final class ImageLoadCallback implements Callback {

    public final Uri uri;

    public final UnmatchedPreviewActivity activity;

    public ImageLoadCallback(UnmatchedPreviewActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onSuccess() {
        activity.supportStartPostponedEnterTransition();
    }

    @Override
    public final void onError(Exception e) {
        Bitmap bitmap = BitmapFromFile.getBitmapFromUri(uri);
        if (bitmap != null) {
            activity.userImage.setImageBitmap(bitmap);
        }
        // Runs whether or not the decode produced a bitmap, so the postponed enter transition is
        // resumed on every error path.
        activity.supportStartPostponedEnterTransition();
    }
}
