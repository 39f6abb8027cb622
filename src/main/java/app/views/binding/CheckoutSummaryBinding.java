/*
 * Holds the views of a checkout summary layout and of a second, toolbar-based layout in one set of
 * fields. Each constructor fixes its variant and assigns all sixteen view fields, with different
 * widget classes behind the same names. getRoot casts rootView back to a ScrollView for variant 0
 * and a CoordinatorLayout otherwise, and code reading the loosely typed fields has to cast them
 * according to the variant.
 */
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
import bindings.LocalPickupBinding;
import bindings.MerchantSectionBinding;

/**
 * Holds two layouts. Fields are typed View, Object or ViewBinding because one name holds different
 * types per variant: contentBinding is a LocalPickupBinding in variant 0 but a RecyclerView in
 * variant 1.
 */
public final class CheckoutSummaryBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final ViewGroup rootView;
    public final FancyPriceView addCellar;
    public final TextView addCellarTitle;
    public final View dividerView;
    /**
     * ViewBinding rather than a concrete class because variant 0 stores a CartSummaryBinding here.
     */
    public final ViewBinding summaryBinding;
    public final View confettiContainer;
    public final View contact;
    public final Object contentBinding;
    public final ViewBinding footerBinding;
    public final TextView email;
    public final ViewGroup extraView;
    public final TextView totalView;
    public final View orderNumber;
    public final View shippingView;
    public final View returnProfile;
    /**
     * Object because variant 0 stores a TextView here and a nested binding is not a View.
     */
    public final Object footerView;

    /**
     * Variant 0: ScrollView root; addCellar, dividerView and returnProfile are all
     * FancyPriceViews, contentBinding a LocalPickupBinding and footerBinding a
     * MerchantSectionBinding.
     */
    public CheckoutSummaryBinding(
            ScrollView rootView,
            FancyPriceView addCellar,
            TextView addCellarTitle,
            FancyPriceView dividerView,
            CartSummaryBinding summaryBinding,
            FrameLayout confettiContainer,
            SpannableTextView contact,
            LocalPickupBinding contentBinding,
            MerchantSectionBinding footerBinding,
            TextView email,
            ConstraintLayout extraView,
            TextView totalView,
            TextView orderNumber,
            TextView shippingView,
            FancyPriceView returnProfile,
            TextView footerView
    ) {
        this.variant = 0;
        this.rootView = rootView;
        this.addCellar = addCellar;
        this.addCellarTitle = addCellarTitle;
        this.dividerView = dividerView;
        this.summaryBinding = summaryBinding;
        this.confettiContainer = confettiContainer;
        this.contact = contact;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
        this.email = email;
        this.extraView = extraView;
        this.totalView = totalView;
        this.orderNumber = orderNumber;
        this.shippingView = shippingView;
        this.returnProfile = returnProfile;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        // Example: a binding from the first constructor has variant 0 and returns its ScrollView;
        // any other variant gets a CoordinatorLayout cast, which throws ClassCastException if
        // rootView is not one.
        switch (variant) {
            case 0:
                return (ScrollView) this.rootView;
            default:
                return (CoordinatorLayout) this.rootView;
        }
    }

    /**
     * Variant 1: footerView holds a ProgressBarFullscreenBinding, summaryBinding a ShipToBinding,
     * and footerBinding a ShipToWhiteBinding. totalView is a Button and returnProfile a Barrier.
     */
    public CheckoutSummaryBinding(
            CoordinatorLayout rootView,
            AppBarLayout dividerView,
            Barrier returnProfile,
            Button totalView,
            FancyPriceView addCellar,
            Group orderNumber,
            ImageView shippingView,
            TextView addCellarTitle,
            ProgressBarFullscreenBinding footerView,
            TextView email,
            ShipToBinding summaryBinding,
            Group confettiContainer,
            View contact,
            RecyclerView contentBinding,
            ShipToWhiteBinding footerBinding,
            Toolbar extraView
    ) {
        // Variant 1 assigns the same sixteen fields as variant 0, in a different order and with
        // other widget classes behind them.
        this.variant = 1;
        this.rootView = rootView;
        // dividerView holds the app bar in this layout.
        this.dividerView = dividerView;
        this.returnProfile = returnProfile;
        this.totalView = totalView;
        this.addCellar = addCellar;
        // orderNumber and confettiContainer hold constraint Groups here, which are Views but not
        // TextViews or FrameLayouts.
        this.orderNumber = orderNumber;
        // shippingView is an ImageView in this variant rather than a TextView.
        this.shippingView = shippingView;
        this.addCellarTitle = addCellarTitle;
        this.footerView = footerView;
        this.email = email;
        this.summaryBinding = summaryBinding;
        this.confettiContainer = confettiContainer;
        // contact is a plain View here, where variant 0 has a SpannableTextView.
        this.contact = contact;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
        // extraView holds the Toolbar, which fits the ViewGroup field since Toolbar is a
        // ViewGroup.
        this.extraView = extraView;
    }
}
