package app.checkout;

/**
 * Callbacks implementation without any behaviour.
 */
public final class EmptyReviewCallbacks implements ReviewCallbacks {
}
