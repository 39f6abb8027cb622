/*
 * Holds a deal's promotion texts: the offer title, the offer end date, the editor's note and the
 * selling points.
 */
package com.soltator.databasemanager.othermodels;

/**
 * Promotion texts of a deal.
 */
public class PromoPageInformation implements java.io.Serializable {
    public String offer_title;
    public java.util.Date offer_end_date;
    public String editors_note;
    public java.util.List<String> selling_points;
}
