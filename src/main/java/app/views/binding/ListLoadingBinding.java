/*
 * Holds the views of two loading-list layouts: variant 2 is rooted at a RelativeLayout kept in
 * rootLayout, variant 3 at the ConstraintLayout in container, and getRoot picks between them.
 */
package app.views.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListLoadingBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final View rootLayout;
    public final ConstraintLayout container;
    public final View messageView;
    public final View contentView;
    public final View overlayView;
    public final View loaderContainer;

    /**
     * Variant 3: container is the root, while rootLayout holds a TextView and contentView a
     * Guideline.
     */
    public ListLoadingBinding(
            ConstraintLayout container,
            Guideline contentView,
            ImageView overlayView,
            ConstraintLayout loaderContainer,
            TextView rootLayout,
            TextView messageView
    ) {
        this.variant = 3;
        this.container = container;
        this.contentView = contentView;
        this.overlayView = overlayView;
        this.loaderContainer = loaderContainer;
        this.rootLayout = rootLayout;
        this.messageView = messageView;
    }

    /**
     * Every branch returns container unchanged.
     */
    public final ConstraintLayout getContainer() {
        switch (variant) {
            case 0:
                return this.container;
            case 1:
                return this.container;
            default:
                return this.container;
        }
    }

    /**
     * Variant 2: RelativeLayout root; messageView holds a ProgressBar and both contentView and
     * overlayView hold RecyclerViews.
     */
    public ListLoadingBinding(
            RelativeLayout rootLayout,
            ConstraintLayout container,
            ProgressBar messageView,
            RecyclerView contentView,
            RecyclerView overlayView,
            ConstraintLayout loaderContainer
    ) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.container = container;
        this.messageView = messageView;
        this.contentView = contentView;
        this.overlayView = overlayView;
        this.loaderContainer = loaderContainer;
    }

    @Override
    public final View getRoot() {
        // Only variant 2 returns rootLayout, cast to RelativeLayout; every other variant returns
        // container, so a variant 3 binding yields its ConstraintLayout rather than the TextView
        // in rootLayout.
        switch (variant) {
            case 0:
                return getContainer();
            case 1:
                return getContainer();
            case 2:
                return (RelativeLayout) this.rootLayout;
            default:
                return getContainer();
        }
    }
}
