/*
 * Binds the negative_signal_list_header_item layout, a ConstraintLayout holding a header and a
 * sub-header TextView. inflate inflates the layout, adds it to the parent only on request and
 * passes it to bind. bind finds header, then sub_header, and throws a NullPointerException with
 * the resource name of the first one missing.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class NegativeSignalListHeaderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView subHeader;

    private NegativeSignalListHeaderItemBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull TextView header, @NonNull TextView subHeader) {
        this.rootView = rootView;
        this.header = header;
        this.subHeader = subHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NegativeSignalListHeaderItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NegativeSignalListHeaderItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is passed only for layout params; attachToRoot is applied by hand in the next
        // step.
        View root = inflater.inflate(R.layout.negative_signal_list_header_item, parent, false);
        if (attachToRoot) {
            // Requires a non-null parent when attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NegativeSignalListHeaderItemBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.header;
            TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Reached only after header was found; if both views are absent the error names
            // header.
            id = R.id.sub_header;
            TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new NegativeSignalListHeaderItemBinding((ConstraintLayout) rootView, header,
                    subHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
