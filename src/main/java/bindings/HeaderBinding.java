/*
 * Binds the views of the discover_header_item layout. inflate builds the view tree and hands it to
 * bind, which finds the show-more arrow and the title below the root and wraps them, with the root
 * ConstraintLayout, in one binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

/**
 * The header of a discover section: its title and the show-more arrow.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShowMore;

  @NonNull
  public final SpannableTextView title;

  public HeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShowMore,
      @NonNull SpannableTextView title) {
    this.rootView = rootView;
    this.imgShowMore = imgShowMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater still builds the root's layout
    // params from it, and the view is added by hand below. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.discover_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first missing view breaks out with id still holding
    // its ID, so the exception names that view. A layout lacking only title reports title's
    // resource name.
    missingId: {
      id = R.id.img_show_more;
      ImageView imgShowMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShowMore == null) {
        break missingId;
      }

      id = R.id.title;
      SpannableTextView title = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is any other type throws
      // ClassCastException here instead of the missing-view error.
      return new HeaderBinding((ConstraintLayout) rootView, imgShowMore, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
