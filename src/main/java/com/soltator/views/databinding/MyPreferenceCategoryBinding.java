/*
 * Binds the my_preference_category layout, a FrameLayout root with one title TextView that uses
 * the framework id android.R.id.title instead of an app id. inflate creates the view and adds it
 * to the parent only when asked. bind then finds the title or throws naming its id.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class MyPreferenceCategoryBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView title;

    private MyPreferenceCategoryBinding(FrameLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MyPreferenceCategoryBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static MyPreferenceCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_preference_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyPreferenceCategoryBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Looked up through android.R.id, so the layout must declare this view with the
            // platform title id.
            id = android.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout at the top of the layout.
            return new MyPreferenceCategoryBinding((FrameLayout) rootView, title);
        }
        // For a framework id the resource name is resolved from the platform's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
