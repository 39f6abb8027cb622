/*
 * Bundles a cart item, its checkout price and a bottle count. The constructor fills only these
 * three, so the other fields stay at zero or false until they are assigned directly.
 */
package events;

import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

public class CartItemEvent {
    public CartItemBackend item;
    public CheckoutPriceBackend price;
    public int bottleCount;
    public long wineId;
    public long vintageId;
    public int change;
    public long cartItemId;
    public int quantity;
    public boolean trackEvent;

    public CartItemEvent(CartItemBackend item, CheckoutPriceBackend price, int bottleCount) {
        this.item = item;
        this.price = price;
        this.bottleCount = bottleCount;
    }
}
