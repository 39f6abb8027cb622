/*
 * Binds the more_about_winery layout, a LinearLayout root holding one TextView. inflate builds the
 * view, adds it to the parent only on request, then delegates to bind, which finds the TextView by
 * id and throws a NullPointerException with its resource name when it is absent.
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

public final class MoreAboutWineryBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView moreAboutWinery;

    private MoreAboutWineryBinding(LinearLayout rootView, TextView moreAboutWinery) {
        this.rootView = rootView;
        this.moreAboutWinery = moreAboutWinery;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MoreAboutWineryBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    public static MoreAboutWineryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout root; attachment is done
        // by the next step only.
        View root = inflater.inflate(R.layout.more_about_winery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MoreAboutWineryBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // With a single lookup the label only routes the one failure to the shared error path
        // after the block.
        missingId: {
            id = R.id.more_about_winery;
            TextView moreAboutWinery = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreAboutWinery == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; another root class fails here with
            // ClassCastException.
            return new MoreAboutWineryBinding((LinearLayout) rootView, moreAboutWinery);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
