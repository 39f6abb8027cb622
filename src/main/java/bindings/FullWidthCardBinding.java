/*
 * Binds the full-width card layout. bind finds the two background images, the second image and the
 * title in that order, then hands them with the root to the constructor. inflate creates the
 * layout and ends in bind, so both entry points fail the same way. The first missing id stops bind
 * with a NullPointerException naming it, so a returned binding has no null field.
 * FullWidthPillBinding follows the same steps with the same ids on its own layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * A discover card: its title over a background image, with a second image (a flag) beside it.
 */
public final class FullWidthCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two separate background image views, found under background_full_image and
   * background_visible_image.
   */
  @NonNull
  public final ImageView backgroundFullImage;

  @NonNull
  public final ImageView backgroundVisibleImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView txtTitle;

  public FullWidthCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundFullImage,
      @NonNull ImageView backgroundVisibleImage,
      @NonNull ImageView secondImage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backgroundFullImage = backgroundFullImage;
    this.backgroundVisibleImage = backgroundVisibleImage;
    this.secondImage = secondImage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullWidthCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullWidthCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_full_width_card_item, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullWidthCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.background_full_image;
      ImageView backgroundFullImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundFullImage == null) {
        break missingId;
      }

      id = R.id.background_visible_image;
      ImageView backgroundVisibleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundVisibleImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new FullWidthCardBinding((ConstraintLayout) rootView, backgroundFullImage, backgroundVisibleImage, secondImage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
