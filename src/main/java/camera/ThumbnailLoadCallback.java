/*
 * Picasso callback for a quick-compare thumbnail. Success needs nothing more. On error, it decodes
 * the image straight from the URI and shows it in the holder, leaving the view unchanged if
 * decoding yields null.
 */
package camera;

import android.graphics.Bitmap;
import android.net.Uri;

import com.soltator.views.helpers.BitmapFromFile;

import com.squareup.picasso.Callback;

public final class ThumbnailLoadCallback implements Callback {
    public final Uri uri;
    public final QuickCompareAdapter.QuickCompareViewHolder holder;

    public ThumbnailLoadCallback(Uri uri, QuickCompareAdapter.QuickCompareViewHolder quickCompareViewHolder) {
        this.uri = uri;
        this.holder = quickCompareViewHolder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        Bitmap bitmapFromUri = BitmapFromFile.getBitmapFromUri(this.uri);
        if (bitmapFromUri != null) {
            holder.image.setImageBitmap(bitmapFromUri);
        }
    }
}
