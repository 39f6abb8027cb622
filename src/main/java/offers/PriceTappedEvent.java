/*
 * Plain data carrier for one tapped price. It has public, mutable fields and no behaviour.
 */
package offers;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import merchandizing.MerchandizingBandViewType;

public class PriceTappedEvent {
    public MerchandizingBandViewType merchandizingBandViewType;
    public CheckoutPriceBackend checkoutPrice;
    public long vintageId;
    public long requestedVintageId;
    /**
     * Boxed, so it can be null, unlike the two primitive vintage ids.
     */
    public Long merchantId;
    public String sourceString;
}
