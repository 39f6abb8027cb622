/*
 * Binds the average-rating layout, whose root RelativeLayout holds a close image, a circle page
 * indicator and a custom view pager. inflate creates the layout and passes its root to bind, which
 * finds each child by id and throws at the first one that is missing. The root itself is also
 * stored a second time, as popup.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.views.MyAverageViewPager;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ActivityAverageRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * This is the same object as the root. bind assigns it from rootView instead of looking it up,
   * so it can never cause a missing-view error.
   */
  @NonNull
  public final RelativeLayout popup;

  @NonNull
  public final MyAverageViewPager viewPager;

  private ActivityAverageRatingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull CirclePageIndicator indicator, @NonNull RelativeLayout popup,
      @NonNull MyAverageViewPager viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.indicator = indicator;
    this.popup = popup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAverageRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAverageRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_average_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAverageRatingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // There is no id lookup here because the popup is the root view itself. id keeps its
      // previous value, which does no harm because nothing can break before the next assignment.
      RelativeLayout popup = (RelativeLayout) rootView;

      id = R.id.viewPager;
      MyAverageViewPager viewPager = (MyAverageViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAverageRatingBinding((RelativeLayout) rootView, close, indicator, popup,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
