/*
 * Wraps only the root of content_delivery_payment_container, with no child lookups, so bind
 * succeeds for any non-null view of any type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.R;

/**
 * The delivery and payment container of the subscription confirmation, included as one block.
 */
public final class DeliveryPaymentContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The public constructor does no checking; bind is the path that rejects null.
   */
  public DeliveryPaymentContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryPaymentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryPaymentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only; attaching happens after inflation when asked.
    View root = inflater.inflate(R.layout.content_delivery_payment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryPaymentContainerBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message "rootView", rather than later when a caller uses
    // getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DeliveryPaymentContainerBinding(rootView);
  }
}
