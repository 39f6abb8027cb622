/*
 * Picasso Target that puts a loaded bitmap on the left of the taste-profile holder's
 * set-preferences button, built with the adapter's activity resources. The failure and prepare
 * callbacks do nothing, so whatever drawable the button already had stays in place.
 */
package app.market.bands;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class CompoundDrawableTarget implements Target
{
    public final TasteProfileAdapter adapter;

    public final TasteProfileAdapter.TasteProfileHolder holder;

    public CompoundDrawableTarget(TasteProfileAdapter tasteProfileAdapter, TasteProfileAdapter.TasteProfileHolder tasteProfileHolder)
    {
        adapter = tasteProfileAdapter;
        holder = tasteProfileHolder;
    }

    @Override
    public final void onBitmapFailed(Exception exception, Drawable drawable)
    {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadSource)
    {
        // The top, right and bottom slots are cleared, leaving only the left image.
        holder.setPreferences.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(adapter.activity.getResources(), bitmap), null, null, null);
    }

    @Override
    public final void onPrepareLoad(Drawable drawable)
    {
    }
}
