/*
 * Binds my_preference_material, a LinearLayout row holding an icon, its frame, a title, a summary
 * and a widget frame. Four of the five ids come from android.R.id and only icon_frame comes from
 * the app's R, so the layout must use those platform ids. inflate produces the view and adds it to
 * the parent only on request. bind then walks icon, icon frame, summary, title and widget frame in
 * that order, stopping at the first one absent and throwing with its name.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.internal.PreferenceImageView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class MyPreferenceMaterialBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as the androidx preference library's PreferenceImageView, so the icon in the layout
     * must be that class or the cast in bind throws.
     */
    public final PreferenceImageView icon;

    public final LinearLayout iconFrame;

    public final TextView summary;

    public final TextView title;

    /**
     * The LinearLayout found under android.R.id.widget_frame; this class only holds the reference
     * and adds nothing to it.
     */
    public final LinearLayout widgetFrame;

    private MyPreferenceMaterialBinding(LinearLayout rootView, PreferenceImageView icon,
                                        LinearLayout iconFrame, TextView summary, TextView title,
                                        LinearLayout widgetFrame) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconFrame = iconFrame;
        this.summary = summary;
        this.title = title;
        this.widgetFrame = widgetFrame;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MyPreferenceMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyPreferenceMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_preference_material, parent, false);
        // When attachToParent is true the parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyPreferenceMaterialBinding bind(View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // Lookup order decides which id is reported when several views are missing: if both
        // summary and title are absent, id is android.R.id.summary when the block exits, and the
        // message names summary.
        missingId: {
            id = android.R.id.icon;
            PreferenceImageView icon = (PreferenceImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The one app-defined id in this binding; the others resolve against platform
            // resources.
            id = R.id.icon_frame;
            LinearLayout iconFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (iconFrame == null) {
                break missingId;
            }

            id = android.R.id.summary;
            TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = android.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = android.R.id.widget_frame;
            LinearLayout widgetFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (widgetFrame == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new MyPreferenceMaterialBinding((LinearLayout) rootView, icon, iconFrame, summary,
                    title, widgetFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
