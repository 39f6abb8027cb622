package com.soltator.databasemanager.othermodels;

/**
 * A deal attached to a checkout price.
 */
public class Deal implements java.io.Serializable {
    public PromoPageInformation promo_page_information;
    public String shipping_details;
}
