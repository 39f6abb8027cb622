/*
 * Binds the structure_dimension_feedback_item layout, a LinearLayout root holding a SeekBar and
 * two TextViews. Either inflate overload builds the tree and hands it to bind. bind looks up
 * seek_bar, text1 and text2 in that order and throws on the first one missing, so a returned
 * binding always holds all three.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class StructureDimensionFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Uses the app's own text1 id from R, not the framework's android.R.id.text1.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private StructureDimensionFeedbackItemBinding(@NonNull LinearLayout rootView,
                                                @NonNull SeekBar seekBar, @NonNull TextView text1,
                                                @NonNull TextView text2) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StructureDimensionFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StructureDimensionFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so its layout params apply. With attachToParent true, the code calls
    // addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.structure_dimension_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StructureDimensionFeedbackItemBinding bind(@NonNull View rootView) {
    int id;
    // If, say, seek_bar is found but text1 is not, id is left at text1 and the break sends control
    // to the exception below.
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new StructureDimensionFeedbackItemBinding((LinearLayout) rootView, seekBar, text1,
              text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
