/*
 * Picasso target that fills one ImageView. While loading it shows a square placeholder; on failure
 * it shows a red placeholder background behind that placeholder; on success it shows the bitmap
 * over a background colour taken from the bitmap. Picasso holds targets only weakly, so the caller
 * must keep this object alive until loading ends.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import app.campaign2.ImageTransforms;
import com.soltator.activities.ActivityConstants;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import soltator.web.app.R;

public final class ImageLoadCallback implements Target
{
    public final ImageView imageView;

    public ImageLoadCallback(ImageView imageView)
    {
        this.imageView = imageView;
    }

    @Override // com.squareup.picasso.Target
    public final void onBitmapFailed(Exception exc, Drawable drawable)
    {
        int unused = ActivityConstants.STATIC_MARKER;
        // The failure message is logged under the VintageDetailsActivity tag.
        Log.e("VintageDetailsActivity", android.support.v4.media.e_2.h("Exception while loading moodimage:").append(exc.getMessage()).toString());
        this.imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
        this.imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }

    @Override // com.squareup.picasso.Target
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadSource)
    {
        // The background is set before the bitmap. Its colour comes from dominantColor, given the
        // bitmap, the ruby_bold colour resolved through the view's context, and 2.
        this.imageView.setBackgroundColor(ImageTransforms.dominantColor(bitmap, ContextCompat.getColor(this.imageView.getContext(), R.color.ruby_bold), 2));
        this.imageView.setImageBitmap(bitmap);
    }

    @Override // com.squareup.picasso.Target
    public final void onPrepareLoad(Drawable drawable)
    {
        this.imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }
}
