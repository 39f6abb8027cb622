/*
 * Picasso completion callback that colors the background behind an ImageView: a placeholder
 * drawable when the load fails, or a color taken from the loaded bitmap when it succeeds.
 */
package app.market2;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Callback;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.soltator.elbevik.R;

import app.campaign2.ImageTransforms;

public final class BackgroundColorCallback implements Callback {
    public final ImageView imageView;

    public BackgroundColorCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onError(Exception e) {
        this.imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
    }

    @Override
    public final void onSuccess() {
        // Assumes Picasso left a BitmapDrawable in the view; ruby_bold is the fallback color
        // handed to dominantColor.
        int color = ImageTransforms.dominantColor(((BitmapDrawable) this.imageView.getDrawable()).getBitmap(),
                ContextCompat.getColor(this.imageView.getContext(), R.color.ruby_bold), 2);
        this.imageView.setBackgroundColor(color);
    }
}
