/*
 * Binds activity_why_create_account, a LinearLayout root that holds one required TextView,
 * scan_info.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_why_create_account. bind either fills every field or throws, so no
 * field is ever null.
 */
public final class ActivityWhyCreateAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView scanInfo;

  private ActivityWhyCreateAccountBinding(LinearLayout rootView, TextView scanInfo) {
    this.rootView = rootView;
    this.scanInfo = scanInfo;
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }

  public static ActivityWhyCreateAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWhyCreateAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching. The parent, if given, only supplies layout params, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_why_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWhyCreateAccountBinding bind(View rootView) {
    int id = R.id.scan_info;
    // A single lookup: success returns the binding at once, and failure falls through to the
    // exception that names scan_info.
    TextView scanInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (scanInfo != null) {
      // The root must be a LinearLayout for this cast.
      return new ActivityWhyCreateAccountBinding((LinearLayout) rootView, scanInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
