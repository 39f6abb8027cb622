/*
 * Binds negative_signal_list_item, a ConstraintLayout root with one option TextView. inflate
 * creates the view and adds it to the parent only when asked. bind then finds the option view or
 * throws naming its id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class NegativeSignalListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView option;

    private NegativeSignalListItemBinding(ConstraintLayout rootView, TextView option) {
        this.rootView = rootView;
        this.option = option;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NegativeSignalListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NegativeSignalListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
        // params without adding the root, so attachment happens only in the next step and only
        // once.
        View root = inflater.inflate(R.layout.negative_signal_list_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    public static NegativeSignalListItemBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.option;
            TextView option = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (option == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new NegativeSignalListItemBinding((ConstraintLayout) rootView, option);
        }
        // Reached only after the option lookup broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
