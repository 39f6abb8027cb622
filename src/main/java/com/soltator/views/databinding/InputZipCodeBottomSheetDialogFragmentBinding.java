/*
 * Binds the input_zip_code_bottom_sheet_dialog_fragment layout, whose root is a FrameLayout, to
 * typed fields for its heading and sub heading, the ok text, the zip input and its
 * TextInputLayout. The progress_bar_container child is an included layout. It is wrapped in its
 * own ProgressBarFullscreenBinding and exposed as that binding, not as a plain view. Control runs
 * from either inflate overload into bind, which checks six ids in order and builds the holder only
 * after all are found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class InputZipCodeBottomSheetDialogFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView heading;

  public final TextView ok;

  /**
   * Nested binding for the included progress bar layout, built in bind from the view found under
   * progress_bar_container.
   */
  public final ProgressBarFullscreenBinding progressBarContainer;

  public final TextView subHeading;

  public final TextInputEditText zip;

  public final TextInputLayout zipTil;

  private InputZipCodeBottomSheetDialogFragmentBinding(FrameLayout rootView, TextView heading,
      TextView ok, ProgressBarFullscreenBinding progressBarContainer, TextView subHeading,
      TextInputEditText zip, TextInputLayout zipTil) {
    this.rootView = rootView;
    this.heading = heading;
    this.ok = ok;
    this.progressBarContainer = progressBarContainer;
    this.subHeading = subHeading;
    this.zip = zip;
    this.zipTil = zipTil;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static InputZipCodeBottomSheetDialogFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InputZipCodeBottomSheetDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the FrameLayout root itself. Adding it to parent
    // afterwards keeps that root as the value passed to bind, and parent must then be non-null.
    View root = inflater.inflate(R.layout.input_zip_code_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputZipCodeBottomSheetDialogFragmentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      // Looked up as a plain View because its concrete type comes from the included layout. The
      // null check still reports progress_bar_container if the include is absent.
      View progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Built before the remaining lookups. If the nested bind throws, the exception propagates at
      // once and sub_heading, zip and zip_til are never checked.
      ProgressBarFullscreenBinding binding_progressBarContainer = ProgressBarFullscreenBinding.bind(progressBarContainer);

      id = R.id.sub_heading;
      TextView subHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      id = R.id.zip;
      TextInputEditText zip = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      id = R.id.zip_til;
      TextInputLayout zipTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (zipTil == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root to be a FrameLayout.
      return new InputZipCodeBottomSheetDialogFragmentBinding((FrameLayout) rootView, heading, ok,
          binding_progressBarContainer, subHeading, zip, zipTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
