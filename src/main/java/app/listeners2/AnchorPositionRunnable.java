package app.listeners2;

import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Places the translation bubble at the text it was opened from: the anchor arrow at the text's
 * left edge, the bubble below the text when the text lies in the upper half of the screen, else
 * above it.
 */
public final class AnchorPositionRunnable implements Runnable {
    public final TranslationOverlayActivity activity;
    public final int anchorTop;
    public final DisplayMetrics displayMetrics;
    public final ImageView anchor;
    public final ScrollView scrollView;
    public final RelativeLayout.LayoutParams params;
    public final int anchorLeft;
    public final int anchorHeight;

    public AnchorPositionRunnable(TranslationOverlayActivity activity, int anchorTop, DisplayMetrics displayMetrics, ImageView anchor, ScrollView scrollView, RelativeLayout.LayoutParams params, int anchorLeft, int anchorHeight) {
        this.activity = activity;
        this.anchorTop = anchorTop;
        this.displayMetrics = displayMetrics;
        this.anchor = anchor;
        this.scrollView = scrollView;
        this.params = params;
        this.anchorLeft = anchorLeft;
        this.anchorHeight = anchorHeight;
    }

    @Override
    public void run() {
        boolean below = this.anchorTop + this.anchorHeight / 2 < this.displayMetrics.heightPixels / 2;
        this.params.leftMargin = this.anchorLeft;
        if (below) {
            this.params.topMargin = this.anchorTop + this.anchorHeight;
            this.anchor.setLayoutParams(this.params);
            this.scrollView.setY(this.anchorTop + this.anchorHeight + this.anchor.getHeight());
        } else {
            this.params.topMargin = this.anchorTop - this.anchor.getHeight();
            this.anchor.setLayoutParams(this.params);
            this.anchor.setRotation(180.0f);
            this.scrollView.setY(Math.max(0, this.anchorTop - this.anchor.getHeight() - this.scrollView.getHeight()));
        }
    }
}
