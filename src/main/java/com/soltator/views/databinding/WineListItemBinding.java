/*
 * Binds the children of the wine list item layout to typed fields, so callers reach each view
 * without their own lookups. Callers either use one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up 41 required child views
 * by id in a fixed order. It stops at the first one it cannot find and throws with that id's
 * resource name; otherwise it hands every view to the private constructor. The fields are final
 * and set once, so replacing a child in the tree after binding leaves the field pointing at the
 * old view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind, since the constructor is private, so every field of every
 * instance has passed bind's null check.
 */
public final class WineListItemBinding implements ViewBinding {
  /**
   * The card at the top of the tree, exposed only through getRoot; bind gets it by casting the
   * view it was given.
   */
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final SpannableTextView actionTime;

  @NonNull
  public final TextView actionType;

  @NonNull
  public final TextView alias;

  @NonNull
  public final ImageView badge;

  /**
   * Barrier, like personalNoteTopBarrier and guidelineStar, is a ConstraintLayout layout helper
   * rather than a visible widget, yet bind still requires it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView cellar;

  @NonNull
  public final ImageView cellarAdd;

  @NonNull
  public final TextView cellarCount;

  @NonNull
  public final ImageView cellarRemove;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView extra;

  @NonNull
  public final Guideline guidelineStar;

  @NonNull
  public final View infoDivider;

  @NonNull
  public final LinearLayout llRatingPrice;

  @NonNull
  public final TextView matchStatusDescription;

  @NonNull
  public final TextView matchStatusTitle;

  @NonNull
  public final ImageView ownBadge;

  @NonNull
  public final ImageView ownProfileImage;

  @NonNull
  public final ConstraintLayout personalInfoSection;

  @NonNull
  public final SpannableTextView personalNote;

  @NonNull
  public final View personalNoteDivider;

  @NonNull
  public final TextView personalNoteFooter;

  /**
   * A ConstraintLayout Group helper, required here just like the visible views, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Group personalNoteGroup;

  @NonNull
  public final Barrier personalNoteTopBarrier;

  @NonNull
  public final SpannableTextView price;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final TextView regionCountry;

  @NonNull
  public final TextView reviewComment;

  @NonNull
  public final CheckBox reviewLike;

  @NonNull
  public final TextView reviewNote;

  @NonNull
  public final TextView reviewRating;

  /**
   * A RelativeLayout child found under the id root; it is a different view from rootView, the
   * CardView that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View spacer;

  @NonNull
  public final ImageView wineImage;

  @NonNull
  public final TextView wineName;

  @NonNull
  public final TextView wineryName;

  @NonNull
  public final ToggleButton wishlist;

  private WineListItemBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull ImageView action, @NonNull View actionDivider, @NonNull SpannableTextView actionTime,
      @NonNull TextView actionType, @NonNull TextView alias, @NonNull ImageView badge,
      @NonNull Barrier barrier, @NonNull ImageView cellar, @NonNull ImageView cellarAdd,
      @NonNull TextView cellarCount, @NonNull ImageView cellarRemove, @NonNull TextView edit,
      @NonNull TextView extra, @NonNull Guideline guidelineStar, @NonNull View infoDivider,
      @NonNull LinearLayout llRatingPrice, @NonNull TextView matchStatusDescription,
      @NonNull TextView matchStatusTitle, @NonNull ImageView ownBadge,
      @NonNull ImageView ownProfileImage, @NonNull ConstraintLayout personalInfoSection,
      @NonNull SpannableTextView personalNote, @NonNull View personalNoteDivider,
      @NonNull TextView personalNoteFooter, @NonNull Group personalNoteGroup,
      @NonNull Barrier personalNoteTopBarrier, @NonNull SpannableTextView price,
      @NonNull ImageView profileImage, @NonNull TextView rating, @NonNull TextView ratingCount,
      @NonNull TextView regionCountry, @NonNull TextView reviewComment,
      @NonNull CheckBox reviewLike, @NonNull TextView reviewNote, @NonNull TextView reviewRating,
      @NonNull RelativeLayout root, @NonNull View spacer, @NonNull ImageView wineImage,
      @NonNull TextView wineName, @NonNull TextView wineryName, @NonNull ToggleButton wishlist) {
    this.rootView = rootView;
    this.action = action;
    this.actionDivider = actionDivider;
    this.actionTime = actionTime;
    this.actionType = actionType;
    this.alias = alias;
    this.badge = badge;
    this.barrier = barrier;
    this.cellar = cellar;
    this.cellarAdd = cellarAdd;
    this.cellarCount = cellarCount;
    this.cellarRemove = cellarRemove;
    this.edit = edit;
    this.extra = extra;
    this.guidelineStar = guidelineStar;
    this.infoDivider = infoDivider;
    this.llRatingPrice = llRatingPrice;
    this.matchStatusDescription = matchStatusDescription;
    this.matchStatusTitle = matchStatusTitle;
    this.ownBadge = ownBadge;
    this.ownProfileImage = ownProfileImage;
    this.personalInfoSection = personalInfoSection;
    this.personalNote = personalNote;
    this.personalNoteDivider = personalNoteDivider;
    this.personalNoteFooter = personalNoteFooter;
    this.personalNoteGroup = personalNoteGroup;
    this.personalNoteTopBarrier = personalNoteTopBarrier;
    this.price = price;
    this.profileImage = profileImage;
    this.rating = rating;
    this.ratingCount = ratingCount;
    this.regionCountry = regionCountry;
    this.reviewComment = reviewComment;
    this.reviewLike = reviewLike;
    this.reviewNote = reviewNote;
    this.reviewRating = reviewRating;
    this.root = root;
    this.spacer = spacer;
    this.wineImage = wineImage;
    this.wineName = wineName;
    this.wineryName = wineryName;
    this.wishlist = wishlist;
  }

  /**
   * Returns the CardView that bind received, typed as CardView through the covariant return rather
   * than plain View.
   */
  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it.
   */
  @NonNull
  public static WineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching separately
    // below means the view returned here is the inflated card, not the parent.
    View root = inflater.inflate(R.layout.wine_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds all the listed ids, whether it was inflated here or
   * elsewhere. Only the first missing id is reported per call, even when several are absent.
   */
  @NonNull
  public static WineListItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the last attempted lookup is still readable
    // after a break.
    int id;
    // The block ends in a return, so reaching the code after it always means some lookup came back
    // null.
    missingId: {
      // Each id is assigned before its lookup, which lets the error path name exactly the view
      // that failed.
      id = R.id.action;
      // A view with this id but of another class fails this cast with a ClassCastException instead
      // of the missing-view message.
      ImageView action = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_divider;
      // Views typed as plain View need no cast, so a widget of any class with this id is accepted.
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.action_time;
      SpannableTextView actionTime = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTime == null) {
        break missingId;
      }

      id = R.id.action_type;
      TextView actionType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionType == null) {
        break missingId;
      }

