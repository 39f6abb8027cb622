/*
 * Wraps the delivery and payment layout by its root alone. It exposes no child views, so bind only
 * checks the root for null, and inflate never looks up ids.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

/**
 * The delivery and payment section of the order confirmation, included as one block.
 */
public final class DeliveryPaymentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public DeliveryPaymentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it supplies layout parameters here; the root is added to it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.content_delivery_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryPaymentBinding bind(@NonNull View rootView) {
    // Rejects a null root here, because the constructor would otherwise store it without
    // complaint.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DeliveryPaymentBinding(rootView);
  }
}
