/*
 * Binds discover_section_horizontal_pill_view_holder, whose root view is itself the RecyclerView.
 * ViewBindings.findChildViewById searches only below a root, so bind does no lookups and can never
 * report a missing ID.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

/**
 * The horizontal list of pills of a discover section; the root is the list itself.
 */
public final class PillListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public PillListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PillListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_section_horizontal_pill_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PillListBinding bind(@NonNull View rootView) {
    // The @NonNull annotation only documents the contract. This check makes a null argument fail
    // with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both fields hold the same object. The cast throws ClassCastException if the layout's root is
    // not a RecyclerView.
    return new PillListBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
