// Stand-in for the result of Stripe's card scanner sheet (com.stripe:stripecardscan, not served).
package com.stripe.android.stripecardscan.cardscan;

import com.stripe.android.stripecardscan.payment.card.ScannedCard;

public abstract class CardScanSheetResult {

    /** A card was read: its number. */
    public static final class Completed extends CardScanSheetResult {
        private final ScannedCard scannedCard;

        public Completed(ScannedCard scannedCard) {
            this.scannedCard = scannedCard;
        }

        public ScannedCard getScannedCard() {
            return scannedCard;
        }
    }

    /** The user left the scanner. */
    public static final class Canceled extends CardScanSheetResult {
    }

    /** The scan failed. */
    public static final class Failed extends CardScanSheetResult {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
