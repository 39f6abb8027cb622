/*
 * One merchandising campaign as read from JSON: display texts, colors and images, placement
 * config, and optionally preloaded vintages or a mixed case. The band kind arrives as a free
 * string in type, which getType turns into a MerchandizingBandViewType.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import java.io.Serializable;
import merchandizing.MerchandizingBandViewType;
import java.util.List;
import java.util.Locale;

public class MerchandizingCampaign implements Serializable {

    @SerializedName("cms_content_id")
    public Long cmsContentId;

    @SerializedName("cms_slug")
    public String cmsSlug;

    @SerializedName("cms_campaign_type")
    public String cmsCampaignType;

    @SerializedName("cms_campaign_name")
    public String cmsCampaignName;

    /**
     * Placement of the campaign: its section and its index within that section.
     */
    @SerializedName("config")
    public MerchandizingConfig config;

    @SerializedName("content_widget")
    public ContentWidget contentWidget;

    @SerializedName("headline_color")
    public String headlineColor;

    @SerializedName("headline")
    public String headline;

    @SerializedName("deeplink")
    public String deeplink;

    @SerializedName("card_background_image")
    public String cardBackgroundImage;

    @SerializedName("image")
    public MerchandizingCampaign.Image image;

    @SerializedName("action_button")
    public String actionButton;

    @SerializedName("pitch")
    public String pitch;

    @SerializedName("content")
    public String content;

    @SerializedName("card_foreground_image")
    public String cardForegroundImage;

    @SerializedName("loaded_mixed_case")
    public MixedCase loadedMixedCase;

    @SerializedName("case_parameters")
    public CaseParameters caseParameters;

    @SerializedName("subheader")
    public String subheader;

    @SerializedName("case_background_image")
    public String caseBackgroundImage;

    @SerializedName("loaded_vintages")
    public List<Vintage> loadedVintages;

    @SerializedName("type")
    public String type;

    /**
     * Stores the raw text; getType parses it again on each call.
     */
    public void setType(String type) {
        this.type = type;
    }

    /** The band kind named by type (any case); null when type is missing or names no band. */
    public MerchandizingBandViewType getType() {
        if (type == null) {
            return null;
        }
        try {
            // Upper-casing with Locale.US gives the same result on every device; under a Turkish
            // locale, "title" would otherwise become "TİTLE". valueOf needs an exact constant
            // name, so "promo_band" is looked up as "PROMO_BAND".
            return MerchandizingBandViewType.valueOf(type.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            // Unknown names are caught here, so a band kind the enum lacks reads as null instead
            // of throwing.
            return null;
        }
    }

    public static class Image implements Serializable {
        @SerializedName("mobile")
        public String mobile;
    }
}
