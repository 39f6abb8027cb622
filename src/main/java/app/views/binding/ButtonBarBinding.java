/*
 * Holds the views of several button-bar layouts behind one set of fields, recording which layout
 * was used in a variant number. Each typed constructor fixes its variant (0, 1 or 2) and the field
 * types it fills, while the general constructor takes the variant from the caller. getRoot uses
 * the variant to cast the stored root back to that layout's root class, delegating
 * ConstraintLayout roots to getRootLayout.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final ViewGroup rootLayout;
    public final View extraView;
    public final TextView titleView;
    public final View frameView;
    public final View firstButton;
    public final View secondButton;
    public final View actionButton;

    /**
     * General constructor for ConstraintLayout-rooted layouts; the caller picks the variant, which
     * must not be 0 or 1 because getRoot casts those roots to CoordinatorLayout or RelativeLayout.
     */
    public ButtonBarBinding(
            ConstraintLayout rootLayout,
            TextView titleView,
            View firstButton,
            View secondButton,
            View extraView,
            View frameView,
            View actionButton,
            int variant
    ) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.extraView = extraView;
        this.frameView = frameView;
        this.actionButton = actionButton;
    }

    /**
     * Variant 0: CoordinatorLayout root, with the three trailing TextViews filling the two button
     * fields and extraView.
     */
    public ButtonBarBinding(
            CoordinatorLayout rootLayout,
            TextView titleView,
            FrameLayout frameView,
            Button actionButton,
            TextView firstButton,
            TextView secondButton,
            TextView extraView
    ) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.frameView = frameView;
        this.actionButton = actionButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.extraView = extraView;
    }

    /**
     * Variant 1: RelativeLayout root; frameView holds an ImageView, actionButton a Toolbar, and
     * extraView a LinearLayout.
     */
    public ButtonBarBinding(
            RelativeLayout rootLayout,
            LinearLayout extraView,
            TextView titleView,
            ImageView frameView,
            TextView firstButton,
            TextView secondButton,
            Toolbar actionButton
    ) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.extraView = extraView;
        this.titleView = titleView;
        this.frameView = frameView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.actionButton = actionButton;
    }

    /**
     * Variant 2: titleView and both buttons are MaterialButtons, which fit the TextView field
     * because MaterialButton is a TextView subclass.
     */
    public ButtonBarBinding(
            ConstraintLayout rootLayout,
            MaterialButton titleView,
            MaterialButton firstButton,
            MaterialButton secondButton,
            FrameLayout frameView,
            AppCompatImageView extraView,
            Button actionButton
    ) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.frameView = frameView;
        this.extraView = extraView;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        // Returns the stored root cast to the variant's root class; for example a binding built by
        // the RelativeLayout constructor has variant 1 and returns that RelativeLayout.
        switch (variant) {
            case 0:
                return (CoordinatorLayout) this.rootLayout;
            case 1:
                return (RelativeLayout) this.rootLayout;
            case 2:
                return getRootLayout();
            case 3:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    public final ConstraintLayout getRootLayout() {
        // Every branch casts to ConstraintLayout, so calling this on a variant 0 or 1 binding
        // throws ClassCastException.
        switch (variant) {
            case 2:
                return (ConstraintLayout) this.rootLayout;
            case 3:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }
}
