/*
 * Keeps the CVC field's allowed length in step with the card number. After each change to the
 * card-number text, it reads the detected brand and limits the CVC to four digits for American
 * Express and three otherwise.
 */
package app.checkout;

import com.stripe.android.model.CardBrand;
import com.stripe.android.view.StripeEditText;

public final class CardNumberWatcher implements StripeEditText.AfterTextChangedListener {

  public final BillingAddressFormActivity activity;

  public CardNumberWatcher(BillingAddressFormActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(String text) {
    // American Express cards use a four-digit CVC
    if (activity.binding.cardNumber.getCardNumberEditText() != null
        && CardBrand.AmericanExpress ==  activity.binding.cardNumber.getCardNumberEditText().getCardBrand()) {
      activity.binding.cardCvc.setInputFilters(4);
    } else {
      // This branch also covers a missing number field or a brand not yet known. An empty field,
      // for instance, gives three digits.
      activity.binding.cardCvc.setInputFilters(3);
    }
  }
}
