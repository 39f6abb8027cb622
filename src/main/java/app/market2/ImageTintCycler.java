/*
 * Runnable that rotates a ViewAnimator's children and tints an image to match the child now shown.
 * Each run advances the animator when it has more than one child, reads an Integer colour resource
 * id from the current child's tag and applies it as the image tint. It then posts a fresh copy of
 * itself on the animator, so one initial post keeps the cycle going.
 */
package app.market2;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ViewAnimator;

/**
 * Shows the animator's next child every three seconds and tints the image with
 * the colour resource stored in the current child's tag.
 */
public final class ImageTintCycler implements Runnable {
    /**
     * Only checked for null at the start of run; its state is not used here.
     */
    public final ExploreResultsAdapter adapter;
    public final ViewAnimator animator;
    public final Context context;
    public final ImageView imageView;

    public ImageTintCycler(ExploreResultsAdapter exploreResultsAdapter, ViewAnimator viewAnimator, ImageView imageView2, Context context2) {
        this.adapter = exploreResultsAdapter;
        this.animator = viewAnimator;
        this.imageView = imageView2;
        this.context = context2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExploreResultsAdapter exploreResultsAdapter = this.adapter;
        ViewAnimator viewAnimator = this.animator;
        ImageView imageView2 = this.imageView;
        Context context2 = this.context;
        // Throws NullPointerException before the try when the adapter is null, so that case is
        // neither caught nor reposted.
        exploreResultsAdapter.getClass();
        try {
            // With a single child the animator stays put, but the tint is still reapplied from
            // that child.
            if (viewAnimator.getChildCount() > 1) {
                viewAnimator.showNext();
            }
            // The current child's tag must be an Integer colour resource id; a missing or wrong
            // tag makes this throw.
            imageView2.setImageTintList(ContextCompat.getColorStateList(context2, (Integer) viewAnimator.getCurrentView().getTag()));
        } catch (Exception e) {
        } finally {
            // Runs after success or a swallowed exception alike, so a bad tag skips one tint but
            // not the next cycle.
            viewAnimator.postDelayed(new ImageTintCycler(exploreResultsAdapter, viewAnimator, imageView2, context2), 3000);
        }
    }
}
