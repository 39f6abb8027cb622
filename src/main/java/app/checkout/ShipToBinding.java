/*
 * Wraps the root of the ship-to layout and exposes it as a ConstraintLayout. inflate turns the
 * layout into a view, adds it to the parent when asked, and passes it to bind. The binding keeps
 * the root only and no child views.
 */
package app.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

/**
 * The ship-to block of the checkout summary, included as one block.
 */
public final class ShipToBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ShipToBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; the parent then receives
    // it through addView below.
    View root = inflater.inflate(R.layout.ship_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipToBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view class fails here with a ClassCastException, and a null root fails
    // just above with a NullPointerException named rootView.
    return new ShipToBinding((ConstraintLayout) rootView);
  }
}
