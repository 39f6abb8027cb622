/*
 * Binds a search_category_item row into its image, name and divider. bind sets variant to 0 for
 * every binding it builds. inflate creates the row, optionally attaches it, then hands it to bind,
 * which throws naming the first missing id.
 */
package databinding;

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
 * A search category row: its image and name above a divider.
 */
public final class SearchCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** Which of the layouts sharing this binding the views come from. */
  public final int variant;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final View divider;

  /**
   * Public and taking variant, so other callers can supply a value that bind never uses.
   */
  public SearchCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView categoryImage,
      @NonNull TextView categoryName,
      @NonNull View divider,
      int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the row itself is returned. It is added to parent afterwards only if
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.search_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is found under the categoryImageID id, which differs from the field name, so
      // both must be kept in step with the layout.
      id = R.id.categoryImageID;
      ImageView categoryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so the divider may be any view type without a cast failing.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new SearchCategoryItemBinding((ConstraintLayout) rootView, categoryImage, categoryName, divider, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
