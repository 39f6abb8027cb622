/*
 * Finds the three required children of the review text area under a NestedScrollView root and
 * keeps them with the root. inflate creates the layout and always ends in bind. bind stops at the
 * first absent id and throws a NullPointerException naming it, so a returned binding has every
 * field set. DecimalReviewBinding calls this bind on the included container it finds in its own
 * layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * Views of add_review_container: the review text field with its count of remaining characters.
 */
public final class AddReviewContainerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView remainingCharacters;

  @NonNull
  public final EditText reviewNote;

  public AddReviewContainerBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView remainingCharacters,
      @NonNull EditText reviewNote) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.remainingCharacters = remainingCharacters;
    this.reviewNote = reviewNote;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddReviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddReviewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_review_container, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddReviewContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.add_review_constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.remaining_characters;
      TextView remainingCharacters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingCharacters == null) {
        break missingId;
      }

      id = R.id.review_note;
      EditText reviewNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reviewNote == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws a ClassCastException.
      return new AddReviewContainerBinding((NestedScrollView) rootView, constraintLayout, remainingCharacters, reviewNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
