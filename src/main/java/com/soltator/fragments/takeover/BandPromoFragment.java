/*
 * Shows a takeover banner that promotes a band and, on its action, opens the main screen for that
 * band. onCreateView reads the takeover and server banners from the arguments and closes the
 * activity if the banner or its band is missing. Otherwise it binds the buttons, image and texts.
 * openDestination, reached through the base handleAction, relies on the band field set here.
 */
package com.soltator.fragments.takeover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import campaign.ViewTextHelper;

import com.soltator.activities.MainActivity;
import com.soltator.jsonModels.Banner;
import com.soltator.models.Band;
import com.soltator.models.BannerType;
import com.soltator.models.TakeoverBanner;

import soltator.web.app.R;

public class BandPromoFragment
  extends BaseFragment
{
  /**
   * Set in onCreateView and passed on by openDestination; it stays null if the view was never
   * built or the banner had no band.
   */
  public Band band;
  
  public BandPromoFragment() {}
  
  @Override
  public final BannerType getBannerType()
  {
    return BannerType.BAND_PROMO;
  }
  
  @Override
  public final void openDestination()
  {
    Intent localIntent = new Intent(getActivity(), MainActivity.class);
    localIntent.putExtra("takeover band", band);
    startActivity(localIntent);
    // The current activity is finished with its exit transition after the next one starts, so the
    // takeover does not stay on the back stack.
    getActivity().supportFinishAfterTransition();
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_band_promo, paramViewGroup, false);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.top_image);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.header_message);
    TextView localTextView2 = (TextView)localView.findViewById(com.facebook.R.id.message);
    TakeoverBanner localTakeoverBanner = (TakeoverBanner)getArguments().getSerializable("takeover_banner");
    Banner localBanner = (Banner)getArguments().getSerializable("server_banner");
    if (localTakeoverBanner == null)
    {
      // Without a banner there is nothing to show, so the host closes and the inflated but
      // unfilled view is returned.
      getActivity().supportFinishAfterTransition();
      return localView;
    }
    band = localTakeoverBanner.band;
    if (band == null)
    {
      getActivity().supportFinishAfterTransition();
      return localView;
    }
    bindButtons(localView, localTakeoverBanner, localBanner);
    // loadTopImage reads the fields of top_image_url, so it is only called when an image is
    // present.
    if (localTakeoverBanner.top_image_url != null) {
      loadTopImage(localImageView, localTakeoverBanner.top_image_url);
    }
    // Null or empty text leaves the layout's own text in place; the same holds for the message
    // below.
    if (!TextUtils.isEmpty(localTakeoverBanner.title_message)) {
      ViewTextHelper.setText(localTextView1, localTakeoverBanner.title_message);
    }
    if (!TextUtils.isEmpty(localTakeoverBanner.message)) {
      ViewTextHelper.setText(localTextView2, localTakeoverBanner.message);
    }
    return localView;
  }
  
  @Override
  public final String getActionName()
  {
    return "Open Market";
  }
}
