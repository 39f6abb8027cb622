package events;

/** Bottles went into the cart of a merchant (posted sticky: the screen they were bought from reads it on its return). */
public class AddedToCartEvent {
    public final long merchantId;

    public AddedToCartEvent(long merchantId) {
        this.merchantId = merchantId;
    }
}