      id = R.id.alias;
      TextView alias = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cellar;
      ImageView cellar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellar == null) {
        break missingId;
      }

      id = R.id.cellar_add;
      ImageView cellarAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellarAdd == null) {
        break missingId;
      }

      id = R.id.cellar_count;
      TextView cellarCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cellarCount == null) {
        break missingId;
      }

      id = R.id.cellar_remove;
      ImageView cellarRemove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellarRemove == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.guideline_star;
      Guideline guidelineStar = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStar == null) {
        break missingId;
      }

      id = R.id.info_divider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = R.id.ll_rating_price;
      LinearLayout llRatingPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRatingPrice == null) {
        break missingId;
      }

      id = R.id.match_status_description;
      TextView matchStatusDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchStatusDescription == null) {
        break missingId;
      }

      id = R.id.match_status_title;
      TextView matchStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchStatusTitle == null) {
        break missingId;
      }

      id = R.id.own_badge;
      ImageView ownBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ownBadge == null) {
        break missingId;
      }

      id = R.id.own_profile_image;
      ImageView ownProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ownProfileImage == null) {
        break missingId;
      }

      id = R.id.personal_info_section;
      ConstraintLayout personalInfoSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalInfoSection == null) {
        break missingId;
      }

      id = R.id.personal_note;
      SpannableTextView personalNote = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (personalNote == null) {
        break missingId;
      }

      id = R.id.personal_note_divider;
      View personalNoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (personalNoteDivider == null) {
        break missingId;
      }

      id = R.id.personal_note_footer;
      TextView personalNoteFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalNoteFooter == null) {
        break missingId;
      }

      id = R.id.personal_note_group;
      Group personalNoteGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (personalNoteGroup == null) {
        break missingId;
      }

      // This id is spelled in camelCase, unlike most of the others, and the field keeps that
      // spelling.
      id = R.id.personalNoteTopBarrier;
      Barrier personalNoteTopBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (personalNoteTopBarrier == null) {
        break missingId;
      }

      id = R.id.price;
      SpannableTextView price = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Another camelCase id, matched as written.
      id = R.id.ratingCount;
      TextView ratingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.region_country;
      TextView regionCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regionCountry == null) {
        break missingId;
      }

      id = R.id.review_comment;
      TextView reviewComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewComment == null) {
        break missingId;
      }

      id = R.id.review_like;
      CheckBox reviewLike = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (reviewLike == null) {
        break missingId;
      }

      id = R.id.review_note;
      TextView reviewNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewNote == null) {
        break missingId;
      }

      id = R.id.review_rating;
      TextView reviewRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewRating == null) {
        break missingId;
      }

      id = R.id.root;
      // Finds the child whose id is root, not the bound root itself.
      RelativeLayout root = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.wine_image;
      ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineImage == null) {
        break missingId;
      }

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      id = R.id.winery_name;
      TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryName == null) {
        break missingId;
      }

      id = R.id.wishlist;
      ToggleButton wishlist = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (wishlist == null) {
        break missingId;
      }

      // rootView is cast only here, after every child is found, so a root that is not a CardView
      // fails only for layouts that pass all the id checks.
      return new WineListItemBinding((androidx.cardview.widget.CardView) rootView, action,
          actionDivider, actionTime, actionType, alias, badge, barrier, cellar, cellarAdd,
          cellarCount, cellarRemove, edit, extra, guidelineStar, infoDivider, llRatingPrice,
          matchStatusDescription, matchStatusTitle, ownBadge, ownProfileImage, personalInfoSection,
          personalNote, personalNoteDivider, personalNoteFooter, personalNoteGroup,
          personalNoteTopBarrier, price, profileImage, rating, ratingCount, regionCountry,
          reviewComment, reviewLike, reviewNote, reviewRating, root, spacer, wineImage, wineName,
          wineryName, wishlist);
    }
    // Turns the numeric id into a name of the form package:id/entry; for example, a layout lacking
    // cellar_add arrives here with id equal to R.id.cellar_add, and the message ends in
    // id/cellar_add.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and other callers pass it on without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
