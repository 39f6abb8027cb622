/*
 * Holds the views of two layouts rooted in a ConstraintLayout, told apart by variant. In variant 0
 * the slots hold two Buttons and two SpannableTextViews; in variant 1 the same slots hold an
 * ImageView, a StardustTextureView and an OvalImageView. bind builds variant 0 by looking up each
 * child by ID on a given root, and getRoot and getConstraintLayout return rootLayout for every
 * variant.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.OvalImageView;
import com.soltator.views.SpannableTextView;
import com.soltator.views.StardustTextureView;

import androidx.viewbinding.ViewBinding;

import soltator.web.app.R;

public final class ConstraintTextBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout contentLayout;

  /**
   * Typed View because variant 0 stores a SpannableTextView here and variant 1 stores an
   * OvalImageView.
   */
  public final View descriptionView;

  public final TextView hintView;

  public final TextView labelView;

  /**
   * A Button in variant 0 and an ImageView in variant 1.
   */
  public final View primaryButton;

  public final ConstraintLayout rootLayout;

  /**
   * A Button in variant 0 and a StardustTextureView in variant 1.
   */
  public final View secondaryButton;

  private ConstraintTextBinding(int variant, ConstraintLayout rootLayout, View primaryButton,
      ConstraintLayout contentLayout, View secondaryButton,
      View descriptionView, TextView labelView, TextView hintView) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.secondaryButton = secondaryButton;
    this.descriptionView = descriptionView;
    this.labelView = labelView;
    this.hintView = hintView;
  }

  /**
   * The argument order differs from the field order: secondaryButton comes before contentLayout,
   * and hintView comes before labelView. The call below sorts them back into the private
   * constructor's order.
   */
  public ConstraintTextBinding(
      ConstraintLayout rootLayout,
      Button primaryButton,
      Button secondaryButton,
      ConstraintLayout contentLayout,
      SpannableTextView descriptionView,
      SpannableTextView hintView,
      TextView labelView) {
    this(0, rootLayout, primaryButton, contentLayout, secondaryButton, descriptionView, labelView, hintView);
  }

  public ConstraintTextBinding(
      ConstraintLayout rootLayout,
      ImageView primaryButton,
      ConstraintLayout contentLayout,
      StardustTextureView secondaryButton,
      OvalImageView descriptionView,
      TextView labelView,
      TextView hintView) {
    this(1, rootLayout, primaryButton, contentLayout, secondaryButton, descriptionView, labelView, hintView);
  }

  /** Binds the change-account dialog's layout (variant 0). */
  public static ConstraintTextBinding bind(View rootView) {
    // rootView must be a ConstraintLayout, or the cast throws ClassCastException. findViewById
    // returns null for an ID it cannot find, and null passes every cast, so a missing child
    // becomes a null field rather than an error.
    return new ConstraintTextBinding((ConstraintLayout) rootView,
        (Button) rootView.findViewById(R.id.change_account_primary_button),
        (Button) rootView.findViewById(R.id.change_account_secondary_button),
        (ConstraintLayout) rootView.findViewById(R.id.change_account_content),
        (SpannableTextView) rootView.findViewById(R.id.change_account_description),
        (SpannableTextView) rootView.findViewById(R.id.change_account_hint),
        (TextView) rootView.findViewById(R.id.change_account_label));
  }

  public ConstraintLayout getConstraintLayout() {
    switch (variant) {
      case 0:
      default: {
        return rootLayout;
      }

      case 1: {
        return rootLayout;
      }
    }
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0: {
        return getConstraintLayout();
      }

      case 1:
      default: {
        return getConstraintLayout();
      }
    }
  }
}
