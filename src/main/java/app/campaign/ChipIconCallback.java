/*
 * Picasso target that shows a loaded bitmap as the icon of the holder's chip. It wraps the bitmap
 * in a drawable built with the activity's resources, removes the chip's start padding and sizes
 * the icon at 30 dp. A failed load or the prepare step leaves the chip unchanged.
 */
package app.campaign;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.soltator.views.ViewUtils;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

public final class ChipIconCallback implements Target {
    public final MixedCaseBinder.MixedCaseViewHolder holder;
    public final Activity activity;

    public ChipIconCallback(MixedCaseBinder.MixedCaseViewHolder mixedCaseViewHolder, FragmentActivity fragmentActivity) {
        holder = mixedCaseViewHolder;
        activity = fragmentActivity;
    }

    @Override
    public final void onBitmapFailed(Exception exc, Drawable drawable) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        holder.chip.setChipIcon(new BitmapDrawable(activity.getResources(), bitmap));
        holder.chip.setChipStartPadding(0.0f);
        // The icon size is converted from 30 dp to pixels, so its pixel value depends on the
        // activity's screen density.
        holder.chip.setChipIconSize(ViewUtils.dipToPixelNew(activity, 30.0f));
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
    }
}
