package com.soltator.databasemanager.othermodels;

import java.math.BigDecimal;

/**
 * Coupon discount applied to a cart.
 */
public class Coupon {
    public String code;
    public String message;
    public BigDecimal shipping_amount;
    public BigDecimal subtotal_amount;
    public BigDecimal total_amount;
}
