/*
 * Binds the mixed_case_banner_binder layout, whose ConstraintLayout root is exposed both through
 * getRoot and as mixedCaseBannerContainer. inflate creates the view from the layout and passes it
 * to bind. bind looks up the get_this_wine text, the MixedCaseBottlesView and the price text in
 * that order, and throws with the resource name of the first one absent. The @NonNull marks hold
 * because bind constructs a binding only after every lookup has returned a view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class MixedCaseBannerBinderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView getThisWine;

    /**
     * The same object as rootView; two fields refer to the one container.
     */
    @NonNull
    public final ConstraintLayout mixedCaseBannerContainer;

    @NonNull
    public final MixedCaseBottlesView mixedCaseView;

    @NonNull
    public final TextView price;

    private MixedCaseBannerBinderBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView getThisWine,
                                         @NonNull ConstraintLayout mixedCaseBannerContainer,
                                         @NonNull MixedCaseBottlesView mixedCaseView,
                                         @NonNull TextView price) {
        this.rootView = rootView;
        this.getThisWine = getThisWine;
        this.mixedCaseBannerContainer = mixedCaseBannerContainer;
        this.mixedCaseView = mixedCaseView;
        this.price = price;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MixedCaseBannerBinderBinding inflate(@NonNull LayoutInflater inflater) {
        // With attachToRoot false the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MixedCaseBannerBinderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.mixed_case_banner_binder, parent, false);
        // attachToRoot true needs a non-null parent, or addView throws.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MixedCaseBannerBinderBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.get_this_wine;
            TextView getThisWine = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (getThisWine == null) {
                break missingId;
            }

            // The container id belongs to the root itself, so it is taken by a cast, not a child
            // lookup; this step cannot report missing and leaves id unchanged.
            ConstraintLayout mixedCaseBannerContainer = (ConstraintLayout) rootView;

            id = R.id.mixed_case_view;
            // The view under this id must be a MixedCaseBottlesView or a subclass; another class
            // gives a ClassCastException, not the missing-view error.
            MixedCaseBottlesView mixedCaseView = (MixedCaseBottlesView) ViewBindings.findChildViewById(rootView, id);
            if (mixedCaseView == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            return new MixedCaseBannerBinderBinding((ConstraintLayout) rootView, getThisWine,
                    mixedCaseBannerContainer, mixedCaseView, price);
        }
        // id still holds the lookup that failed, so the message names exactly one view even when
        // several are missing.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
