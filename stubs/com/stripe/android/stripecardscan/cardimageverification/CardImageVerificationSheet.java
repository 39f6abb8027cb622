// Stand-in for Stripe's card image verification sheet (com.stripe:stripecardscan, not served):
// the result callback.
package com.stripe.android.stripecardscan.cardimageverification;

public final class CardImageVerificationSheet {

    /** Receives the outcome of a card image verification. */
    public interface CardImageVerificationResultCallback {
        void onCardImageVerificationSheetResult(CardImageVerificationSheetResult result);
    }
}
