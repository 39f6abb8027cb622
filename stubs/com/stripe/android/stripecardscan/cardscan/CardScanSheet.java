// Stand-in for Stripe's card scanner sheet (com.stripe:stripecardscan, not served): the result
// callback the app implements.
package com.stripe.android.stripecardscan.cardscan;

public final class CardScanSheet {

    /** Receives the outcome of a card scan. */
    public interface CardScanResultCallback {
        void onCardScanSheetResult(CardScanSheetResult result);
    }
}
