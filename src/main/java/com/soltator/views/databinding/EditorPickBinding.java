/*
 * Binds the editor pick layout, whose root is the custom EditorPickBadge view. Inflate builds
 * R.layout.editor_pick, and bind finds the two required TextViews barrelLight and
 * dealSavePercentage, throwing a NullPointerException that names the first one missing.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.views.EditorPickBadge;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EditorPickBinding implements ViewBinding {
  private final EditorPickBadge rootView;
  public final TextView barrelLight;
  public final TextView dealSavePercentage;
  private EditorPickBinding(final EditorPickBadge rootView, final TextView barrelLight,
      final TextView dealSavePercentage) {
    this.rootView = rootView;
    this.barrelLight = barrelLight;
    this.dealSavePercentage = dealSavePercentage;
  }

  /**
   * The return type is narrowed to EditorPickBadge, so callers get the root without a cast.
   */
  @Override
  public EditorPickBadge getRoot() {
    return rootView;
  }

  public static EditorPickBinding inflate(final LayoutInflater inflater) {
    final View rootViewTemp = inflater.inflate(R.layout.editor_pick, null, false);
    return bind(rootViewTemp);
  }

  public static EditorPickBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View rootViewTemp = inflater.inflate(R.layout.editor_pick, parent, false);
    // Attaching separately keeps rootViewTemp as the EditorPickBadge root rather than parent.
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static EditorPickBinding bind(final View view) {
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    ident = R.id.barrel_light;
    TextView barrelLight = (TextView) ViewBindings.findChildViewById(view, ident);
    if(barrelLight == null) break missing_id;
    ident = R.id.deal_save_percentage;
    TextView dealSavePercentage = (TextView) ViewBindings.findChildViewById(view, ident);
    if(dealSavePercentage == null) break missing_id;
    // The root must be an EditorPickBadge, and the cast runs only after both children are found.
    return new EditorPickBinding((EditorPickBadge) view, barrelLight, dealSavePercentage);
    }
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
