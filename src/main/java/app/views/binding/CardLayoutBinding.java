/*
 * Holds a CoordinatorLayout root and a FrameLayout container from a card layout, with getRoot
 * returning the root.
 */
package app.views.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardLayoutBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FrameLayout container;

    public CardLayoutBinding(
            CoordinatorLayout root,
            FrameLayout container,
            MaterialCardView cardView,
            Button cardTitleView,
            TextView cardStatusView
    ) {
        this.root = root;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        // There is a single layout shape here, so no variant switch or cast is needed.
        return this.root;
    }
}
