/*
 * Binds the available_vintage_item layout, whose root LinearLayout doubles as the container field,
 * and looks up its heading and subtitle text views. Both inflate overloads hand the inflated tree
 * to bind, which throws an exception naming the first child it could not find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class AvailableVintageItemBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView heading;
    /**
     * This is the same object as container, because bind passes the root for both.
     */
    private final LinearLayout rootView;
    public final TextView subtitle;

    private AvailableVintageItemBinding(LinearLayout rootView, LinearLayout container, TextView heading, TextView subtitle) {
        this.rootView = rootView;
        this.container = container;
        this.heading = heading;
        this.subtitle = subtitle;
    }

    @Override // s4.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AvailableVintageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AvailableVintageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.available_vintage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvailableVintageItemBinding bind(View rootView) {
        int id;
        // The root itself is the container, so no lookup is done; a root that is not a
        // LinearLayout fails with a ClassCastException before any child search.
        LinearLayout container = (LinearLayout) rootView;
        int currentId = R.id.heading;
        TextView heading = (TextView) ViewBindings.findChildViewById(rootView, R.id.heading);
        if (heading != null) {
            currentId = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle != null) {
                return new AvailableVintageItemBinding(container, container, heading, subtitle);
            }
            // Both branches copy currentId, which holds the id whose search failed: R.id.subtitle
            // here, and R.id.heading in the else branch.
            id = currentId;
        } else {
            id = currentId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
