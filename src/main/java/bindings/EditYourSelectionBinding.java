/*
 * Binds activity_edit_your_selection. bind looks up seven required views in order, builds the
 * nested progress-overlay binding from one of them, and passes the rest with the root to the
 * constructor. inflate creates the layout and always finishes in bind. The first id not found ends
 * bind with a NullPointerException naming it. The view under txt_header is required by bind but
 * kept in no field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

/**
 * Views of activity_edit_your_selection: the list of wines of the next box with its header and
 * hint, the button to tell what the user likes, and the progress overlay.
 */
public final class EditYourSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button found under the id btn_what_you_like.
   */
  @NonNull
  public final Button button;

  /**
   * Binding of the included progress overlay, found at the id progress_container.
   */
  @NonNull
  public final ProgressBarFullscreenBinding progressBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under txt_hint; subHeader below is found under txt_sub_header.
   */
  @NonNull
  public final TextView hint;

  @NonNull
  public final SpannableTextView subHeader;

  public EditYourSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button,
      @NonNull ProgressBarFullscreenBinding progressBinding,
      @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar,
      @NonNull TextView hint,
      @NonNull SpannableTextView subHeader) {
    this.rootView = rootView;
    this.button = button;
    this.progressBinding = progressBinding;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.hint = hint;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditYourSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditYourSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_your_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditYourSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_what_you_like;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressBindingView = ViewBindings.findChildViewById(rootView, id);
      if (progressBindingView == null) {
        break missingId;
      }
      // ProgressBarFullscreenBinding.bind receives the container view, so any check it makes on
      // its own children happens there, before the lookups below.
      ProgressBarFullscreenBinding progressBinding = ProgressBarFullscreenBinding.bind(progressBindingView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.txt_sub_header;
      SpannableTextView subHeader = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Checked only for presence: the view with txt_header must exist for bind to succeed, but
      // the reference is dropped and the constructor takes no header.
      id = R.id.txt_header;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new EditYourSelectionBinding((ConstraintLayout) rootView, button, progressBinding, recyclerView, toolbar, hint, subHeader);
    }
    // The resource name of the id that failed; for example, txt_header when only the header is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
