/*
 * Finds the views of activity_billing_address by id and holds them as typed fields; inflate builds
 * the layout and hands it to bind, which does the lookups. bind checks each required id in turn
 * and stops at the first one missing, throwing a NullPointerException that names the resource.
 * Four further ids are checked for presence but not kept. The root must be a ConstraintLayout
 * because bind casts it, and every field is set once in the constructor.
 */
package app.views.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.checkout.views.CardNumberTextInputLayout;
import com.soltator.checkout.views.CvcTextInputLayout;
import com.soltator.checkout.views.ExpiryDateTextInputLayout;
import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.TextInputLayoutWithEditText;

/**
 * Views of activity_billing_address: the card fields (number, expiry, CVC) or the saved card,
 * the billing address form with its same-as-delivery switch, and the continue button.
 */
public final class BillingAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CvcTextInputLayout cardCvc;

  @NonNull
  public final ExpiryDateTextInputLayout cardMonthYear;

  @NonNull
  public final CardNumberTextInputLayout cardNumber;

  @NonNull
  public final LinearLayout containerBilling;

  @NonNull
  public final ConstraintLayout containerSameAsDeliveryAddress;

  @NonNull
  public final ConstraintLayout continueContainer;

  @NonNull
  public final FancyPriceView continueView;

  @NonNull
  public final ConstraintLayout creditCardContainer;

  @NonNull
  public final ConstraintLayout inputCreditCardContainer;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ConstraintLayout readOnlyCreditCardContainer;

  @NonNull
  public final TextInputLayoutWithEditText readOnlyCreditCardInfo;

  @NonNull
  public final TextView sameAsDeliveryAddressHeading;

  @NonNull
  public final SwitchCompat sameAsDeliveryAddressSwitch;

  @NonNull
  public final TextView scanYourCreditCard;

  @NonNull
  public final TextView useADifferentCreditCard;

  /**
   * Takes the views positionally, and several of them share the type ConstraintLayout or TextView.
   * Reordering arguments at a call site still compiles but puts views into the wrong fields, so
   * the argument order in bind must match this list.
   */
  public BillingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CvcTextInputLayout cardCvc,
      @NonNull ExpiryDateTextInputLayout cardMonthYear,
      @NonNull CardNumberTextInputLayout cardNumber,
      @NonNull LinearLayout containerBilling,
      @NonNull ConstraintLayout containerSameAsDeliveryAddress,
      @NonNull ConstraintLayout continueContainer,
      @NonNull FancyPriceView continueView,
      @NonNull ConstraintLayout creditCardContainer,
      @NonNull ConstraintLayout inputCreditCardContainer,
      @NonNull ConstraintLayout loadingContainer,
      @NonNull ConstraintLayout readOnlyCreditCardContainer,
      @NonNull TextInputLayoutWithEditText readOnlyCreditCardInfo,
      @NonNull TextView sameAsDeliveryAddressHeading,
      @NonNull SwitchCompat sameAsDeliveryAddressSwitch,
      @NonNull TextView scanYourCreditCard,
      @NonNull TextView useADifferentCreditCard) {
    this.rootView = rootView;
    this.cardCvc = cardCvc;
    this.cardMonthYear = cardMonthYear;
    this.cardNumber = cardNumber;
    this.containerBilling = containerBilling;
    this.containerSameAsDeliveryAddress = containerSameAsDeliveryAddress;
    this.continueContainer = continueContainer;
    this.continueView = continueView;
    this.creditCardContainer = creditCardContainer;
    this.inputCreditCardContainer = inputCreditCardContainer;
    this.loadingContainer = loadingContainer;
    this.readOnlyCreditCardContainer = readOnlyCreditCardContainer;
    this.readOnlyCreditCardInfo = readOnlyCreditCardInfo;
    this.sameAsDeliveryAddressHeading = sameAsDeliveryAddressHeading;
    this.sameAsDeliveryAddressSwitch = sameAsDeliveryAddressSwitch;
    this.scanYourCreditCard = scanYourCreditCard;
    this.useADifferentCreditCard = useADifferentCreditCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes are not applied to it until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand, because inflating with attach set to
    // true returns the parent rather than the layout's own root, and bind needs that root. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the failure path after it can report which lookup
    // broke.
    int id;
    // Every break jumps past the return to the throw below, so the first absent view ends the
    // lookup.
    missingId: {
      id = R.id.card_cvc;
      CvcTextInputLayout cardCvc = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById searches the views under the root; null means no view with this id
      // exists there.
      if (cardCvc == null) {
        break missingId;
      }

      id = R.id.card_month_year;
      ExpiryDateTextInputLayout cardMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (cardMonthYear == null) {
        break missingId;
      }

      id = R.id.card_number;
      CardNumberTextInputLayout cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.container_billing;
      LinearLayout containerBilling = ViewBindings.findChildViewById(rootView, id);
      if (containerBilling == null) {
        break missingId;
      }

      id = R.id.container_same_as_delivery_address;
      ConstraintLayout containerSameAsDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerSameAsDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.continue_container;
      ConstraintLayout continueContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueContainer == null) {
        break missingId;
      }

      id = R.id.continue_view;
      FancyPriceView continueView = ViewBindings.findChildViewById(rootView, id);
      if (continueView == null) {
        break missingId;
      }

      id = R.id.credit_card_container;
      ConstraintLayout creditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }

      id = R.id.input_credit_card_container;
      ConstraintLayout inputCreditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputCreditCardContainer == null) {
        break missingId;
      }

      id = R.id.loading_container;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.read_only_credit_card_container;
      ConstraintLayout readOnlyCreditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyCreditCardContainer == null) {
        break missingId;
      }

      id = R.id.read_only_credit_card_info;
      TextInputLayoutWithEditText readOnlyCreditCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyCreditCardInfo == null) {
        break missingId;
      }

      id = R.id.same_as_delivery_address_heading;
      TextView sameAsDeliveryAddressHeading = ViewBindings.findChildViewById(rootView, id);
      if (sameAsDeliveryAddressHeading == null) {
        break missingId;
      }

      id = R.id.same_as_delivery_address_switch;
      SwitchCompat sameAsDeliveryAddressSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sameAsDeliveryAddressSwitch == null) {
        break missingId;
      }

      id = R.id.scan_your_credit_card;
      TextView scanYourCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (scanYourCreditCard == null) {
        break missingId;
      }

      id = R.id.use_a_different_credit_card;
      TextView useADifferentCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (useADifferentCreditCard == null) {
        break missingId;
      }

      // These four views have no fields, but a layout without any of them still fails here as a
      // missing required view.
      id = R.id.billing_address_heading;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.payment_method_heading;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.secure;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BillingAddressBinding((ConstraintLayout) rootView, cardCvc, cardMonthYear, cardNumber, containerBilling, containerSameAsDeliveryAddress, continueContainer, continueView, creditCardContainer, inputCreditCardContainer, loadingContainer, readOnlyCreditCardContainer, readOnlyCreditCardInfo, sameAsDeliveryAddressHeading, sameAsDeliveryAddressSwitch, scanYourCreditCard, useADifferentCreditCard);
    }
    // getResourceName gives the full package:type/name form of the last id tried, which makes the
    // exception point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
