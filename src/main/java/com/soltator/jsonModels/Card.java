/*
 * Gson model for one card, holding its type, priority, message and the fields for the payloads a
 * card may carry: a vintage, a user vintage, a price and a nested Metadata block. Each
 * @SerializedName maps a JSON key onto the field, so "card_type_text" fills cardType. Both classes
 * are Serializable, so the whole card, metadata included, can be passed as one serialized object.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import app.campaign2.BandSource;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class Card implements Serializable {

    @SerializedName("card_type_text")
    public BandSource cardType;

    /**
     * A primitive int, so a card whose JSON has no "priority" key keeps the Java default of 0.
     */
    @SerializedName("priority")
    public int priority;

    @SerializedName("message")
    public String message;

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("user_vintage")
    public UserVintageBackend user_vintage;

    @SerializedName("price")
    public PriceAvailabilityResponse price;

    @SerializedName("metadata")
    public Metadata metadata;

    /**
     * Extra details under the "metadata" key; the numeric ids use boxed Long so an absent key
     * stays null instead of becoming 0.
     */
    public static class Metadata implements Serializable {

        @SerializedName("toplist")
        public TopListBackend toplist;

        @SerializedName("toplist_rank")
        public Long toplistRank;

        @SerializedName("user_wine_style")
        public UserWineStyleBackend user_wine_style;

        @SerializedName("wine_style")
        public WineStyleBackend wine_style;

        @SerializedName("checkout_price")
        public CheckoutPriceBackend checkout_price;

        @SerializedName("wishlisted_at")
        public Date wishlisted_at;

        @SerializedName("wine_id")
        public Long wine_id;

        @SerializedName("locale")
        public Locale locale;
    }
}
