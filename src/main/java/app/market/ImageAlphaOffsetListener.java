/*
 * Turns the app bar's collapse offset into the image's alpha.
 */
package app.market;

import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;

public final class ImageAlphaOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ImageView imageView;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int n) {
        ImageView imageView2 = this.imageView;
        // Fades the image out as the app bar collapses.
        float f2 = (Math.round(Math.abs((float) n / appBarLayout.getTotalScrollRange()) * 255.0f) - 53) / 75.0f;
        double d2 = Math.log(f2);
        imageView2.setImageAlpha(255 - Math.max((int) (d2 * 255.0), 0));
    }

    public ImageAlphaOffsetListener(ImageView imageView) {
        this.imageView = imageView;
    }
}
