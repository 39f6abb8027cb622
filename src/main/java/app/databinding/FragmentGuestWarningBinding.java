/*
 * Holds the views of one of three unrelated layouts under a single type. Each of the three public
 * constructors fills its own group of fields, passes null for the other groups, and funnels into
 * the one private constructor. variant records which group is set: 0 for the questionnaire, 1 for
 * the rating sheet and 2 for the guest warning. Callers can check variant before reading a field
 * that would otherwise be null. getRoot returns whichever root the chosen constructor received.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.soltator.views.DecimalRatingView;

/**
 * Views of three layouts that share this binding; each constructor takes one of them and leaves
 * the other layouts' fields null. fragment_taste_profile_questionnaire_preferred_style: the wine
 * types to choose from. The rating sheet of the wine page (decimal rating): the rating control
 * with its circle and labels and the add-review button. fragment_guest_user_warning: the warning
 * that a guest account can be lost, with its buttons.
 */
public final class FragmentGuestWarningBinding implements ViewBinding {
  /**
   * Typed as ViewGroup because the roots differ: variants 0 and 2 pass a ConstraintLayout and
   * variant 1 passes a CoordinatorLayout.
   */
  @NonNull
  private final ViewGroup rootView;

  /**
   * Holds 0, 1 or 2, fixed by the public constructor used, and tells which field group holds
   * views.
   */
  public final int variant;

  // Preferred style step of the taste questionnaire.
  public final TextView dessert;
  /**
   * These fields, from dessert down to white, are non-null only when variant is 0.
   */
  public final TextView fortified;
  /**
   * Each Group toggles several views' visibility at once. Like its neighbours, it is null outside
   * variant 0.
   */
  public final Group groupOthers;
  public final Group groupRedWhiteSparkling;
  public final TextView message;
  public final CheckBox otherTypes;
  public final TextView red;
  public final TextView rose;
  public final TextView sparkling;
  public final TextView white;

  // Rating sheet.
  public final Button addReview;
  /**
   * This field, the rest of the rating sheet group and addReview above are non-null only when
   * variant is 1.
   */
  public final ConstraintLayout bottomSheet;
  public final CoordinatorLayout coordinator;
  public final DecimalRatingView decimalRating;
  /** The rating control under the name the callbacks read it by. */
  public final DecimalRatingView ratingView;
  public final Chip rating;
  public final View ratingCircle;
  public final View ratingCircleBackground;
  public final View ratingCircleHeightHalfLine;
  public final TextView ratingLabel;
  public final TextView whatDoYouThink;

  // Guest user warning.
  public final Button btnCta;
  /**
   * This field, btnCta above and the guest fields below are set only when variant is 2.
   */
  public final FrameLayout flLoading;
  public final AppCompatImageView ivToolbarButton;
  public final Toolbar toolbar;
  public final Button tvContinueAsGuest;
  public final TextView tvHeader;
  public final TextView tvMessage;
  public final TextView tvWarning1;
  public final TextView tvWarning2;
  public final TextView tvWarning3;

