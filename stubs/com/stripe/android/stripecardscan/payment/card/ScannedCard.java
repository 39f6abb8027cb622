// Stand-in for the card read by Stripe's card scanner (com.stripe:stripecardscan, not served).
package com.stripe.android.stripecardscan.payment.card;

public final class ScannedCard {
    private final String pan;

    public ScannedCard(String pan) {
        this.pan = pan;
    }

    /** The card number as read. */
    public String getPan() {
        return pan;
    }
}
