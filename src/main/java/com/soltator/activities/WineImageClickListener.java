/*
 * Opens a full image view for a wine's image URI when tapped, passing along the list's wine image
 * view; a null URI makes the tap do nothing.
 */
package com.soltator.activities;

import android.net.Uri;
import android.view.View;

import com.soltator.views.ViewUtils;

public final class WineImageClickListener implements View.OnClickListener {
    public final WineListForChangeWine wineList;

    public final Uri imageUri;

    public WineImageClickListener(WineListForChangeWine wine, Uri imageUri) {
        this.wineList = wine;
        this.imageUri = imageUri;
    }

    @Override
    public final void onClick(View view) {
        Uri imageUri = this.imageUri;
        if (imageUri != null) {
            ViewUtils.startShowImageActivity(wineList, imageUri.toString(), wineList.wineImageView, null);
        }
    }
}
