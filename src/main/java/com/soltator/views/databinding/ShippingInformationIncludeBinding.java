/*
 * Gives typed access to the views of the shipping_information_include layout, whose root is a
 * CardView holding address, payment and card details. A caller either uses inflate, which builds
 * the view tree and hands it to bind, or calls bind directly on an existing tree. bind resolves
 * nine child views in a fixed order and stops at the first one not found. The constructor then
 * stores every reference plus the root, so a returned binding never has a missing field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ShippingInformationIncludeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardInformationContainer;

  @NonNull
  public final LinearLayout containerPaymentAddress;

  @NonNull
  public final TextView creditCard;

  @NonNull
  public final ImageView creditCardType;

  @NonNull
  public final TextView editAddress;

  @NonNull
  public final TextView nameAndAddress;

  @NonNull
  public final TextView paymentAddress;

  @NonNull
  public final LinearLayout paymentInformationContainer;

  @NonNull
  public final TextView shippingAddressHeading;

  /**
   * Refers to the root CardView itself, the same object as rootView, because bind assigns it by
   * casting rather than by an id lookup.
   */
  @NonNull
  public final CardView shippingInformationLayout;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null.
   */
  private ShippingInformationIncludeBinding(@NonNull CardView rootView,
                                            @NonNull LinearLayout cardInformationContainer,
                                            @NonNull LinearLayout containerPaymentAddress,
                                            @NonNull TextView creditCard,
                                            @NonNull ImageView creditCardType,
                                            @NonNull TextView editAddress,
                                            @NonNull TextView nameAndAddress,
                                            @NonNull TextView paymentAddress,
                                            @NonNull LinearLayout paymentInformationContainer,
                                            @NonNull TextView shippingAddressHeading,
                                            @NonNull CardView shippingInformationLayout) {
    this.rootView = rootView;
    this.cardInformationContainer = cardInformationContainer;
    this.containerPaymentAddress = containerPaymentAddress;
    this.creditCard = creditCard;
    this.creditCardType = creditCardType;
    this.editAddress = editAddress;
    this.nameAndAddress = nameAndAddress;
    this.paymentAddress = paymentAddress;
    this.paymentInformationContainer = paymentInformationContainer;
    this.shippingAddressHeading = shippingAddressHeading;
    this.shippingInformationLayout = shippingInformationLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingInformationIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container, and it is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingInformationIncludeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from parent,
    // while the returned view stays the inflated CardView. When attachToParent is true, parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.shipping_information_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingInformationIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes its id first. A failed lookup breaks out of this labelled block
    // with id still naming that view. For example, if credit_card is absent, the two container
    // lookups have passed and the exception names credit_card.
    missingId: {
      id = R.id.card_information_container;
      LinearLayout cardInformationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardInformationContainer == null) {
        break missingId;
      }

      id = R.id.container_payment_address;
      LinearLayout containerPaymentAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentAddress == null) {
        break missingId;
      }

      id = R.id.credit_card;
      TextView creditCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.credit_card_type;
      ImageView creditCardType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (creditCardType == null) {
        break missingId;
      }

      id = R.id.edit_address;
      TextView editAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.nameAndAddress;
      TextView nameAndAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameAndAddress == null) {
        break missingId;
      }

      id = R.id.payment_address;
      TextView paymentAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentAddress == null) {
        break missingId;
      }

      id = R.id.payment_information_container;
      LinearLayout paymentInformationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentInformationContainer == null) {
        break missingId;
      }

      id = R.id.shipping_address_heading;
      TextView shippingAddressHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressHeading == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type makes this cast throw ClassCastException
      // before a binding is returned.
      CardView shippingInformationLayout = (CardView) rootView;

      return new ShippingInformationIncludeBinding((CardView) rootView, cardInformationContainer,
              containerPaymentAddress, creditCard, creditCardType, editAddress, nameAndAddress,
              paymentAddress, paymentInformationContainer, shippingAddressHeading,
              shippingInformationLayout);
    }
    // Reached only through a break, so the message carries the package-qualified resource name of
    // the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
