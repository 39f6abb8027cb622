/*
 * Picasso target that shows a loaded image over a background in the image's dominant color. It
 * swaps in placeholders while loading and after a failure. Picasso holds targets only weakly, so
 * the caller must keep a reference until the load ends.
 */
package app.market.band;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import app.campaign2.ImageTransforms;
import com.soltator.elbevik.R;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

public final class MoodImageTarget implements Target {
    public final ImageView imageView;

    public MoodImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // ruby_bold is the fallback color passed to the dominant-color helper.
        imageView.setBackgroundColor(ImageTransforms.dominantColor(bitmap, ContextCompat.getColor(imageView.getContext(), R.color.ruby_bold), 2));
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Log.e("h0", "Exception while loading mood image:" + e.getMessage());
        // On failure both the background and the image are set, so no earlier bitmap or color
        // remains.
        imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
        imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }
}
