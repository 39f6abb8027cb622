/*
 * Receives a card-scan result through a Kotlin one-argument function. It fills the billing form's
 * card fields and logs a scan-completed event that names the scanner's class.
 */
package app.checkout;

import app.analytics.EventTracker;

import checkout.SearchParams;

public final class CardScanHandler implements kotlin.jvm.functions.Function1 {

  public final BillingAddressFormActivity activity;

  public CardScanHandler(BillingAddressFormActivity activity) {
    this.activity = activity;
  }

  @Override public final Object invoke(Object o) {
    // The argument is cast to SearchParams, so any other type throws ClassCastException before
    // tracking runs.
    activity.fillCardFields((SearchParams) o);
    activity.eventTracker.trackEvent(EventTracker.EventName.SOLTATOR_CHECKOUT_SCAN_CREDIT_CARD_COMPLETED, "scanner",
        activity.cardScanner.getClass().getSimpleName());
    return null;
  }
}
