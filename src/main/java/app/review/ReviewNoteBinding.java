/*
 * Binds the review_note layout to a typed holder that exposes its root ConstraintLayout and its
 * note EditText. Both inflate overloads inflate without attaching, add the root to the parent only
 * when asked, then hand off to bind. bind looks up the note field by id and either builds the
 * holder or throws a NullPointerException naming the missing id.
 */
package app.review;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * The personal note field under the flavours of a review.
 */
public final class ReviewNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText noteText;

  private ReviewNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText noteText) {
    this.rootView = rootView;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means inflate returns the
    // layout's own root rather than the parent, and bind's ConstraintLayout cast needs that root.
    View root = inflater.inflate(R.layout.review_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.note_text;
      EditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new ReviewNoteBinding((ConstraintLayout) rootView, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
