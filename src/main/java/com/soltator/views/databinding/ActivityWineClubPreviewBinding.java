/*
 * Binds activity_wine_club_preview, a CoordinatorLayout root with eight required views. Two of
 * them are included layouts, wrapped in their own ShipToWhiteBinding and
 * ProgressBarFullscreenBinding. bind checks the views one by one inside a labelled block and
 * returns the binding from its end, while any missing view breaks out to a NullPointerException
 * that names it. Two fields are aliases: coordinator is the root itself, and progressBar is the
 * same binding as progressOverlay.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of activity_wine_club_preview, the wine club box preview: ship-to row, loading picture and
 * text, price title, selling points, option group, confirm and footer buttons, progress overlay.
 */
public final class ActivityWineClubPreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ShipToWhiteBinding shipTo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final RecyclerView sellingPoints;

  @NonNull
  public final Group optionsGroup;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button footer;

  @NonNull
  public final ProgressBarFullscreenBinding progressOverlay;

  /** The same overlay, under the name the update callback reads. */
  @NonNull
  public final ProgressBarFullscreenBinding progressBar;

  private ActivityWineClubPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShipToWhiteBinding shipTo, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView priceTitle,
      @NonNull RecyclerView sellingPoints, @NonNull Group optionsGroup,
      @NonNull Button confirmButton, @NonNull Button footer,
      @NonNull ProgressBarFullscreenBinding progressOverlay) {
    this.rootView = rootView;
    // coordinator and rootView are the same object; there is no inner coordinator layout.
    this.coordinator = rootView;
    this.shipTo = shipTo;
    this.imageView = imageView;
    this.textView = textView;
    this.priceTitle = priceTitle;
    this.sellingPoints = sellingPoints;
    this.optionsGroup = optionsGroup;
    this.confirmButton = confirmButton;
    this.footer = footer;
    this.progressOverlay = progressOverlay;
    // progressBar and progressOverlay hold one binding, so state set through either field is seen
    // through both.
    this.progressBar = progressOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWineClubPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWineClubPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wine_club_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWineClubPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so at the break, id names the view that failed.
    missingId: {
      id = R.id.ship_to_include;
      View shipTo = ViewBindings.findChildViewById(rootView, id);
      if (shipTo == null) {
        break missingId;
      }
      // The included ship-to layout is wrapped in its binding as soon as it is found, before the
      // next lookups run.
      ShipToWhiteBinding binding_shipTo = ShipToWhiteBinding.bind(shipTo);

      // imageView and textView come from the preview_image and preview_text ids; the field names
      // do not follow the ids.
      id = R.id.preview_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.preview_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.selling_points;
      RecyclerView sellingPoints = ViewBindings.findChildViewById(rootView, id);
      if (sellingPoints == null) {
        break missingId;
      }

      id = R.id.options_group;
      Group optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.footer;
      Button footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      // The progress overlay include is wrapped the same way as the ship-to row.
      ProgressBarFullscreenBinding binding_progressOverlay = ProgressBarFullscreenBinding.bind(progressOverlay);

      // The root must be a CoordinatorLayout for this cast.
      return new ActivityWineClubPreviewBinding((CoordinatorLayout) rootView, binding_shipTo,
          imageView, textView, priceTitle, sellingPoints, optionsGroup, confirmButton, footer,
          binding_progressOverlay);
    }
    // Reached only through a break, since the block otherwise returns. With the footer missing, id
    // here is R.id.footer and the message ends in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
