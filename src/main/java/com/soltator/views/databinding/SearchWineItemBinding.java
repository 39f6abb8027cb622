/*
 * Binds the search wine item layout, a LinearLayout row holding the wine image, name, winery,
 * region and two message texts. Both inflate methods end in bind, which casts the root first and
 * then looks up six children in order. It throws on the first child that is missing. The root is
 * kept twice, as the private rootView behind getRoot and as a public field, and both refer to one
 * object.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.views.EllipsizingTextView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SearchWineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView regionCountry;

  @NonNull
  public final TextView txtRed;

  @NonNull
  public final TextView unmatchedTextMessage;

  @NonNull
  public final ImageView wineimage;

  @NonNull
  public final EllipsizingTextView winenameTextView;

  @NonNull
  public final TextView winerynameTextView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout mywinelistItemParentLayout;

  private SearchWineItemBinding(@NonNull LinearLayout rootView, @NonNull TextView regionCountry,
      @NonNull TextView txtRed, @NonNull TextView unmatchedTextMessage, @NonNull ImageView wineimage,
      @NonNull EllipsizingTextView winenameTextView, @NonNull TextView winerynameTextView,
      @NonNull LinearLayout mywinelistItemParentLayout) {
    this.rootView = rootView;
    this.regionCountry = regionCountry;
    this.txtRed = txtRed;
    this.unmatchedTextMessage = unmatchedTextMessage;
    this.wineimage = wineimage;
    this.winenameTextView = winenameTextView;
    this.winerynameTextView = winerynameTextView;
    this.mywinelistItemParentLayout = mywinelistItemParentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the row itself. When attaching is requested, it
    // happens in addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_wine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWineItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view. For
    // example, if only wineimage is absent, id ends as R.id.wineimage.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout mywinelistItemParentLayout = (LinearLayout) rootView;

      id = R.id.region_country;
      TextView regionCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regionCountry == null) {
        break missingId;
      }

      id = R.id.txt_red;
      TextView txtRed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRed == null) {
        break missingId;
      }

      id = R.id.unmatchedTextMessage;
      TextView unmatchedTextMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unmatchedTextMessage == null) {
        break missingId;
      }

      id = R.id.wineimage;
      ImageView wineimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineimage == null) {
        break missingId;
      }

      id = R.id.winename_textView;
      // The cast throws ClassCastException, rather than yielding null, if the view with this id is
      // a plain TextView and not this subclass.
      EllipsizingTextView winenameTextView =
          (EllipsizingTextView) ViewBindings.findChildViewById(rootView, id);
      if (winenameTextView == null) {
        break missingId;
      }

      id = R.id.wineryname_textView;
      TextView winerynameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winerynameTextView == null) {
        break missingId;
      }

      return new SearchWineItemBinding(mywinelistItemParentLayout, regionCountry, txtRed,
          unmatchedTextMessage, wineimage, winenameTextView, winerynameTextView,
          mywinelistItemParentLayout);
    }
    // Only a break reaches this line. getResourceName turns the id into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
