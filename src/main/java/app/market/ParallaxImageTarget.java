/*
 * Picasso target that hands a loaded bitmap to the activity's view pager as its parallax image.
 * The prepare and failure callbacks never call setParallax, so a failed load leaves the pager
 * showing whatever background it already had.
 */
package app.market;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.soltator.elbevik.activities.BaseMixedCaseActivity;

public final class ParallaxImageTarget implements Target {
    public final BaseMixedCaseActivity activity;

    public ParallaxImageTarget(BaseMixedCaseActivity baseMixedCaseActivity) {
        this.activity = baseMixedCaseActivity;
    }

    @Override
    public final void onBitmapFailed(Exception error, Drawable placeHolderDrawable) {
        int i = BaseMixedCaseActivity.PAGE_START;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.activity.viewPager.setParallax(bitmap);
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
        int i = BaseMixedCaseActivity.PAGE_START;
    }
}
