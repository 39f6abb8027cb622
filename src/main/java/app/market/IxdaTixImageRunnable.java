/*
 * A deferred task that swaps the preview screen's image to the stored resource through the shared
 * animation helper. When withText is set, it also changes the caption to the stored text.
 */
package app.market;

import android.widget.ImageView;

import com.soltator.elbevik.activities.IxdaTixPreviewBaseActivity;
import com.soltator.views.AnimationUtils;

public final class IxdaTixImageRunnable implements Runnable {
    public final int imageRes;
    public final String text;
    public final IxdaTixPreviewBaseActivity activity;
    public final boolean withText;

    public IxdaTixImageRunnable(IxdaTixPreviewBaseActivity context, int image, boolean shouldChangeText, String newText) {
        activity = context;
        imageRes = image;
        withText = shouldChangeText;
        text = newText;
    }

    @Override
    public final void run() {
        IxdaTixPreviewBaseActivity ixdaTixPreviewBaseActivity = activity;
        int imageRes = this.imageRes;
        boolean withText = this.withText;
        String text = this.text;
        // The image changes on every run. When withText is false the text is never read, so it may
        // be null.
        AnimationUtils.changeImage((ImageView) ixdaTixPreviewBaseActivity.binding.imageView, imageRes);
        if (withText) {
            AnimationUtils.changeText(ixdaTixPreviewBaseActivity.binding.textView, text);
        }
    }
}
