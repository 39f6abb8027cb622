/*
 * Binds a layout holding two child views, first_item and second_item, each wrapped by
 * FullWidthPillBinding.bind. The two are found and bound strictly one after the other, and the
 * holder is built only once both exist. A missing id breaks out of the labelled block and is
 * reported by its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.FullWidthPillBinding;
import com.soltator.views.R;

/**
 * Two discover pills side by side.
 */
public final class DoublePillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FullWidthPillBinding firstItem;

  @NonNull
  public final FullWidthPillBinding secondItem;

  public DoublePillBinding(@NonNull ConstraintLayout rootView,
      @NonNull FullWidthPillBinding firstItem,
      @NonNull FullWidthPillBinding secondItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoublePillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoublePillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_double_pill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoublePillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_item;
      // The plain View is enough because FullWidthPillBinding.bind takes a View.
      View firstItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstItemView == null) {
        break missingId;
      }
      // Done before the second lookup, so a missing second_item discards this nested binding, and
      // only second_item appears in the error.
      FullWidthPillBinding firstItem = FullWidthPillBinding.bind(firstItemView);

      id = R.id.second_item;
      View secondItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondItemView == null) {
        break missingId;
      }
      FullWidthPillBinding secondItem = FullWidthPillBinding.bind(secondItemView);

      // The layout root must be a ConstraintLayout; any other root type fails the cast.
      return new DoublePillBinding((ConstraintLayout) rootView, firstItem, secondItem);
    }
    // id still holds the id that failed, because each lookup sets it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
