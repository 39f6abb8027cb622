/*
 * Order details extending PurchaseOrderPreFill with status, totals, dates, items, tokens, carrier
 * and pickup fields, plus a tracking number, a payment confirmation URL and a shipping-upgrade
 * flag. It holds plain public fields and has no parceling code of its own.
 */
package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.Currency;
import java.util.Date;
import java.util.List;

public class PurchaseOrderFull extends PurchaseOrderPreFill {

    public String id;

    public Status status;

    public Currency currency_code;

    public String external_id;

    public String note;

    /**
     * Amounts here are float rather than the BigDecimal used in PurchaseOrder, so values such as
     * 0.1 are held only approximately.
     */
    public float shipping_tax;

    public float items_total_sum;

    public float items_tax_sum;

    public float items_shipping_sum;

    public float coupon_discount_sum;

    public float coupon_discount_tax;

    public Date shipped_at;

    public Date confirmed_at;

    public Date authorized_at;

    public boolean shipping_tax_included;

    public boolean items_tax_included;

    public boolean can_update_shipping_address;

    public String tracking_number;

    public Date created_at;

    public List<PurchaseItem> items;

    public Tokens tokens;

    public String pay_confirm_url;

    public boolean allows_shipping_upgrade;

    public CarrierService carrier;

    public String pickup_location_id;

    public PickupLocation pickup_location_details;

}
