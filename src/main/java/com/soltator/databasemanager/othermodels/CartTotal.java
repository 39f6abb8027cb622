package com.soltator.databasemanager.othermodels;

import java.math.BigDecimal;

/**
 * Totals of a cart for one shipping option.
 */
public class CartTotal {
    public BigDecimal shipping_amount;
    public BigDecimal subtotal_amount;
    public BigDecimal total_amount;
}
