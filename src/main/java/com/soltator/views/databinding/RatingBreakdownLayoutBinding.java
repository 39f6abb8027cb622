/*
 * Wraps the layout of rating rows, with one row per star level from one to five. Each level has a
 * TableRow, a ProgressBar and a TextView, and all the rows sit in a TableLayout inside a
 * ConstraintLayout root. bind requires all 16 children and throws a NullPointerException naming
 * the first one absent. RatingBreakdownBinding also calls bind on its included view, so this class
 * serves both as an included sub-layout and as a standalone inflated layout.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class RatingBreakdownLayoutBinding implements ViewBinding {
  /**
   * The root, which must be a ConstraintLayout because bind casts to that type; when this layout
   * is included, it is the view that the outer binding found.
   */
  private final ConstraintLayout rootView;

  /**
   * The five progress bars are separate fields rather than an array, so code that treats the
   * levels alike must name each field, and their min, max and progress come from the ProgressBar
   * API.
   */
  public final ProgressBar progressBarForFiveStar;

  public final ProgressBar progressBarForFourStar;

  public final ProgressBar progressBarForOneStar;

  public final ProgressBar progressBarForThreeStar;

  public final ProgressBar progressBarForTwoStar;

  /**
   * A TableRow per star level, each of which must sit inside a TableLayout to be laid out as a
   * row; tlRating is the table that holds them.
   */
  public final TableRow starLayoutFive;

  public final TableRow starLayoutFour;

  public final TableRow starLayoutOne;

  public final TableRow starLayoutThree;

  public final TableRow starLayoutTwo;

  public final TableLayout tlRating;

  /**
   * The five TextView fields follow the same one-per-level pattern as the bars and rows.
   */
  public final TextView txtRatingFive;

  public final TextView txtRatingFour;

  public final TextView txtRatingOne;

  public final TextView txtRatingThree;

  public final TextView txtRatingTwo;

  /**
   * Private, so bind is the only creator, and it never passes a null for any parameter.
   */
  private RatingBreakdownLayoutBinding(ConstraintLayout rootView,
      ProgressBar progressBarForFiveStar, ProgressBar progressBarForFourStar,
      ProgressBar progressBarForOneStar, ProgressBar progressBarForThreeStar,
      ProgressBar progressBarForTwoStar, TableRow starLayoutFive, TableRow starLayoutFour,
      TableRow starLayoutOne, TableRow starLayoutThree, TableRow starLayoutTwo,
      TableLayout tlRating, TextView txtRatingFive, TextView txtRatingFour, TextView txtRatingOne,
      TextView txtRatingThree, TextView txtRatingTwo) {
    this.rootView = rootView;
    this.progressBarForFiveStar = progressBarForFiveStar;
    this.progressBarForFourStar = progressBarForFourStar;
    this.progressBarForOneStar = progressBarForOneStar;
    this.progressBarForThreeStar = progressBarForThreeStar;
    this.progressBarForTwoStar = progressBarForTwoStar;
    this.starLayoutFive = starLayoutFive;
    this.starLayoutFour = starLayoutFour;
    this.starLayoutOne = starLayoutOne;
    this.starLayoutThree = starLayoutThree;
    this.starLayoutTwo = starLayoutTwo;
    this.tlRating = tlRating;
    this.txtRatingFive = txtRatingFive;
    this.txtRatingFour = txtRatingFour;
    this.txtRatingOne = txtRatingOne;
    this.txtRatingThree = txtRatingThree;
    this.txtRatingTwo = txtRatingTwo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up all 16 children in a fixed order: progress bars, then rows, then the table, then the
   * texts, each group in alphabetical order of its name (Five, Four, One, Three, Two). The first
   * null lookup breaks out of the labelled block, so later children are not checked.
   */
  public static RatingBreakdownLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // With the bars ordered Five, Four, One, Three, Two, a layout missing both the one-star and
      // two-star bars reports progressBarForOneStar, because that lookup comes first.
      id = R.id.progressBarForFiveStar;
      ProgressBar progressBarForFiveStar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarForFiveStar == null) {
        break missingId;
      }

      id = R.id.progressBarForFourStar;
      ProgressBar progressBarForFourStar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarForFourStar == null) {
        break missingId;
      }

      id = R.id.progressBarForOneStar;
      ProgressBar progressBarForOneStar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarForOneStar == null) {
        break missingId;
      }

      id = R.id.progressBarForThreeStar;
      ProgressBar progressBarForThreeStar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarForThreeStar == null) {
        break missingId;
      }

      id = R.id.progressBarForTwoStar;
      ProgressBar progressBarForTwoStar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarForTwoStar == null) {
        break missingId;
      }

      id = R.id.starLayoutFive;
      TableRow starLayoutFive = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutFive == null) {
        break missingId;
      }

      id = R.id.starLayoutFour;
      TableRow starLayoutFour = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutFour == null) {
        break missingId;
      }

      id = R.id.starLayoutOne;
      TableRow starLayoutOne = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutOne == null) {
        break missingId;
      }

      id = R.id.starLayoutThree;
      TableRow starLayoutThree = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutThree == null) {
        break missingId;
      }

      id = R.id.starLayoutTwo;
      TableRow starLayoutTwo = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutTwo == null) {
        break missingId;
      }

      // The table is checked after all five rows, so a missing row is reported before a missing
      // table.
      id = R.id.tl_rating;
      TableLayout tlRating = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlRating == null) {
        break missingId;
      }

      id = R.id.txtRatingFive;
      TextView txtRatingFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingFive == null) {
        break missingId;
      }

      id = R.id.txtRatingFour;
      TextView txtRatingFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingFour == null) {
        break missingId;
      }

      id = R.id.txtRatingOne;
      TextView txtRatingOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingOne == null) {
        break missingId;
      }

      id = R.id.txtRatingThree;
      TextView txtRatingThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingThree == null) {
        break missingId;
      }

      id = R.id.txtRatingTwo;
      TextView txtRatingTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingTwo == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RatingBreakdownLayoutBinding((ConstraintLayout) rootView, progressBarForFiveStar,
          progressBarForFourStar, progressBarForOneStar, progressBarForThreeStar,
          progressBarForTwoStar, starLayoutFive, starLayoutFour, starLayoutOne, starLayoutThree,
          starLayoutTwo, tlRating, txtRatingFive, txtRatingFour, txtRatingOne, txtRatingThree,
          txtRatingTwo);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  public static RatingBreakdownLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RatingBreakdownLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root; it is added to the
    // parent afterwards only if asked, and a null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.rating_breakdown_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
