package com.soltator.jsonModels;

import java.io.Serializable;

/** The part of an order the checkout pre-fills: where it ships. */
public class PurchaseOrderPreFill implements Serializable {
    public Shipping shipping;
}
