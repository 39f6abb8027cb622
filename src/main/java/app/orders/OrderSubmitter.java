package app.orders;

/**
 * How an order is paid when it is submitted: with Google Pay or with a credit card. Sent to the
 * order summary as "ARG_PAYMENT_METHOD".
 */
public enum OrderSubmitter {
    GOOGLE_PAY,
    CREDIT_CARD
}
