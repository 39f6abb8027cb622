/*
 * Binds the save button and the two password input fields of the
 * create_new_password_dialog_fragment layout to fields. inflate inflates the layout and passes its
 * root to bind. bind looks up each view by id under that root and either builds the binding or
 * throws naming the first missing id. The constructor is private, so bind is the only way to get
 * an instance.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

/**
 * Views of create_new_password_dialog_fragment: the new password twice and the button to save it.
 */
public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCta;

  @NonNull
  public final CustomTextInputFieldWithError passwordField;

  @NonNull
  public final CustomTextInputFieldWithError repeatPasswordField;

  /**
   * Private, so every instance comes from bind and holds views that were each found.
   */
  private FragmentPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCta,
      @NonNull CustomTextInputFieldWithError passwordField,
      @NonNull CustomTextInputFieldWithError repeatPasswordField) {
    this.rootView = rootView;
    this.btnCta = btnCta;
    this.passwordField = passwordField;
    this.repeatPasswordField = repeatPasswordField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the layout root is returned; with attachToParent true it is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.create_new_password_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below with id still set to the failing id. The order is
    // btn_cta, password_field, repeat_password_field, so if both password fields are missing the
    // message names password_field.
    missingId: {
      id = R.id.btn_cta;
      Button btnCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.password_field;
      // The found view is cast to the custom input type; a view with this id of another type fails
      // with a ClassCastException.
      CustomTextInputFieldWithError passwordField = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.repeat_password_field;
      CustomTextInputFieldWithError repeatPasswordField = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordField == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new FragmentPasswordBinding((ConstraintLayout) rootView, btnCta, passwordField, repeatPasswordField);
    }
    // Reached only after a failed lookup; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
