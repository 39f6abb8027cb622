package com.soltator.databasemanager.othermodels;

/**
 * Source of a price. Stored by name.
 */
public enum PriceAvailabilityType {
    market, user, vc, xdo, ppc
}
