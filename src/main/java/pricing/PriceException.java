package pricing;

/**
 * A price that cannot be shown.
 */
public class PriceException extends Exception {
    public PriceException(String message) {
        super(message);
    }
}
