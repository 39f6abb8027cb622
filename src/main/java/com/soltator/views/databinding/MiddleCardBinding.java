package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class MiddleCardBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView description;

    public final ImageView image;

    /**
     * Typed as a plain View because bind takes it without a cast, so the separator may be any view
     * class.
     */
    public final View separator;

    public final TextView title;

    private MiddleCardBinding(LinearLayout rootView, TextView description, ImageView image,
                              View separator, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.separator = separator;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MiddleCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MiddleCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // The parent supplies layout params while attachToParent decides separately whether the
        // root is added to it.
        View root = inflater.inflate(R.layout.middle_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MiddleCardBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // A break leaves the block with id set to the failed lookup; if both image and title are
        // missing, id is R.id.image and the message names image.
        missingId: {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout at the top of the layout, or it throws
            // ClassCastException.
            return new MiddleCardBinding((LinearLayout) rootView, description, image, separator,
                    title);
        }
        // getResourceName turns the int id into a readable name for the message; this is reached
        // only after a break, since success returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
