/*
 * Gives a Material chip an icon that Picasso fetches from a URI. Once the bitmap arrives it
 * becomes the chip icon and is made visible, while a failed load or the loading phase leaves the
 * chip unchanged.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Chip of a filter value, with an icon that may come from the network.
 */
public class FilterChip extends Chip {
    public Target iconTarget;

    public FilterChip(Context context) {
        super(context);
    }

    public FilterChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image at the URI as the chip's icon. */
    public static void setIconUri(final FilterChip chip, Uri uri) {
        // The target is stored in a field of the chip because Picasso holds targets only weakly;
        // without this reference the callback could be collected before the image arrives.
        chip.iconTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                chip.setChipIcon(new BitmapDrawable(chip.getResources(), bitmap));
                chip.setChipIconVisible(true);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Each call replaces the stored target, so only the latest request keeps a strong
        // reference.
        Picasso.get().load(uri).into(chip.iconTarget);
    }
}
