/*
 * Shows a survey takeover: a message with an optional image and a list of answer options. On
 * action it stays open, hiding the default options and showing a close button. onCreateView keeps
 * both banners and the views in fields and takes its image and texts from the banner-location
 * message rather than from the banner itself. It closes the host activity when that message or the
 * answer list is missing.
 */
package com.soltator.fragments.takeover;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.TakeoverBannerUtils;
import campaign.ViewTextHelper;
import listeners.IndexedClickListener;
import app.ui.SurveyAnswerAdapter;

import com.facebook.e_2;
import com.soltator.jsonModels.Banner;
import com.soltator.models.AnswerOption;
import com.soltator.models.BannerType;
import com.soltator.models.MessageLocation;
import com.soltator.models.TakeoverBanner;
import com.soltator.models.TakeoverMessage;
import com.soltator.views.AnimationUtils;

import java.util.List;

import soltator.web.app.R;

public class SurveyFragment
  extends BaseFragment
{
  /**
   * Kept in a field, unlike the other takeover screens, so it remains available after onCreateView
   * returns.
   */
  public Banner serverBanner;
  public TakeoverBanner takeoverBanner;
  public Group defaultOptions;
  public TextView headerMessageView;
  public TextView messageView;
  public TextView closeButton;
  public ImageView topImageView;
  
  public SurveyFragment() {}
  
  @Override
  public final BannerType getBannerType()
  {
    return BannerType.SURVEY;
  }
  
  @Override
  public final void openDestination()
  {
    // Unlike the band promo, the activity is not finished here.
    AnimationUtils.hideView(defaultOptions);
    AnimationUtils.showView(closeButton);
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_survey, paramViewGroup, false);
    takeoverBanner = ((TakeoverBanner)getArguments().getSerializable("takeover_banner"));
    serverBanner = ((Banner)getArguments().getSerializable("server_banner"));
    topImageView = ((ImageView)localView.findViewById(R.id.top_image));
    headerMessageView = ((TextView)localView.findViewById(R.id.header_message));
    messageView = ((TextView)localView.findViewById(com.facebook.R.id.message));
    RecyclerView localRecyclerView = (RecyclerView)localView.findViewById(R.id.survey_recycler_view);
    defaultOptions = ((Group)localView.findViewById(R.id.default_options));
    closeButton = ((TextView)localView.findViewById(R.id.close));
    TakeoverMessage localTakeoverMessage = TakeoverBannerUtils.findMessage(takeoverBanner, MessageLocation.banner, null);
    // Without a banner-location message there is nothing to show, so the host activity finishes
    // before any button is bound.
    if (localTakeoverMessage == null)
    {
      getActivity().supportFinishAfterTransition();
      return localView;
    }
    if (localTakeoverMessage.top_image_url != null) {
      loadTopImage(topImageView, localTakeoverMessage.top_image_url);
    }
    // Buttons are bound before the answer list is checked, so a banner with no answers still gets
    // listeners before the activity finishes.
    bindButtons(localView, takeoverBanner, serverBanner);
    if (!TextUtils.isEmpty(localTakeoverMessage.title_message)) {
      ViewTextHelper.setText(headerMessageView, localTakeoverMessage.title_message);
    }
    if (!TextUtils.isEmpty(localTakeoverMessage.message)) {
      ViewTextHelper.setText(messageView, localTakeoverMessage.message);
    }
    List<AnswerOption> localList = takeoverBanner.answer_options;
    if (localList == null)
    {
      getActivity().supportFinishAfterTransition();
      return localView;
    }
    // The adapter gets the banner's list as is; an empty list is not rejected and simply shows no
    // answers.
    localRecyclerView.setAdapter(new SurveyAnswerAdapter(localList, new e_2(this, 29)));
    closeButton.setOnClickListener(new IndexedClickListener(this, 17));
    return localView;
  }
  
  @Override
  public final String getActionName()
  {
    return "Answer survey";
  }
}
