/*
 * Binds the buy_similar_wine_item layout: a CardView root holding a bottle image, a
 * SpannableTextView title and a FancyPriceView price. inflate builds the tree and passes the root
 * to bind. bind finds the three children in the order bottle, title, vc_price and constructs the
 * binding only if all of them exist. Otherwise it throws with the name of the first id not found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BuySimilarWineItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bottle;

  @NonNull
  public final SpannableTextView title;

  @NonNull
  public final FancyPriceView vcPrice;

  private BuySimilarWineItemBinding(@NonNull CardView rootView, @NonNull ImageView bottle,
      @NonNull SpannableTextView title, @NonNull FancyPriceView vcPrice) {
    this.rootView = rootView;
    this.bottle = bottle;
    this.title = title;
    this.vcPrice = vcPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySimilarWineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySimilarWineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call, so parent only provides layout params during
    // inflation. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.buy_similar_wine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySimilarWineItemBinding bind(@NonNull View rootView) {
    int id;
    // id always names the most recent lookup, so a break carries the failing id to the message
    // below. For example, if title is missing, id is left at R.id.title and vc_price is never
    // searched.
    missingId: {
      id = R.id.bottle;
      ImageView bottle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottle == null) {
        break missingId;
      }

      id = R.id.title;
      SpannableTextView title = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vc_price;
      FancyPriceView vcPrice = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (vcPrice == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws a ClassCastException even though all
      // three children were found.
      return new BuySimilarWineItemBinding((CardView) rootView, bottle, title, vcPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
