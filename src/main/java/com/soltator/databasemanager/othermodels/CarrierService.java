/*
 * Holds one shipping option as plain fields, together with the cart totals that choosing it gives.
 */
package com.soltator.databasemanager.othermodels;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A shipping option of a cart.
 */
public class CarrierService {
    public String carrierServiceSystemId;
    public String carrierDisplayName;
    public String service_type;
    public BigDecimal icePackOptionAmount;
    /**
     * Start and end of the promised delivery window.
     */
    public Date promisedDeliveryDateFrom;
    public Date promisedDeliveryDateTo;
    public CartTotal cart_total;
}
