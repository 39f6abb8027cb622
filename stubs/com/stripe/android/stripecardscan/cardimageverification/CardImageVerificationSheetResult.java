// Stand-in for the result of Stripe's card image verification (com.stripe:stripecardscan, not
// served).
package com.stripe.android.stripecardscan.cardimageverification;

/**
 * A verification ends completed, canceled, or failed with its error.
 */
public abstract class CardImageVerificationSheetResult {

    public static final class Completed extends CardImageVerificationSheetResult {
    }

    public static final class Canceled extends CardImageVerificationSheetResult {
    }

    public static final class Failed extends CardImageVerificationSheetResult {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
