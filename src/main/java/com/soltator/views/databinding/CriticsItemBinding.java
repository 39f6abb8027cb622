/*
 * Binds the critic list item layout. Either inflate overload builds R.layout.critics_item, and
 * bind resolves six required children into public final fields, among them two IndicatorRatingBar
 * views and a SpannableTextView. The root RelativeLayout serves as both rootView and criticItem.
 * Lookups run in a fixed order, and the first missing child ends the method with a
 * NullPointerException naming that child's resource. A layout with several missing views therefore
 * reports only the first one in that order.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CriticsItemBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final TextView criticCompetition;
  /**
   * Alias of the root layout, not a separate child view.
   */
  public final RelativeLayout criticItem;
  public final SpannableTextView criticPoints;
  public final IndicatorRatingBar criticRatingGlasses;
  public final IndicatorRatingBar criticRatingStars;
  public final TextView criticReviewer;
  public final View divider;
  private CriticsItemBinding(final RelativeLayout rootView, final TextView criticCompetition,
      final RelativeLayout criticItem, final SpannableTextView criticPoints,
      final IndicatorRatingBar criticRatingGlasses, final IndicatorRatingBar criticRatingStars,
      final TextView criticReviewer, final View divider) {
    this.rootView = rootView;
    this.criticCompetition = criticCompetition;
    this.criticItem = criticItem;
    this.criticPoints = criticPoints;
    this.criticRatingGlasses = criticRatingGlasses;
    this.criticRatingStars = criticRatingStars;
    this.criticReviewer = criticReviewer;
    this.divider = divider;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CriticsItemBinding inflate(final LayoutInflater inflater) {
    // Inflated with no parent and left detached, so callers place getRoot() into a container
    // themselves.
    final View rootViewTemp = inflater.inflate(R.layout.critics_item, null, false);
    return bind(rootViewTemp);
  }

  public static CriticsItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent,
    // while this method decides on attachment below.
    final View rootViewTemp = inflater.inflate(R.layout.critics_item, parent, false);
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static CriticsItemBinding bind(final View view) {
    // Updated before each lookup, so on failure it still holds the ID that was not found.
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    ident = R.id.critic_competition;
    TextView criticCompetition = (TextView) ViewBindings.findChildViewById(view, ident);
    if(criticCompetition == null) break missing_id;
    // The root cast sits after the first lookup. If critic_competition is missing, the
    // NullPointerException comes first and a wrong root type never surfaces.
    RelativeLayout criticItem = (RelativeLayout) view;
    ident = R.id.critic_points;
    SpannableTextView criticPoints = (SpannableTextView) ViewBindings.findChildViewById(view, ident);
    if(criticPoints == null) break missing_id;
    ident = R.id.critic_rating_glasses;
    IndicatorRatingBar criticRatingGlasses = (IndicatorRatingBar) ViewBindings.findChildViewById(view, ident);
    if(criticRatingGlasses == null) break missing_id;
    ident = R.id.critic_rating_stars;
    IndicatorRatingBar criticRatingStars = (IndicatorRatingBar) ViewBindings.findChildViewById(view, ident);
    if(criticRatingStars == null) break missing_id;
    ident = R.id.critic_reviewer;
    TextView criticReviewer = (TextView) ViewBindings.findChildViewById(view, ident);
    if(criticReviewer == null) break missing_id;
    ident = R.id.divider;
    // Kept as a plain View, so no cast can fail for divider.
    View divider = ViewBindings.findChildViewById(view, ident);
    if(divider == null) break missing_id;
    return new CriticsItemBinding(criticItem, criticCompetition, criticItem, criticPoints, criticRatingGlasses, criticRatingStars, criticReviewer, divider);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, and the message
    // appends it.
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
