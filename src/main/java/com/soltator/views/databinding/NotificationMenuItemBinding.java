/*
 * Binds notification_menu_item, a FrameLayout root holding a badge TextView. inflate creates the
 * view, adds it to the parent only when asked, then passes it to bind. bind finds the badge by id
 * or throws a NullPointerException naming the missing id.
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

public final class NotificationMenuItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView badge;

    private NotificationMenuItemBinding(FrameLayout rootView, TextView badge) {
        this.rootView = rootView;
        this.badge = badge;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static NotificationMenuItemBinding inflate(LayoutInflater inflater) {
        // Null parent: no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static NotificationMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed for layout params only; whether to add the root is decided by
        // attachToParent.
        View root = inflater.inflate(R.layout.notification_menu_item, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationMenuItemBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a FrameLayout.
            return new NotificationMenuItemBinding((FrameLayout) rootView, badge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
