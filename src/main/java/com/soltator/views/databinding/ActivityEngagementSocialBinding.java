/*
 * Wraps the activity_engagement_social layout in typed fields, so callers reach its two
 * LinearLayout buttons, image, two text views, toolbar and rating bar without repeated lookups.
 * Both inflate overloads end in bind. bind resolves the seven child ids in a fixed order and
 * builds the object only when all are present. Otherwise it throws and names the first absent id.
 * getRoot returns the ConstraintLayout that holds them all.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEngagementSocialBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout button0;

  public final LinearLayout button1;

  public final ImageView imageView;

  public final TextView text;

  public final TextView title;

  public final Toolbar toolbar;

  public final RatingBar wineRating;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ActivityEngagementSocialBinding(ConstraintLayout rootView, LinearLayout button0,
      LinearLayout button1, ImageView imageView, TextView text, TextView title, Toolbar toolbar,
      RatingBar wineRating) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.imageView = imageView;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
    this.wineRating = wineRating;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root and the root is
   * left detached; the caller must attach it.
   */
  public static ActivityEngagementSocialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEngagementSocialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int layout = R.layout.activity_engagement_social;
    // Passing false and calling addView below keeps the return value the layout's own root, which
    // bind needs; a true flag would make inflate return parent instead.
    View root = inflater.inflate(layout, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEngagementSocialBinding bind(View rootView) {
    // id ends as the last id tried, so after a failed lookup it names the view that was missing.
    int id;
    id = R.id.button_0;
    // Each step runs only if the previous view was found. For example, if button_0 exists but
    // button_1 does not, the chain stops at button_1 and no later lookups run.
    LinearLayout button0 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (button0 != null) {
      id = R.id.button_1;
      LinearLayout button1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (button1 != null) {
        id = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
          id = R.id.text;
          TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (text != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
              id = R.id.toolbar;
              Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
              if (toolbar != null) {
                id = R.id.wine_rating;
                RatingBar wineRating = (RatingBar) ViewBindings.findChildViewById(rootView, id);
                if (wineRating != null) {
                  // The root is cast only after all seven lookups succeed.
                  return new ActivityEngagementSocialBinding((ConstraintLayout) rootView, button0, button1, imageView, text, title, toolbar, wineRating);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:id/entry form, so a missing wine_rating yields a
    // message ending in id/wine_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
