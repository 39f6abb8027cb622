package checkout;

/**
 * Constants of the checkout flow.
 */
public final class AppConstants {
    /** The club checkout mode (carts without a merchant). */
    public static final int clubMode = 0;

    private AppConstants() {
    }
}
