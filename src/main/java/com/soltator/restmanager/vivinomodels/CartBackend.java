/*
 * A serializable cart model whose fields hold amounts, merchant, items and carrier choices. Its
 * methods answer checkout questions from those fields: they count or find valid items, match the
 * chosen carrier, and read the merchant's shipping options for ice pack and delivery instruction
 * support. Delivery instructions are kept in the app's shared preferences under one key.
 * storeDeliveryInstructions writes them from an order body, and
 * getPreviouslyStoredDeliveryInstructions reads them back to pick a matching merchant option.
 * show3DSInfo also depends on remote config values.
 */
package com.soltator.restmanager.vivinomodels;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PurchaseOrderBody;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import app.campaign2.RemoteConfigManager2;

public class CartBackend implements Serializable {
    /**
     * Carrier system id that hasAtLeastOneFedexCarrierOption compares against each carrier entry
     * with exact, case-sensitive equality.
     */
    public static final String SOLTATOR_FEDEX_RELAY = "soltator.fedex-relay";
    /**
     * The key is shared by the writer storeDeliveryInstructions and the reader
     * getPreviouslyStoredDeliveryInstructions. Changing it makes any text already stored
     * unreachable.
     */
    private static final String PREF_KEY_DELIVERY_INSTRUCTIONS = "PREF_KEY_DELIVERY_INSTRUCTIONS";
    @SerializedName("total_bottle_count")
    public int total_bottle_count;

    public long id;
    public String user_key;
    public long merchant_id;
    public MerchantBackend merchant;
    public BigDecimal subtotal_amount;
    public BigDecimal total_amount;
    public BigDecimal tax_amount;
    public BigDecimal shipping_amount;
    public boolean items_tax_included;
    public Currency currency;
    public String purchase_order_id;
    public Date created_at;
    public Date updated_at;
    public boolean is_tax_estimate;
    public boolean valid;
    public String invalid_code;
    public String invalid_message;
    public String shipping_message;
    public Coupon coupon_discount;
    public String shipping_zip;

    public String pickup_location_id;
    public PickupLocation pickup_location_details;
    public ArrayList<CarrierService> carrier_service_details;
    /**
     * Id of the chosen carrier; getSelectedCarrier looks it up in carrier_service_details.
     */
    public String carrier_service_system_id;
    public String shipping_country;
    public String shipping_state;

    /**
     * Starts as an empty list, but the helper methods still treat a null list as possible.
     */
    public ArrayList<CartItemBackend> items = new ArrayList<>();
    public boolean ice_pack;
    public BigDecimal ice_pack_amount;
    public BigDecimal ice_pack_option_amount;
    public boolean hasFedexOption;
    /** The shipping choice made on the review screen: a pickup option, and its kind. */
    public Boolean pickup;
    public String pickup_option;
    public String soltatorShippingSelection;


    /**
     * Returns null when the merchant, its shipping options or its ice pack settings are missing.
     * Callers can't tell that apart from a stored null support value.
     */
    public IcePacksBackend.Support getIcePackSupportValue() {
        if (merchant != null && merchant.shipping_options != null && merchant.shipping_options.ice_packs != null)
            return merchant.shipping_options.ice_packs.support;
        return null;
    }

    /**
     * Counts the items whose valid flag is false. A null or empty list gives 0, and three items
     * with one invalid give 1.
     */
    public int getInvalidItemsCount() {
        if (items == null || items.isEmpty())
            return 0;

        int invalidItemsCount = 0;
        for (CartItemBackend item : items)
            if (!item.valid)
                invalidItemsCount++;

        return invalidItemsCount;
    }

    /**
     * Reads the stored text only when support is 2 or 3, the same values storeDeliveryInstructions
     * writes for. Returns the first option whose name equals that text, ignoring case. If nothing
     * is stored, the preference gives null, equalsIgnoreCase(null) is false, and the result is
     * null.
     */
    public OptionBackend getPreviouslyStoredDeliveryInstructions() {
        if (merchant != null
                && merchant.shipping_options != null
                && merchant.shipping_options.deliveryInstructions != null
                && merchant.shipping_options.deliveryInstructions.support != null
                && (merchant.shipping_options.deliveryInstructions.support.equals(2)
                || merchant.shipping_options.deliveryInstructions.support.equals(3))) {

            String previouslyStoredInstructions = CoreApplication.instance.getWineListPreferences().getString(PREF_KEY_DELIVERY_INSTRUCTIONS, null);
            List<OptionBackend> instructions = merchant.shipping_options.deliveryInstructions.options;
            if (instructions != null)
                for (OptionBackend instruction : instructions)
                    if (instruction.name != null && instruction.name.equalsIgnoreCase(previouslyStoredInstructions))
                        return instruction;
        }
        return null;
    }

    /**
     * Walks the items in list order and returns the price_id of the first valid one. Returns null
     * for a null or empty list or when no item is valid.
     */
    public Long getPriceIdForFirstValidItem() {
        if ( items != null && !items.isEmpty() ) {
            for (CartItemBackend item : items) {
                if (item.valid) {
                    return item.price_id;
                }
            }
        }
        return null;
    }

    /**
     * Linear search for the first carrier entry whose system id equals carrier_service_system_id.
     * Returns null if the list or the id is null or nothing matches.
     */
    public CarrierService getSelectedCarrier() {
        if (carrier_service_details != null && carrier_service_system_id != null) {
            for (CarrierService service : carrier_service_details) {
                if (carrier_service_system_id.equals(service.carrierServiceSystemId)) {
                    return service;
                }
            }
        }
        return null;

    }

