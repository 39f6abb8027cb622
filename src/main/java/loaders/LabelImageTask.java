package loaders;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

/**
 * Runnable that loads an image into a view once posted; told apart by kind.
 * Kind 19: a wine's label in a mixed case, fitted and centred, the thumbnail placeholder on error.
 */
public final class LabelImageTask implements Runnable {
    public final int kind;
    public final Uri uri;
    public final ImageView view;

    public LabelImageTask(int kind, Uri uri, ImageView view) {
        this.kind = kind;
        this.uri = uri;
        this.view = view;
    }

    @Override
    public final void run() {
        RequestCreator request = Picasso.get().load(this.uri);
        request.fit();
        request.error(R.drawable.thumbnail_placeholder);
        request.centerInside();
        request.into(this.view, null);
    }
}
