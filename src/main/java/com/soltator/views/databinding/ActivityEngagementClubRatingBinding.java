/*
 * Binds the club-rating engagement layout: twelve child views under a root ConstraintLayout. They
 * are a card view, a content-loading progress bar, a blur view from com.github.mmin18.widget, a
 * custom bottles view, three text views, three image views, a button and a toolbar. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up the twelve views in field
 * order and either returns a binding with every field set or throws, naming the first id it could
 * not find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.github.mmin18.widget.RealtimeBlurView;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityEngagementClubRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomMask;

  @NonNull
  public final Button button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewFailedState;

  @NonNull
  public final MixedCaseBottlesView mixedCaseBottlesView;

  /**
   * ContentLoadingProgressBar comes from androidx.core. The cast in bind needs this class or a
   * subclass under progress_bar.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RealtimeBlurView realtimeBlur;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private. The thirteen parameters, root first, line up with the field declarations and with the
   * argument list built in bind.
   */
  private ActivityEngagementClubRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomMask, @NonNull Button button, @NonNull CardView cardView,
      @NonNull TextView disclaimer, @NonNull ImageView imageView,
      @NonNull ImageView imageViewFailedState,
      @NonNull MixedCaseBottlesView mixedCaseBottlesView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RealtimeBlurView realtimeBlur,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.button = button;
    this.cardView = cardView;
    this.disclaimer = disclaimer;
    this.imageView = imageView;
    this.imageViewFailedState = imageViewFailedState;
    this.mixedCaseBottlesView = mixedCaseBottlesView;
    this.progressBar = progressBar;
    this.realtimeBlur = realtimeBlur;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEngagementClubRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's top view are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngagementClubRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens through addView
    // below, so a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_engagement_club_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngagementClubRatingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves id pointing at the view
      // that was not found.
      id = R.id.bottom_mask;
      ImageView bottomMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_failed_state;
      ImageView imageViewFailedState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewFailedState == null) {
        break missingId;
      }

      // Cast to the custom MixedCaseBottlesView. A different view class under this id gives a
      // ClassCastException, not the missing-view error.
      id = R.id.mixed_case_bottles_view;
      MixedCaseBottlesView mixedCaseBottlesView = (MixedCaseBottlesView) ViewBindings.findChildViewById(rootView, id);
      if (mixedCaseBottlesView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.realtime_blur;
      // RealtimeBlurView comes from com.github.mmin18.widget and is found and cast like any other
      // child.
      RealtimeBlurView realtimeBlur = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (realtimeBlur == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All twelve children are non-null here; only the root cast to ConstraintLayout can still
      // throw.
      return new ActivityEngagementClubRatingBinding((ConstraintLayout) rootView, bottomMask, button,
          cardView, disclaimer, imageView, imageViewFailedState, mixedCaseBottlesView, progressBar,
          realtimeBlur, subTitle, title, toolbar);
    }
    // If bottom_mask through realtime_blur are present but sub_title is missing, id equals
    // R.id.sub_title and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
