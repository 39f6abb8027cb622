/*
 * Collects an email address from a takeover banner to subscribe the user to deals. onCreateView
 * caches its views, fills the header from the banner-location message and prefills the field with
 * the signed-in email. handleAction validates the typed address and only then runs the shared
 * sequence. In that sequence, recordAction attaches the email as payload, and openDestination
 * swaps the form for a success or confirmation message. The typed email is saved across state
 * restores under the entered email key.
 */
package com.soltator.fragments.takeover;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.campaign2.TakeoverBannerUtils;
import campaign.ViewTextHelper;
import app.checkout3.DispatchingClickListener;
import app.net.interceptors.SessionManager;

import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BannerAction;
import com.soltator.jsonModels.BannerPayload;
import com.soltator.models.BannerType;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverBanner;
import com.soltator.models.TakeoverMessage;
import com.soltator.views.AnimationUtils;

import soltator.web.app.R;

public class DealSubscribeFragment
  extends BaseFragment
{
  /**
   * The views and the banner are cached in onCreateView, so openDestination, recordAction and
   * handleAction must not run before it.
   */
  public TakeoverBanner banner;
  public EditText emailField;
  public TextView errorView;
  public TextView headerConfirmationView;
  public TextView headerMessageView;
  public TextView headerSuccessView;
  public TextView signupButton;
  public TextView skipButton;
  public TextView closeButton;
  
  public DealSubscribeFragment() {}
  
  @Override
  public final BannerType getBannerType()
  {
    return BannerType.DEAL_SUBSCRIBE;
  }
  
  @Override
  public final void openDestination()
  {
    String localUserEmail = SessionManager.getUserEmail();
    String str = emailField.getText().toString();
    MessageLocation localMessageLocation;
    // Success only when the typed text equals the session email exactly, case included; a
    // different address, or no signed-in user, gives the confirm message.
    if ((localUserEmail != null) && (localUserEmail.equals(str))) {
      localMessageLocation = MessageLocation.success;
    } else {
      localMessageLocation = MessageLocation.confirm;
    }
    TakeoverMessage localTakeoverMessage = TakeoverBannerUtils.findMessage(banner, localMessageLocation, null);
    String localText;
    if (localTakeoverMessage != null) {
      localText = localTakeoverMessage.header;
    } else {
      localText = null;
    }
    // The original header is hidden only when a replacement header exists; otherwise it stays
    // visible above any confirmation text.
    if (!TextUtils.isEmpty(localText))
    {
      headerMessageView.setVisibility(View.GONE);
      ViewTextHelper.setText(headerSuccessView, localText);
      headerSuccessView.setVisibility(View.VISIBLE);
    }
    localTakeoverMessage = TakeoverBannerUtils.findMessage(banner, localMessageLocation, null);
    if (localTakeoverMessage != null) {
      localText = localTakeoverMessage.text;
    } else {
      localText = null;
    }
    if (!TextUtils.isEmpty(localText))
    {
      ViewTextHelper.setText(headerConfirmationView, localText);
      headerConfirmationView.setVisibility(View.VISIBLE);
    }
    // The input and both buttons are hidden whether or not any message was found, and the close
    // button takes their place.
    emailField.setVisibility(View.GONE);
    signupButton.setVisibility(View.GONE);
    skipButton.setVisibility(View.GONE);
    closeButton.setVisibility(View.VISIBLE);
  }
  
  @Override
  public final void recordAction(Banner paramBanner)
  {
    paramBanner.action = BannerAction.click;
    // A new payload replaces any existing one on the banner and holds the email exactly as typed,
    // without trimming.
    BannerPayload localBannerPayload = new BannerPayload();
    localBannerPayload.email = emailField.getText().toString();
    paramBanner.payload = localBannerPayload;
  }
  
  @Override
  public final void handleAction(Banner paramBanner)
  {
    String str = emailField.getText().toString();
    // Uses Android's built-in email pattern; on a miss, such as text with no at-sign, nothing is
    // recorded, queued or tracked and only the error text appears.
    if (Patterns.EMAIL_ADDRESS.matcher(str).matches())
    {
      super.handleAction(paramBanner);
      AnimationUtils.hideView(errorView);
    }
    else
    {
      errorView.setText(R.string.error_email);
      AnimationUtils.showView(errorView);
    }
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_deal_subscribe, paramViewGroup, false);
    banner = ((TakeoverBanner)getArguments().getSerializable("takeover_banner"));
    Banner localBanner = (Banner)getArguments().getSerializable("server_banner");
    ImageView localImageView = (ImageView)localView.findViewById(R.id.top_image);
    headerMessageView = ((TextView)localView.findViewById(R.id.header_message));
    headerSuccessView = ((TextView)localView.findViewById(R.id.header_success));
    headerConfirmationView = ((TextView)localView.findViewById(R.id.header_confirmation));
    errorView = ((TextView)localView.findViewById(R.id.error_message));
    signupButton = ((TextView)localView.findViewById(R.id.signup));
    skipButton = ((TextView)localView.findViewById(R.id.skip));
    closeButton = ((TextView)localView.findViewById(R.id.close));
    emailField = ((EditText)localView.findViewById(R.id.email));
    bindButtons(localView, banner, localBanner);
    if (banner.top_image_url != null) {
      loadTopImage(localImageView, banner.top_image_url);
    }
    TakeoverMessage localTakeoverMessage = TakeoverBannerUtils.findMessage(banner, MessageLocation.banner, null);
    String str;
    if (localTakeoverMessage != null) {
      str = localTakeoverMessage.text;
    } else {
      str = null;
    }
    if (!TextUtils.isEmpty(str)) {
      ViewTextHelper.setText(headerMessageView, str);
    }
    // Prefill with the account email only when no email was entered before a restore
    String localUserEmail;
    // A saved entered email that is non-empty skips the prefill; an empty saved string, or no
    // saved state, still allows it when a session email exists.
    if ((TextUtils.isEmpty(paramBundle != null ? paramBundle.getString("entered email") : null)) && ((localUserEmail = SessionManager.getUserEmail()) != null)) {
      emailField.setText(localUserEmail);
    }
    closeButton.setOnClickListener(new DispatchingClickListener(this, 12));
    return localView;
  }
  
  @Override
  public final void onSaveInstanceState(Bundle paramBundle)
  {
    // The field's text is stored before the parent saves, so onCreateView can tell on restore
    // whether the user had typed anything.
    paramBundle.putString("entered email", emailField.getText().toString());
    super.onSaveInstanceState(paramBundle);
  }
  
  @Override
  public final String getActionName()
  {
    return "Sign up";
  }
}
