/*
 * Runnable that starts a Picasso load of a URI into an ImageView, with the request options picked
 * by kind. Kinds 0 and 1 build the same request, while any other kind adds an error placeholder
 * and keeps Picasso's fade. Picasso requires into() to be called on the main thread, so the
 * runnable has to run there.
 */
package app.market2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.net.Uri;
import android.widget.ImageView;

import com.soltator.elbevik.R;
import com.soltator.elbevik.fragments.MixedCaseFragment;

import app.market.band.SuperCardAdapter;

import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public final class BottleImageLoader implements Runnable {
    public final int kind;
    public final Uri uri;
    public final ImageView view;

    public BottleImageLoader(Uri uri, ImageView imageView, int kind) {
        this.kind = kind;
        this.uri = uri;
        this.view = imageView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // RequestCreator setters change the same builder, so their return values can be
                // ignored; fit() waits until the view has been measured.
                RequestCreator request = Picasso.get().load(this.uri);
                request.noFade();
                request.centerInside();
                request.fit();
                request.into(this.view, null);
                return;
            case 1:
                Uri uri = this.uri;
                ImageView imageView = this.view;
                Pattern pattern = SuperCardAdapter.multiNewlinePattern;
                RequestCreator imageRequest = Picasso.get().load(uri);
                imageRequest.noFade();
                imageRequest.centerInside();
                imageRequest.fit();
                imageRequest.into(imageView, null);
                return;
            default:
                Uri uri2 = this.uri;
                ImageView imageView2 = this.view;
                SimpleDateFormat simpleDateFormat = MixedCaseFragment.dateFormat;
                RequestCreator bottleRequest = Picasso.get().load(uri2);
                bottleRequest.fit();
                // Only this branch swaps in bottle_placeholder when loading fails.
                bottleRequest.error(R.drawable.bottle_placeholder);
                bottleRequest.centerInside();
                bottleRequest.into(imageView2, null);
                return;
        }
    }
}
