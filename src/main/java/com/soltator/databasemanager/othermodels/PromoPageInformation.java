package com.soltator.databasemanager.othermodels;

/**
 * Promotion texts of a deal.
 */
public class PromoPageInformation {
    public String offer_title;
}
