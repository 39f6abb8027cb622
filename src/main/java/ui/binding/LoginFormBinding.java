/*
 * Holds the views of a form rooted in a ConstraintLayout: two text input fields, two
 * MaterialButtons, a progress container, a logo, a nested CtaButtonBinding, a row layout and a
 * text label. It has no variant, and getRoot returns rootLayout unchanged.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import app.views.binding.CtaButtonBinding;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
  public final CustomTextInputFieldWithError emailField;

  public final CtaButtonBinding innerBinding;

  public final MaterialButton negativeButton;

  public final TextView footerText;

  public final MaterialButton positiveButton;

  public final FrameLayout progressContainer;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView logoImage;

  public final LinearLayout buttonRow;

  public final CustomTextInputFieldWithError passwordField;

  /**
   * For the last three arguments, go by position, not by parameter name. The CtaButtonBinding goes
   * to innerBinding, the LinearLayout to buttonRow and the TextView to footerText.
   */
  public LoginFormBinding(ConstraintLayout rootLayout, MaterialButton positiveButton,
      MaterialButton negativeButton, CustomTextInputFieldWithError emailField,
      CustomTextInputFieldWithError passwordField, FrameLayout progressContainer,
      AppCompatImageView logoImage, CtaButtonBinding buttonRow, LinearLayout footerText,
      TextView innerBinding) {
    this.rootLayout = rootLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.progressContainer = progressContainer;
    this.logoImage = logoImage;
    // These three assignments cross names so that each field receives the argument of the type it
    // declares.
    this.innerBinding = buttonRow;
    this.buttonRow = footerText;
    this.footerText = innerBinding;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
