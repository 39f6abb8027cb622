/*
 * Wraps the view tree inflated from the alternative_wine_text_footer_bottom_sheet layout and
 * exposes six of its child views as final fields. Both inflate overloads create the tree and pass
 * it to bind. bind can also be called directly on a tree inflated elsewhere. It resolves the
 * children in a fixed order and builds the object only when every lookup succeeded. A single
 * absent child aborts the binding, so each instance has every child field non-null.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.views.R;
import com.soltator.views.ShimmerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AlternativeWineTextFooterBottomSheetBinding implements ViewBinding {
    /**
     * The FrameLayout at the top of the layout; it is private and reachable only through getRoot.
     */
    private final FrameLayout rootView;
    public final ImageView imgBottle;
    public final ImageView imgBottleMask;
    public final ImageView loadingShop;
    public final ShimmerView shopAlternativeShimmer;
    public final TextView tvCharacteristics;
    public final TextView tvTrySimilarWine;

    private AlternativeWineTextFooterBottomSheetBinding(FrameLayout rootView, ImageView imgBottle, ImageView imgBottleMask, ImageView loadingShop, ShimmerView shopAlternativeShimmer, TextView tvCharacteristics, TextView tvTrySimilarWine) {
        this.rootView = rootView;
        this.imgBottle = imgBottle;
        this.imgBottleMask = imgBottleMask;
        this.loadingShop = loadingShop;
        this.shopAlternativeShimmer = shopAlternativeShimmer;
        this.tvCharacteristics = tvCharacteristics;
        this.tvTrySimilarWine = tvTrySimilarWine;
    }

    @Override // s4.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    public static AlternativeWineTextFooterBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AlternativeWineTextFooterBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent, while a given parent still supplies layout params. Passing
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.alternative_wine_text_footer_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlternativeWineTextFooterBottomSheetBinding bind(View rootView) {
        // id tracks the lookup in progress, so a failed search leaves the exact view's id for the
        // error. For example, if img_bottle and img_bottle_mask are found but loading_shop is not,
        // id ends as R.id.loading_shop.
        int id = R.id.img_bottle;
        ImageView imgBottle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_bottle);
        if (imgBottle != null) {
            id = R.id.img_bottle_mask;
            ImageView imgBottleMask = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_bottle_mask);
            if (imgBottleMask != null) {
                id = R.id.loading_shop;
                ImageView loadingShop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.loading_shop);
                if (loadingShop != null) {
                    id = R.id.shop_alternative_shimmer;
                    ShimmerView shopAlternativeShimmer = (ShimmerView) ViewBindings.findChildViewById(rootView, R.id.shop_alternative_shimmer);
                    if (shopAlternativeShimmer != null) {
                        id = R.id.tv_characteristics;
                        TextView tvCharacteristics = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_characteristics);
                        if (tvCharacteristics != null) {
                            id = R.id.tv_try_similar_wine;
                            TextView tvTrySimilarWine = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_try_similar_wine);
                            if (tvTrySimilarWine != null) {
                                // The root is cast rather than searched, because findChildViewById
                                // looks only below the root; a root of another type fails here
                                // with a ClassCastException.
                                return new AlternativeWineTextFooterBottomSheetBinding((FrameLayout) rootView, imgBottle, imgBottleMask, loadingShop, shopAlternativeShimmer, tvCharacteristics, tvTrySimilarWine);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the resource name turns the numeric id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
