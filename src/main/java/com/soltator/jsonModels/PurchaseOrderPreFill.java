package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * The part of a purchase order the checkout fills in before the order exists: where it ships.
 */
public class PurchaseOrderPreFill implements Serializable {

    public Shipping shipping;
}
