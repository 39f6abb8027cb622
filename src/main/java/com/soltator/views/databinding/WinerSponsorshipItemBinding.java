/*
 * Binds the eight required children of the winery sponsorship card layout, whose root is a
 * CardView, to typed fields. Both inflate methods inflate the layout and then call bind. bind
 * checks each id in order, throws on the first one absent, and otherwise builds the binding, so
 * every field of a returned binding is non-null.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.soltator.views.OvalImageView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class WinerSponsorshipItemBinding implements ViewBinding {
  @NonNull
  private final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final TextView extract;

  @NonNull
  public final TextView meetTheWinery;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final ImageView sponsorshipCardImage;

  @NonNull
  public final ImageView wineryCountryImage;

  /**
   * Both winery image fields are cast to OvalImageView, so a layout that declares these ids as
   * plain ImageView fails with a ClassCastException in bind.
   */
  @NonNull
  public final OvalImageView wineryImage;

  @NonNull
  public final OvalImageView wineryImageBackground;

  private WinerSponsorshipItemBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull TextView extract, @NonNull TextView meetTheWinery, @NonNull TextView readMore,
      @NonNull TextView sponsored, @NonNull ImageView sponsorshipCardImage,
      @NonNull ImageView wineryCountryImage, @NonNull OvalImageView wineryImage,
      @NonNull OvalImageView wineryImageBackground) {
    this.rootView = rootView;
    this.extract = extract;
    this.meetTheWinery = meetTheWinery;
    this.readMore = readMore;
    this.sponsored = sponsored;
    this.sponsorshipCardImage = sponsorshipCardImage;
    this.wineryCountryImage = wineryCountryImage;
    this.wineryImage = wineryImage;
    this.wineryImageBackground = wineryImageBackground;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WinerSponsorshipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinerSponsorshipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so that the returned
    // root is the card itself.
    View root = inflater.inflate(R.layout.winer_sponsorship_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinerSponsorshipItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing value, and the
    // error path after it uses that value.
    missingId: {
      id = R.id.extract;
      TextView extract = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extract == null) {
        break missingId;
      }

      id = R.id.meet_the_winery;
      TextView meetTheWinery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetTheWinery == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextView sponsored = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sponsored == null) {
        break missingId;
      }

      id = R.id.sponsorship_card_image;
      ImageView sponsorshipCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorshipCardImage == null) {
        break missingId;
      }

      id = R.id.winery_country_image;
      ImageView wineryCountryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineryCountryImage == null) {
        break missingId;
      }

      id = R.id.winery_image;
      OvalImageView wineryImage = (OvalImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineryImage == null) {
        break missingId;
      }

      id = R.id.winery_image_background;
      OvalImageView wineryImageBackground = (OvalImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineryImageBackground == null) {
        break missingId;
      }

      // The root is cast to CardView only after all eight children are found.
      return new WinerSponsorshipItemBinding((androidx.cardview.widget.CardView) rootView, extract,
          meetTheWinery, readMore, sponsored, sponsorshipCardImage, wineryCountryImage, wineryImage,
          wineryImageBackground);
    }
    // If, say, winery_image_background is missing, id equals R.id.winery_image_background here,
    // and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
