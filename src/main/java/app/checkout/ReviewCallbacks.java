package app.checkout;

/**
 * Callbacks handed along with address format requests of the review order screen.
 */
public interface ReviewCallbacks {
}
