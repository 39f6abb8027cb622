/*
 * Holds a panel's root, action, title, icon and body views for two layouts that both use a
 * ConstraintLayout root, so getRoot needs no per-variant cast.
 */
package app.views.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.SpannableTextView;

public final class TextPanelBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final View actionView;
    public final TextView titleView;
    public final View iconView;
    public final TextView bodyView;

    /**
     * Variant 0: iconView holds a TextView and actionView any View.
     */
    public TextPanelBinding(
            ConstraintLayout rootLayout,
            View actionView,
            TextView titleView,
            TextView iconView,
            TextView bodyView
    ) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.actionView = actionView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.bodyView = bodyView;
    }

    @Override
    public final View getRoot() {
        // Both branches return the same ConstraintLayout through getRootLayout.
        switch (variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * Returns rootLayout as stored; the field is already typed ConstraintLayout, so no cast is
     * needed.
     */
    public final ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * Variant 1: actionView is a Button and iconView an image view, and the parameters come in a
     * different order from variant 0, with iconView before titleView.
     */
    public TextPanelBinding(
            ConstraintLayout rootLayout,
            Button actionView,
            AppCompatImageView iconView,
            TextView titleView,
            SpannableTextView bodyView
    ) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.actionView = actionView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }
}