    /**
     * Collects distinct style ids in first-seen order and skips items lacking a vintage, wine or
     * style id. For example, items with styles 4, 7, 4 give [4, 7]. The result is a new list,
     * empty when items is null.
     */
    public List<Long> getWineStyleIds() {
        List<Long> wineStyles = new ArrayList<>();

        if (items != null) {
            for (CartItemBackend itemBackend : items)
                if (itemBackend.vintage != null && itemBackend.vintage.wine != null && itemBackend.vintage.wine.getStyle_id() != null) {
                    if (!wineStyles.contains(itemBackend.vintage.wine.getStyle_id())) {
                        wineStyles.add(itemBackend.vintage.wine.getStyle_id());
                    }
                }
        }
        return wineStyles;
    }

    /**
     * Returns true at the first carrier with a non-null icePackOptionAmount, and false for a null
     * or empty list.
     */
    public boolean hasAtLeastOneCarrierSupportsIcePack() {
        if (carrier_service_details != null) {
            for(CarrierService service : carrier_service_details) {

                //icePackOptionAmount is defined if the carrier support ice packs
                if (service.icePackOptionAmount != null){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null carrier entries are skipped instead of failing; any entry whose id matches the relay
     * constant gives true.
     */
    public boolean hasAtLeastOneFedexCarrierOption() {
        if (carrier_service_details != null) {
            for(CarrierService service : carrier_service_details) {
                if (service != null) {
                    if (SOLTATOR_FEDEX_RELAY.equals(service.carrierServiceSystemId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stops at the first valid item; a null or empty list gives false.
     */
    public boolean hasAtLeastOneValidItem() {
        if (items == null || items.isEmpty())
            return false;

        for (CartItemBackend item : items)
            if (item.valid)
                return true;

        return false;
    }

    /**
     * Only support value 2 counts as required. Value 3 still lets instructions be stored and
     * recalled, but does not make them mandatory.
     */
    public boolean isDeliveryInstructionsRequired() {
        return merchant != null
                && merchant.shipping_options != null
                && merchant.shipping_options.deliveryInstructions != null
                && merchant.shipping_options.deliveryInstructions.support != null
                && merchant.shipping_options.deliveryInstructions.support.equals(2);
    }

    /**
     * Two remote config gates apply in order. The show_3ds_info_box value must be exactly 1. Then
     * the merchant's country must appear in the comma-separated available_3ds_countries, with each
     * entry trimmed and compared ignoring case. For example, "DE, fr" with merchant country "FR"
     * gives true. An empty list, no merchant or an empty country gives false.
     */
    public boolean show3DSInfo(RemoteConfigManager2 remoteConfigManager2) {
        if (remoteConfigManager2.getLong("show_3ds_info_box") != 1L) {
            return false;
        }
        String availableCountries = remoteConfigManager2.getString("available_3ds_countries");
        if (!TextUtils.isEmpty(availableCountries) && merchant != null && !TextUtils.isEmpty(merchant.getCountry())) {
            String[] countries = availableCountries.split(",");
            for (String country : countries)
                if (merchant.getCountry().equalsIgnoreCase(country.trim()))
                    return true;
        }
        return false;
    }

    /**
     * Saves the trimmed instructions only when they are not blank and support is 2 or 3, which
     * matches the reader's condition. apply() writes asynchronously. Blank instructions leave any
     * earlier stored value untouched.
     */
    public void storeDeliveryInstructions(PurchaseOrderBody orderBody) {
        if (orderBody != null
                && orderBody.shipping_instructions != null
                && !TextUtils.isEmpty(orderBody.shipping_instructions.trim())
                && merchant != null
                && merchant.shipping_options != null
                && merchant.shipping_options.deliveryInstructions != null
                && merchant.shipping_options.deliveryInstructions.support != null
                && (merchant.shipping_options.deliveryInstructions.support.equals(2)
                || merchant.shipping_options.deliveryInstructions.support.equals(3)))
            CoreApplication.instance
                    .getWineListPreferences()
                    .edit()
                    .putString(PREF_KEY_DELIVERY_INSTRUCTIONS, orderBody.shipping_instructions.trim())
                    .apply();
    }

    /**
     * Support values 1, 2 and 3 all count. Value 1 is offered, but the other methods neither store
     * nor require instructions for it.
     */
    public boolean supportsDeliveryInstructions() {
        return merchant != null
                && merchant.shipping_options != null
                && merchant.shipping_options.deliveryInstructions != null
                && merchant.shipping_options.deliveryInstructions.support != null
                && (merchant.shipping_options.deliveryInstructions.support.equals(1)
                || merchant.shipping_options.deliveryInstructions.support.equals(2)
                || merchant.shipping_options.deliveryInstructions.support.equals(3));
    }

    /**
     * FREE or PAID counts. The constants call equals, so a null support value gives false, not an
     * exception.
     */
    public boolean supportsIcePack() {
        return merchant != null
                && merchant.shipping_options != null
                && merchant.shipping_options.ice_packs != null
                && (IcePacksBackend.Support.FREE.equals(merchant.shipping_options.ice_packs.support)
                || IcePacksBackend.Support.PAID.equals(merchant.shipping_options.ice_packs.support));
    }

    public boolean showIcePacksOnFlowsBeforeCheckout() {
        return false;
    }
}
