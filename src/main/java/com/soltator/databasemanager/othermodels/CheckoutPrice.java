package com.soltator.databasemanager.othermodels;

import java.util.Currency;

/**
 * A merchant's price of a vintage at checkout.
 */
public class CheckoutPrice {
    public Long id;
    public double amount;
    public Currency currency;
    public long vintage_id;
    public Deal deal;
}
