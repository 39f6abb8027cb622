/*
 * Serializable listing that pairs an id with a merchant and a price; only getters are exposed, so
 * values arrive through deserialization.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.io.Serializable;

public class PriceListing implements Serializable {

    private static final long serialVersionUID = 3886228169386451991L;

    private String id;

    private MerchantBackend merchant;

    private PriceSpecial price;

    public String getId() {
        return id;
    }

    /**
     * When price is null, an empty PriceSpecial is created and stored, so this never returns null
     * and later calls, and toString(), see that same object; getMerchant() works the same way,
     * while getId() can return null.
     */
    public PriceSpecial getPrice() {

        if (price == null) {

            price = new PriceSpecial();

        }

        return price;
    }

    public MerchantBackend getMerchant() {

        if (merchant == null) {

            merchant = new MerchantBackend();

        }

        return merchant;
    }

    @Override
    public String toString() {
        return "PriceListing [id=" + id + ", merchant=" + merchant + ", price=" + price + "]";
    }
}