  /**
   * Variant 0 passes its ten questionnaire views followed by twenty null slots for the rating and
   * guest groups.
   */
  public FragmentGuestWarningBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dessert,
      @NonNull TextView fortified, @NonNull Group groupOthers, @NonNull Group groupRedWhiteSparkling,
      @NonNull TextView message, @NonNull CheckBox otherTypes, @NonNull TextView red,
      @NonNull TextView rose, @NonNull TextView sparkling, @NonNull TextView white) {
    this(0, rootView, dessert, fortified, groupOthers, groupRedWhiteSparkling, message, otherTypes, red, rose,
        sparkling, white, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null);
  }

  /**
   * Variant 1 passes ten nulls for the questionnaire slots, then its ten rating views, then ten
   * nulls for the guest slots.
   */
  public FragmentGuestWarningBinding(@NonNull CoordinatorLayout rootView, @NonNull Button addReview,
      @NonNull ConstraintLayout bottomSheet, @NonNull CoordinatorLayout coordinator,
      @NonNull DecimalRatingView decimalRating, @NonNull Chip rating, @NonNull View ratingCircle,
      @NonNull View ratingCircleBackground, @NonNull View ratingCircleHeightHalfLine,
      @NonNull TextView ratingLabel, @NonNull TextView whatDoYouThink) {
    this(1, rootView, null, null, null, null, null, null, null, null, null, null, addReview,
        bottomSheet, coordinator, decimalRating, rating, ratingCircle, ratingCircleBackground,
        ratingCircleHeightHalfLine, ratingLabel, whatDoYouThink, null, null, null, null, null, null,
        null, null, null, null);
  }

  /**
   * Variant 2 passes twenty nulls before its ten guest views. The argument order must match the
   * private constructor exactly: a shift between two slots of the same type would still compile
   * but fill the wrong field.
   */
  public FragmentGuestWarningBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCta,
      @NonNull FrameLayout flLoading, @NonNull AppCompatImageView ivToolbarButton,
      @NonNull Toolbar toolbar, @NonNull Button tvContinueAsGuest, @NonNull TextView tvHeader,
      @NonNull TextView tvMessage, @NonNull TextView tvWarning1, @NonNull TextView tvWarning2,
      @NonNull TextView tvWarning3) {
    this(2, rootView, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, btnCta, flLoading, ivToolbarButton, toolbar,
        tvContinueAsGuest, tvHeader, tvMessage, tvWarning1, tvWarning2, tvWarning3);
  }

  /**
   * This is the only place any field is assigned, which lets every field stay final.
   */
  private FragmentGuestWarningBinding(int variant, ViewGroup rootView, TextView dessert,
      TextView fortified, Group groupOthers, Group groupRedWhiteSparkling, TextView message,
      CheckBox otherTypes, TextView red, TextView rose, TextView sparkling, TextView white,
      Button addReview, ConstraintLayout bottomSheet, CoordinatorLayout coordinator,
      DecimalRatingView decimalRating, Chip rating, View ratingCircle, View ratingCircleBackground,
      View ratingCircleHeightHalfLine, TextView ratingLabel, TextView whatDoYouThink, Button btnCta,
      FrameLayout flLoading, AppCompatImageView ivToolbarButton, Toolbar toolbar,
      Button tvContinueAsGuest, TextView tvHeader, TextView tvMessage, TextView tvWarning1,
      TextView tvWarning2, TextView tvWarning3) {
    this.variant = variant;
    this.rootView = rootView;
    this.dessert = dessert;
    this.fortified = fortified;
    this.groupOthers = groupOthers;
    this.groupRedWhiteSparkling = groupRedWhiteSparkling;
    this.message = message;
    this.otherTypes = otherTypes;
    this.red = red;
    this.rose = rose;
    this.sparkling = sparkling;
    this.white = white;
    this.addReview = addReview;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.decimalRating = decimalRating;
    // ratingView and decimalRating refer to the same object, so both are null outside variant 1.
    this.ratingView = decimalRating;
    this.rating = rating;
    this.ratingCircle = ratingCircle;
    this.ratingCircleBackground = ratingCircleBackground;
    this.ratingCircleHeightHalfLine = ratingCircleHeightHalfLine;
    this.ratingLabel = ratingLabel;
    this.whatDoYouThink = whatDoYouThink;
    this.btnCta = btnCta;
    this.flLoading = flLoading;
    this.ivToolbarButton = ivToolbarButton;
    this.toolbar = toolbar;
    this.tvContinueAsGuest = tvContinueAsGuest;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvWarning1 = tvWarning1;
    this.tvWarning2 = tvWarning2;
    this.tvWarning3 = tvWarning3;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    // Returns the root of whichever layout was bound, so code that needs the concrete layout type
    // has to cast according to variant.
    return rootView;
  }
}
