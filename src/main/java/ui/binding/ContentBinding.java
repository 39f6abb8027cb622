package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The text container of a review being written, as ConstraintButtonBinding (variant 2) holds it.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  public ContentBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    return new ContentBinding((NestedScrollView) rootView);
  }
}
