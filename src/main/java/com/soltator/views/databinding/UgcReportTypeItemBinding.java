/*
 * Wraps the report type item layout, whose ConstraintLayout root holds a single required TextView
 * with id value. inflate builds the tree and bind checks for that child, failing with a
 * NullPointerException that names the id when it is absent.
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

public final class UgcReportTypeItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView value;

  private UgcReportTypeItemBinding(ConstraintLayout rootView, TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  public static UgcReportTypeItemBinding bind(View view) {
    int viewId = R.id.value;
    TextView value = (TextView) ViewBindings.findChildViewById(view, viewId);
    if (value == null) {
      String missingId = view.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new UgcReportTypeItemBinding((ConstraintLayout) view, value);
  }

  public static UgcReportTypeItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UgcReportTypeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while still
    // returning this layout's root for bind. A null parent with attachToParent true fails on
    // addView.
    View root = inflater.inflate(R.layout.ugc_report_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
