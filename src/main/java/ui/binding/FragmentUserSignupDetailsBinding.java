package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.views.binding.CtaButtonBinding;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.databinding.LayoutTextFieldSpinnerBinding;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

/**
 * Views of fragment_user_signup_details, the last sign-up step: first and last name, e-mail,
 * country and state pickers with their errors, the terms and marketing switches, and the
 * continue button.
 */
public final class FragmentUserSignupDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView countryErrorText;

  @NonNull
  public final CustomTextInputFieldWithError customViewEmail;

  @NonNull
  public final CustomTextInputFieldWithError customViewFirstName;

  @NonNull
  public final CustomTextInputFieldWithError customViewLastName;

  /** The first field of the step (the first name), which the back button takes the keyboard from. */
  @NonNull
  public final CustomTextInputFieldWithError inputField;

  @NonNull
  public final Group groupEmailMarketingSubscription;

  @NonNull
  public final AppCompatImageView ivToolbarButton;

  @NonNull
  public final LayoutTextFieldSpinnerBinding layoutCountrySpinner;

  @NonNull
  public final CtaButtonBinding layoutCta;

  @NonNull
  public final LayoutTextFieldSpinnerBinding layoutStateSpinner;

  @NonNull
  public final TextView stateErrorText;

  @NonNull
  public final SwitchCompat switchMarketing;

  @NonNull
  public final SwitchCompat switchTnc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubHeader;

  @NonNull
  public final SpannableTextView tvTnc;

  private FragmentUserSignupDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull TextView countryErrorText,
      @NonNull CustomTextInputFieldWithError customViewEmail,
      @NonNull CustomTextInputFieldWithError customViewFirstName,
      @NonNull CustomTextInputFieldWithError customViewLastName,
      @NonNull Group groupEmailMarketingSubscription,
      @NonNull AppCompatImageView ivToolbarButton,
      @NonNull LayoutTextFieldSpinnerBinding layoutCountrySpinner,
      @NonNull CtaButtonBinding layoutCta,
      @NonNull LayoutTextFieldSpinnerBinding layoutStateSpinner,
      @NonNull TextView stateErrorText,
      @NonNull SwitchCompat switchMarketing,
      @NonNull SwitchCompat switchTnc,
      @NonNull TextView tvHeader,
      @NonNull TextView tvSubHeader,
      @NonNull SpannableTextView tvTnc) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.countryErrorText = countryErrorText;
    this.customViewEmail = customViewEmail;
    this.customViewFirstName = customViewFirstName;
    this.customViewLastName = customViewLastName;
    this.inputField = customViewFirstName;
    this.groupEmailMarketingSubscription = groupEmailMarketingSubscription;
    this.ivToolbarButton = ivToolbarButton;
    this.layoutCountrySpinner = layoutCountrySpinner;
    this.layoutCta = layoutCta;
    this.layoutStateSpinner = layoutStateSpinner;
    this.stateErrorText = stateErrorText;
    this.switchMarketing = switchMarketing;
    this.switchTnc = switchTnc;
    this.tvHeader = tvHeader;
    this.tvSubHeader = tvSubHeader;
    this.tvTnc = tvTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSignupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSignupDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_signup_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSignupDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.country_error_text;
      TextView countryErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryErrorText == null) {
        break missingId;
      }

      id = R.id.custom_view_email;
      CustomTextInputFieldWithError customViewEmail = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
      if (customViewEmail == null) {
        break missingId;
      }

      id = R.id.custom_view_first_name;
      CustomTextInputFieldWithError customViewFirstName = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
      if (customViewFirstName == null) {
        break missingId;
      }

      id = R.id.custom_view_last_name;
      CustomTextInputFieldWithError customViewLastName = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(rootView, id);
      if (customViewLastName == null) {
        break missingId;
      }

      id = R.id.group_email_marketing_subscription;
      Group groupEmailMarketingSubscription = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupEmailMarketingSubscription == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_button;
      AppCompatImageView ivToolbarButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarButton == null) {
        break missingId;
      }

      id = R.id.layout_country_spinner;
      View layoutCountrySpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountrySpinnerView == null) {
        break missingId;
      }
      LayoutTextFieldSpinnerBinding layoutCountrySpinner = LayoutTextFieldSpinnerBinding.bind(layoutCountrySpinnerView);

      id = R.id.layout_cta;
      View layoutCtaView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaView == null) {
        break missingId;
      }
      CtaButtonBinding layoutCta = CtaButtonBinding.bind(layoutCtaView);

      id = R.id.layout_state_spinner;
      View layoutStateSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutStateSpinnerView == null) {
        break missingId;
      }
      LayoutTextFieldSpinnerBinding layoutStateSpinner = LayoutTextFieldSpinnerBinding.bind(layoutStateSpinnerView);

      id = R.id.state_error_text;
      TextView stateErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateErrorText == null) {
        break missingId;
      }

      id = R.id.switch_marketing;
      SwitchCompat switchMarketing = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchMarketing == null) {
        break missingId;
      }

      id = R.id.switch_tnc;
      SwitchCompat switchTnc = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchTnc == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_sub_header;
      TextView tvSubHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      SpannableTextView tvTnc = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      return new FragmentUserSignupDetailsBinding((ConstraintLayout) rootView, clContent, countryErrorText, customViewEmail, customViewFirstName, customViewLastName, groupEmailMarketingSubscription, ivToolbarButton, layoutCountrySpinner, layoutCta, layoutStateSpinner, stateErrorText, switchMarketing, switchTnc, tvHeader, tvSubHeader, tvTnc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
