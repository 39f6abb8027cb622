/*
 * Binds activity_wine_club_main: a ConstraintLayout with a TextureView for the video, three text
 * views and two buttons. bind finds the six kept views, then two more, background and logo, that
 * must be present but are not stored. Checking stops at the first absent id, which is named in a
 * NullPointerException. inflate creates the layout unattached and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of activity_wine_club_main: the club video and its selling points, join and learn more.
 */
public final class WineClubMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryAndSkipText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final Button joinTheClub;

  @NonNull
  public final Button learnMore;

  @NonNull
  public final TextView shippingIncludedText;

  @NonNull
  public final TextureView video;

  public WineClubMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deliveryAndSkipText,
      @NonNull TextView discountText,
      @NonNull Button joinTheClub,
      @NonNull Button learnMore,
      @NonNull TextView shippingIncludedText,
      @NonNull TextureView video) {
    this.rootView = rootView;
    this.deliveryAndSkipText = deliveryAndSkipText;
    this.discountText = discountText;
    this.joinTheClub = joinTheClub;
    this.learnMore = learnMore;
    this.shippingIncludedText = shippingIncludedText;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WineClubMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WineClubMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so the new root rather than the parent comes back. The root is
    // added afterwards when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wine_club_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WineClubMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block carries the id of the first
    // view that was not found.
    missingId: {
      id = R.id.delivery_and_skip_text;
      TextView deliveryAndSkipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryAndSkipText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.join_the_club;
      Button joinTheClub = (Button) ViewBindings.findChildViewById(rootView, id);
      if (joinTheClub == null) {
        break missingId;
      }

      id = R.id.learn_more;
      Button learnMore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.shipping_included_text;
      TextView shippingIncludedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingIncludedText == null) {
        break missingId;
      }

      id = R.id.video;
      // The video must be a TextureView. Any other view type under this id fails the cast, not the
      // null check.
      TextureView video = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // background and logo only need to exist. Because they are checked last, a missing one is
      // reported only when all six earlier views were found.
      id = R.id.background;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.logo;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new WineClubMainBinding((ConstraintLayout) rootView, deliveryAndSkipText, discountText, joinTheClub, learnMore, shippingIncludedText, video);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
