package ui.binding;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of two layouts that share this binding. discover_section_search_item: the search box of
 * the explore tab. The text field of a review being written: the field in its layout, scrolled in
 * a NestedScrollView. Fields of the other layout's views are null.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ViewGroup root;

  public final int variant;

  /** The search box (explore tab). */
  public final ConstraintLayout searchSoltator;

  // The review text field, under the names the review screen's helpers read it by.
  public final ConstraintLayout layout;
  public final TextView remainingCharacters;
  public final EditText searchField;
  public final EditText input;
  public final EditText editText;

  public SearchBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout searchSoltator) {
    this.root = root;
    this.variant = 0;
    this.searchSoltator = searchSoltator;
    this.layout = null;
    this.remainingCharacters = null;
    this.searchField = null;
    this.input = null;
    this.editText = null;
  }

  public SearchBinding(@NonNull NestedScrollView root, @NonNull ConstraintLayout layout,
      @NonNull TextView remainingCharacters, @NonNull EditText input) {
    this.root = root;
    this.variant = 1;
    this.searchSoltator = null;
    this.layout = layout;
    this.remainingCharacters = remainingCharacters;
    this.searchField = input;
    this.input = input;
    this.editText = input;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return root;
  }
}
