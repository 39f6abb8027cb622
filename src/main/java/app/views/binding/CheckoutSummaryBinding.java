package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.views.FancyPriceView;
import com.soltator.views.SpannableTextView;
import com.soltator.views.databinding.CartSummaryBinding;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;
import com.soltator.views.databinding.ShipToWhiteBinding;

import app.checkout.ShipToBinding;

/**
 * Holds two layouts. Fields are typed View, Object or ViewBinding because one name holds different
 * types per variant: contentBinding is a CtaButtonBinding in variant 0 but a RecyclerView in
 * variant 1.
 */
public final class CheckoutSummaryBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final ViewGroup rootView;
    public final FancyPriceView priceView;
    public final TextView titleView;
    public final View dividerView;
    public final ViewBinding summaryBinding;
    public final View containerView;
    public final View descriptionView;
    public final Object contentBinding;
    public final ViewBinding footerBinding;
    public final TextView noteView;
    public final ViewGroup extraView;
    public final TextView totalView;
    public final View taxView;
    public final View shippingView;
    public final View totalPriceView;
    public final Object footerView;

    public CheckoutSummaryBinding(
            ScrollView rootView,
            FancyPriceView priceView,
            TextView titleView,
            FancyPriceView dividerView,
            CartSummaryBinding summaryBinding,
            FrameLayout containerView,
            SpannableTextView descriptionView,
            CtaButtonBinding contentBinding,
            TextPanelBinding footerBinding,
            TextView noteView,
            ConstraintLayout extraView,
            TextView totalView,
            TextView taxView,
            TextView shippingView,
            FancyPriceView totalPriceView,
            TextView footerView
    ) {
        // Variant 0: the root is a ScrollView, and contentBinding and footerBinding are nested
        // bindings, not views.
        this.variant = 0;
        this.rootView = rootView;
        this.priceView = priceView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.summaryBinding = summaryBinding;
        this.containerView = containerView;
        this.descriptionView = descriptionView;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
        this.noteView = noteView;
        this.extraView = extraView;
        this.totalView = totalView;
        this.taxView = taxView;
        this.shippingView = shippingView;
        this.totalPriceView = totalPriceView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                // Each cast must match the root passed to the constructor: ScrollView for variant
                // 0, CoordinatorLayout for the rest.
                return (ScrollView) this.rootView;
            default:
                return (CoordinatorLayout) this.rootView;
        }
    }

    /**
     * Variant 1: footerView holds a ProgressBarFullscreenBinding, summaryBinding a ShipToBinding,
     * and footerBinding a ShipToWhiteBinding. totalView is a Button and totalPriceView a Barrier.
     */
    public CheckoutSummaryBinding(
            CoordinatorLayout rootView,
            AppBarLayout dividerView,
            Barrier totalPriceView,
            Button totalView,
            FancyPriceView priceView,
            Group taxView,
            ImageView shippingView,
            TextView titleView,
            ProgressBarFullscreenBinding footerView,
            TextView noteView,
            ShipToBinding summaryBinding,
            Group containerView,
            View descriptionView,
            RecyclerView contentBinding,
            ShipToWhiteBinding footerBinding,
            Toolbar extraView
    ) {
        // Variant 1 makes getRoot cast rootView to CoordinatorLayout, which this constructor
        // guarantees.
        this.variant = 1;
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.totalPriceView = totalPriceView;
        this.totalView = totalView;
        this.priceView = priceView;
        this.taxView = taxView;
        this.shippingView = shippingView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.noteView = noteView;
        this.summaryBinding = summaryBinding;
        this.containerView = containerView;
        this.descriptionView = descriptionView;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
        this.extraView = extraView;
    }
}
