/*
 * Wraps the critic tasting-note card layout in typed fields. Both inflate overloads build the view
 * tree from R.layout.critic_review_tasting_note_item_view and pass its root to bind, which finds
 * the three required children and stores them. The root CardView is kept twice, as the private
 * rootView that getRoot returns and as the public cardInfo. The constructor is private and only
 * bind calls it, after a null check on each child, so every child field of a returned binding is
 * non-null.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CriticReviewTastingNoteItemViewBinding implements ViewBinding {
  private final CardView rootView;
  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  public final CardView cardInfo;
  public final ImageView criticImage;
  public final TextView criticName;
  public final TextView tastingNote;
  private CriticReviewTastingNoteItemViewBinding(final CardView rootView,
      final CardView cardInfo, final ImageView criticImage, final TextView criticName,
      final TextView tastingNote) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.criticImage = criticImage;
    this.criticName = criticName;
    this.tastingNote = tastingNote;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CriticReviewTastingNoteItemViewBinding inflate(final LayoutInflater inflater) {
    // With a null parent the inflated root is attached nowhere, so the caller must add getRoot()
    // to a hierarchy itself.
    final View rootViewTemp = inflater.inflate(R.layout.critic_review_tasting_note_item_view, null, false);
    return bind(rootViewTemp);
  }

  public static CriticReviewTastingNoteItemViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View rootViewTemp = inflater.inflate(R.layout.critic_review_tasting_note_item_view, parent, false);
    // The parent is given to inflate only for its layout parameters, and attaching happens here
    // instead. A null parent with attachToParent set to true fails at addView.
    if(attachToParent) {
      parent.addView(rootViewTemp);
    }
    return bind(rootViewTemp);
  }

  public static CriticReviewTastingNoteItemViewBinding bind(final View view) {
    int ident;
    // Leaves the block as soon as a required view is missing.
    missing_id: {
    // The cast comes first, so a root that is not a CardView throws ClassCastException before any
    // child lookup.
    CardView cardView = (CardView) view;
    ident = R.id.critic_image;
    ImageView criticImage = (ImageView) ViewBindings.findChildViewById(view, ident);
    if(criticImage == null) break missing_id;
    ident = R.id.critic_name;
    TextView criticName = (TextView) ViewBindings.findChildViewById(view, ident);
    if(criticName == null) break missing_id;
    ident = R.id.tasting_note;
    TextView tastingNote = (TextView) ViewBindings.findChildViewById(view, ident);
    if(tastingNote == null) break missing_id;
    return new CriticReviewTastingNoteItemViewBinding(cardView, cardView, criticImage, criticName, tastingNote);
    }
    String resName = view.getResources().getResourceName(ident);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }
}
