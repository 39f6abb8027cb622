/*
 * Common base for takeover banner screens. Subclasses supply a banner type, an action label and
 * what the action does; this class wires the action and skip buttons and loads the top image.
 * handleAction runs the shared sequence: it marks the server banner, queues it, calls
 * openDestination, then logs an analytics event.
 */
package com.soltator.fragments.takeover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.EventTracker;
import app.campaign2.TakeoverBannerUtils;
import app.fragments.FinishingCallback;
import app.listeners2.MultiClickListener;

import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BannerAction;
import com.soltator.models.BannerType;
import com.soltator.models.Image;
import com.soltator.models.TakeoverBanner;
import com.soltator.views.PicassoHelper;

import java.io.Serializable;

import soltator.web.app.R;

public abstract class BaseFragment
  extends Fragment
{
  public abstract String getActionName();
  
  public abstract BannerType getBannerType();
  
  public final void loadTopImage(ImageView paramImageView, Image paramImage)
  {
    PicassoHelper.loadBlurredImage(paramImage.low_res, paramImage.hi_res, paramImageView, new FinishingCallback(this));
  }
  
  public abstract void openDestination();
  
  public void recordAction(Banner paramBanner)
  {
    paramBanner.action = BannerAction.click;
  }
  
  /**
   * The action button is optional per layout and checked for null; the skip view is used without a
   * check, so each layout must contain it.
   */
  public final void bindButtons(View paramView, TakeoverBanner paramTakeoverBanner, Banner paramBanner)
  {
    TextView localTextView1 = (TextView)paramView.findViewById(R.id.signup);
    TextView localTextView2 = (TextView)paramView.findViewById(R.id.skip);
    if (localTextView1 != null)
    {
      localTextView1.setText(paramTakeoverBanner.action_button_text);
      localTextView1.setOnClickListener(new MultiClickListener(15, this, paramBanner));
    }
    localTextView2.setText(paramTakeoverBanner.skip_button_text);
    localTextView2.setOnClickListener(new com.stripe.android.view.a_2(24, this, paramBanner));
  }
  
  public void handleAction(Banner paramBanner)
  {
    // recordAction runs first so the queued banner already carries its action, and in subclasses
    // that override it, any payload.
    recordAction(paramBanner);
    TakeoverBannerUtils.enqueuePostTakeover(paramBanner);
    openDestination();
    // Alternating key and value pairs; for the band promo this yields Type with the banner type's
    // string, then Action type with Open Market.
    Serializable[] arrayOfSerializable = new Serializable[] { "Type", getBannerType().toString(), "Action type", getActionName() };
    EventTracker.getInstance().trackEvent(EventTracker.EventName.TAKEOVER_BANNER_ACTION, arrayOfSerializable);
  }
}
