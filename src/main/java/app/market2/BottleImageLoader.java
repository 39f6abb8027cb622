package app.market2;

import android.net.Uri;
import android.widget.ImageView;

import com.soltator.elbevik.R$drawable;
import com.soltator.elbevik.fragments.MixedCaseFragment;

import app.market.band.SuperCardAdapter;

import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * Runnable that starts one image load into view. Kinds 0 and 1 build the same request with the
 * same steps; any other kind takes the default branch.
 */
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
        // The default branch differs in order: it sets d before b and also passes
        // bottle_placeholder to m, which kinds 0 and 1 never do.
        switch (this.kind) {
            case 0:
                il.x_2 request = il.t_2.d().f(this.uri);
                request.c = true;
                request.b();
                request.d = true;
                request.i(this.view, null);
                return;
            case 1:
                Uri uri = this.uri;
                ImageView imageView = this.view;
                Pattern pattern = SuperCardAdapter.multiNewlinePattern;
                il.x_2 imageRequest = il.t_2.d().f(uri);
                imageRequest.c = true;
                imageRequest.b();
                imageRequest.d = true;
                imageRequest.i(imageView, null);
                return;
            default:
                Uri uri2 = this.uri;
                ImageView imageView2 = this.view;
                SimpleDateFormat simpleDateFormat = MixedCaseFragment.dateFormat;
                il.x_2 bottleRequest = il.t_2.d().f(uri2);
                bottleRequest.d = true;
                bottleRequest.m(R$drawable.bottle_placeholder);
                bottleRequest.b();
                bottleRequest.i(imageView2, null);
                return;
        }
    }
}
