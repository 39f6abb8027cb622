package pricing;

/**
 * The vintage has neither a market nor a median price.
 */
public class MissingPriceException extends PriceException {
    public final Long vintageId;

    public MissingPriceException(Long vintageId) {
        super("No price for vintage " + vintageId);
        this.vintageId = vintageId;
    }
}
