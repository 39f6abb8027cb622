/*
 * Binds the content_local_pickup card. inflate builds the tree and passes it to bind, which finds
 * the heading text and the pickup field under the CardView root and returns them in a binding. The
 * heading is checked before the info field, so if both are absent the NullPointerException names
 * the heading.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

/**
 * The local pickup card of the order confirmation: its heading and the pickup place.
 */
public final class LocalPickupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /** Which of the layouts sharing this binding the views come from. */
  public final int variant;

  @NonNull
  public final TextView localPickupHeading;

  @NonNull
  public final TextInputLayoutWithEditText localPickupInfo;

  public LocalPickupBinding(@NonNull CardView rootView,
      @NonNull TextView localPickupHeading,
      @NonNull TextInputLayoutWithEditText localPickupInfo,
      int variant) {
    this.rootView = rootView;
    // bind passes 0 here, so a binding made through this class's inflate or bind methods reports
    // variant 0.
    this.variant = variant;
    this.localPickupHeading = localPickupHeading;
    this.localPickupInfo = localPickupInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalPickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent. Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_local_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalPickupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.local_pickup_heading;
      TextView localPickupHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (localPickupHeading == null) {
        break missingId;
      }

      id = R.id.local_pickup_info;
      // The found view is cast to TextInputLayoutWithEditText, so a view of another type under
      // this ID throws ClassCastException instead of binding.
      TextInputLayoutWithEditText localPickupInfo = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
      if (localPickupInfo == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException here rather
      // than the missing-view error.
      return new LocalPickupBinding((CardView) rootView, localPickupHeading, localPickupInfo, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
