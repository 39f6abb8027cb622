/*
 * Binds the binder_show_all layout, whose LinearLayout root holds one required child, a divider
 * view; both inflate overloads create the tree and delegate to bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BinderShowAllBinding implements ViewBinding {
    /**
     * Stored as a plain View, so any view type carrying the divider id is accepted.
     */
    public final View divider;
    private final LinearLayout rootView;

    private BinderShowAllBinding(LinearLayout rootView, View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override // s4.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BinderShowAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BinderShowAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binder_show_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BinderShowAllBinding bind(View rootView) {
        // A single lookup, so no running id is needed: the failure branch names R.id.divider
        // directly.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            int id = R.id.divider;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast, not searched; a root of another type throws a ClassCastException.
        return new BinderShowAllBinding((LinearLayout) rootView, divider);
    }
}
