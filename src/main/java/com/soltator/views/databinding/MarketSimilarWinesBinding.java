/*
 * Binds the CardView root of the market_similar_wines layout and eight of its children to typed
 * fields. These are the same views as in MarketFromYourWishlistBinding, minus a particles view.
 * Callers inflate through either inflate method or pass an existing root to bind. bind takes the
 * root as cardView, finds the children in order and throws a NullPointerException naming the first
 * id that is absent.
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
import com.soltator.views.R;

import androidx.viewbinding.ViewBindings;

/**
 * The fields are final and set once, so the binding does not follow later changes to the view
 * tree.
 */
public final class MarketSimilarWinesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bubbleMask;

  @NonNull
  public final BubblesTextureView bubbles;

  /**
   * This is the same object as rootView, reachable both here and through getRoot.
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
  public final TextView similarWineTitle;

  @NonNull
  public final RecyclerView similarWines;

  @NonNull
  public final ImageView thumbnailImage;

  private MarketSimilarWinesBinding(@NonNull CardView rootView, @NonNull ImageView bubbleMask,
      @NonNull BubblesTextureView bubbles, @NonNull CardView cardView,
      @NonNull TextView centeredSimilarWineTitle, @NonNull RelativeLayout headerContainer,
      @NonNull ImageView marketRatedImage, @NonNull TextView similarWineTitle,
      @NonNull RecyclerView similarWines, @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.bubbleMask = bubbleMask;
    this.bubbles = bubbles;
    this.cardView = cardView;
    this.centeredSimilarWineTitle = centeredSimilarWineTitle;
    this.headerContainer = headerContainer;
    this.marketRatedImage = marketRatedImage;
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
  public static MarketSimilarWinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketSimilarWinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the CardView root, not the parent, is returned for bind. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.market_similar_wines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketSimilarWinesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If both centered_similar_wine_title and similar_wine_title are absent, id holds
    // R.id.centered_similar_wine_title at the break, since that lookup comes first.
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

      // The root is cast instead of searched for, since findChildViewById looks only below
      // rootView. If the root is not a CardView, ClassCastException is thrown once bubble_mask and
      // bubbles have been found.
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

      id = R.id.similar_wine_title;
      TextView similarWineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (similarWineTitle == null) {
        break missingId;
      }

      id = R.id.similar_wines;
      // Only the RecyclerView reference is captured here, and no adapter or layout manager is set.
      RecyclerView similarWines = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (similarWines == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. cardView and the cast rootView
      // are the same object.
      return new MarketSimilarWinesBinding((CardView) rootView, bubbleMask, bubbles, cardView,
          centeredSimilarWineTitle, headerContainer, marketRatedImage, similarWineTitle, similarWines,
          thumbnailImage);
    }
    // id still holds the lookup that returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
