/*
 * Binds no_results_item, a LinearLayout root with a single clear_all_filters TextView. Inflation
 * ends in bind, which looks the TextView up by id and throws a NullPointerException naming the id
 * when it is absent. A returned binding therefore always has a non-null clearAllFilters.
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

public final class NoResultsItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView clearAllFilters;

    private NoResultsItemBinding(LinearLayout rootView, TextView clearAllFilters) {
        this.rootView = rootView;
        this.clearAllFilters = clearAllFilters;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NoResultsItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the root and it gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static NoResultsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.no_results_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoResultsItemBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.clear_all_filters;
            // Searched among the root's descendants, so a view with this id outside the root is
            // not found.
            TextView clearAllFilters = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clearAllFilters == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new NoResultsItemBinding((LinearLayout) rootView, clearAllFilters);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
