/*
 * Holds typed references to the five child views of the merchant_item layout, with a LinearLayout
 * root. Both inflate overloads end in the three-argument form, which inflates the layout, adds it
 * to the parent only on request, and hands the root to bind. bind looks up each child by id in a
 * fixed order and either returns a filled binding or throws naming the first id it could not find.
 * The fields are final and set only in the private constructor, so a binding exists only once
 * every view has been found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class MerchantItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so a layout whose root is another
     * class fails there with ClassCastException.
     */
    private final LinearLayout rootView;

    public final TextView description;

    public final ShapeableImageView image;

    public final ImageView location;

    public final TextView locationText;

    public final TextView merchantName;

    private MerchantItemBinding(LinearLayout rootView, TextView description,
                                ShapeableImageView image, ImageView location, TextView locationText,
                                TextView merchantName) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.location = location;
        this.locationText = locationText;
        this.merchantName = merchantName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MerchantItemBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the layout is inflated without a parent's layout params and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static MerchantItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the layout
        // root and not the parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.merchant_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MerchantItemBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // The labeled block sends any failed lookup straight to the throw below with id still
        // holding the failing id; if image is absent, for example, id is R.id.image on exit and
        // the later views are never looked up.
        missingId: {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.location;
            ImageView location = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.location_text;
            TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.merchant_name;
            TextView merchantName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (merchantName == null) {
                break missingId;
            }

            return new MerchantItemBinding((LinearLayout) rootView, description, image, location,
                    locationText, merchantName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
