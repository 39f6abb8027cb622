/*
 * Binds the market_from_your_wishlist layout to typed fields: a CardView root whose children
 * include a RecyclerView and the app's BubblesTextureView and ParticlesTextureView. Both inflate
 * methods end in bind, and bind can also take a root inflated elsewhere. bind resolves nine
 * children in order and takes the root itself as cardView. It throws a NullPointerException naming
 * the first missing id. The fields match MarketSimilarWinesBinding one for one, apart from the
 * extra particles view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.BubblesTextureView;
import com.soltator.views.ParticlesTextureView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

public final class MarketFromYourWishlistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bubbleMask;

  /**
   * This class only stores the texture views and calls nothing on them.
   */
  @NonNull
  public final BubblesTextureView bubbles;

  /**
   * Refers to the root CardView, the same object that getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView centeredSimilarWineTitle;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ImageView marketRatedImage;

  @NonNull
  public final ParticlesTextureView particles;

  @NonNull
  public final TextView similarWineTitle;

  /**
   * This class sets neither an adapter nor a layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView similarWines;

  @NonNull
  public final ImageView thumbnailImage;

  private MarketFromYourWishlistBinding(@NonNull CardView rootView, @NonNull ImageView bubbleMask,
      @NonNull BubblesTextureView bubbles, @NonNull CardView cardView,
      @NonNull TextView centeredSimilarWineTitle, @NonNull RelativeLayout headerContainer,
      @NonNull ImageView marketRatedImage, @NonNull ParticlesTextureView particles,
      @NonNull TextView similarWineTitle, @NonNull RecyclerView similarWines,
      @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.bubbleMask = bubbleMask;
    this.bubbles = bubbles;
    this.cardView = cardView;
    this.centeredSimilarWineTitle = centeredSimilarWineTitle;
    this.headerContainer = headerContainer;
    this.marketRatedImage = marketRatedImage;
    this.particles = particles;
    this.similarWineTitle = similarWineTitle;
    this.similarWines = similarWines;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketFromYourWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketFromYourWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the CardView root itself, and adding it to the
    // parent happens below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.market_from_your_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketFromYourWishlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // A missing child stops the search. A layout lacking both bubbles and particles reports
    // bubbles, because it is checked first.
    missingId: {
      id = R.id.bubble_mask;
      ImageView bubbleMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleMask == null) {
        break missingId;
      }

      id = R.id.bubbles;
      BubblesTextureView bubbles = (BubblesTextureView) ViewBindings.findChildViewById(rootView, id);
      if (bubbles == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only the descendants of
      // rootView. This cast sits between lookups, so a root that is not a CardView throws
      // ClassCastException only after bubble_mask and bubbles have been found.
      CardView cardView = (CardView) rootView;

      id = R.id.centered_similar_wine_title;
      TextView centeredSimilarWineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centeredSimilarWineTitle == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.market_rated_image;
      ImageView marketRatedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (marketRatedImage == null) {
        break missingId;
      }

      id = R.id.particles;
      // The view with id particles must be a ParticlesTextureView or this cast throws
      // ClassCastException.
      ParticlesTextureView particles = (ParticlesTextureView) ViewBindings.findChildViewById(rootView, id);
      if (particles == null) {
        break missingId;
      }

      id = R.id.similar_wine_title;
      TextView similarWineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (similarWineTitle == null) {
        break missingId;
      }

      id = R.id.similar_wines;
      RecyclerView similarWines = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (similarWines == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // cardView and the cast rootView are the same object, passed once for each field.
      return new MarketFromYourWishlistBinding((CardView) rootView, bubbleMask, bubbles, cardView,
          centeredSimilarWineTitle, headerContainer, marketRatedImage, particles, similarWineTitle,
          similarWines, thumbnailImage);
    }
    // id holds the lookup that failed. getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
