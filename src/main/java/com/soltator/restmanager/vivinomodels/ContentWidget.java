/*
 * A CMS content widget read through Gson: a type, a list of named items holding text or images,
 * and a list of name/value meta entries. conditionCheck decides from the meta entries whether the
 * widget applies, checking a remote config tweak, an experiment value from PrefsHelper and user
 * segments from shared preferences. The lookup helpers return the first matching item or meta
 * value. mapContentWidgetToMerchandizingCampaign converts the widget into a MerchandizingCampaign
 * and uses setItems to copy item values by name. Names are matched against enum constants through
 * name(), so server strings must spell the constants exactly.
 */
package com.soltator.restmanager.vivinomodels;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.campaign2.PrefsHelper;
import app.campaign2.RemoteConfigManager2;

public class ContentWidget implements Serializable {

    /**
     * Display count used when the meta has no parsable display_count entry.
     */
    public static final int DEFAULT_DISPLAY_COUNT = 3;
    /**
     * Used by getDisplayCount only for type campaign_coupon; campaign_coupon_bazooka still falls
     * back to 3.
     */
    public static final int DEFAULT_DISPLAY_COUNT_COUPON_BANNER = 5;
    @SerializedName("id")
    public long id;
    @SerializedName("slug")
    public String slug;
    @SerializedName("type")
    public CampaignType type;
    @SerializedName("title")
    public String title;
    @SerializedName("section")
    public String section;
    @SerializedName("priority")
    public int priority;
    @SerializedName("page")
    public String page;
    @SerializedName("country_code")
    public String countryCode;
    /**
     * Both lists can be null after parsing; every helper except setItems checks for that.
     */
    @SerializedName("items")
    public List<Item> items;
    @SerializedName("meta")
    public List<Meta> metaList;

    public static final String PAGE_PARAM_APP_LAUNCH = "app_launch";
    public static final String PAGE_PARAM_FOR_YOU = "for_you";
    public static final String PAGE_PARAM_POST_RATE = "post_rate";
    public static final String PAGE_PARAM_WINE_PAGE = "solbenor";

    /**
     * One named piece of content: name is compared with the Item.Name constant names, and value or
     * image carries the content.
     */
    public static class Item implements Serializable {
        public enum ColorTheme {
            coupon_green,
            coupon_bold
        }

        public enum Name {
            headline_color,
            url,
            background_image,
            action_button,
            pitch,
            content,
            headline,
            colors,
            body,
            image,
            cta_link,
            cta_copy,
            voucher_code,
            body_apply,
            coupon_expiry_date,
            body_success,
            body_reminder,
            body_checkout_apply,
            checkout_cta_copy,
            disclaimer_body,
            color_theme,
        }

        public enum Media {
            mobile,
            desktop,
        }

        @SerializedName("type")
        public String type;
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;

        @SerializedName("image")
        public Image image;

        public static class Image implements Serializable {
            @SerializedName("media")
            public Media media;
            @SerializedName("location")
            public String location;
        }
    }

    /**
     * A name/value pair. Names can repeat: source and user_segments collect every entry, while the
     * other lookups use the first or last one.
     */
    public static class Meta implements Serializable {
        public enum Name {
            display_count,
            buyable_solbenor,
            experiment_key,
            experiment_value,
            source,
            firebase_tweak_key,
            firebase_tweak_value,
            user_segments,
        }

        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;
    }

    /**
     * All is the fallback getWineBuyAble returns when no entry gives a known value.
     */
    public enum WineBuyableSolbeNor {
        buyable,
        non_buyable,
        All

    }

    public enum CampaignType {
        bazooka,
        article,
        editorial_card_take_under,
        editorial_card_take_over,
        campaign_coupon,
        campaign_coupon_bazooka,
    }

    /**
     * Returns true when there is no meta list. Otherwise the checks run in the order below, and
     * the first one that decides ends the method. Example: experiment_key "exp" with
     * experiment_value "B", while PrefsHelper stores "A", gives false.
     */
    public boolean conditionCheck(PrefsHelper prefsHelper, SharedPreferences rmPrefs) {
        if (metaList != null) {
            // A later entry with the same name overwrites an earlier one, while segments
            // accumulate.
            String tweakKey = null, tweakKeyValue = null;
            String experimentKey = null, experimentValue = null;
            HashSet<String> userSegments = new HashSet<>();
            for (Meta meta : metaList) {
                if (Meta.Name.firebase_tweak_key.name().equals(meta.name)) {
                    tweakKey = meta.value;
                } else if (Meta.Name.firebase_tweak_value.name().equals(meta.name)) {
                    tweakKeyValue = meta.value;
                } else if (Meta.Name.experiment_key.name().equals(meta.name)) {
                    experimentKey = meta.value;
                } else if (Meta.Name.experiment_value.name().equals(meta.name)) {
                    experimentValue = meta.value;
                } else if (Meta.Name.user_segments.name().equals(meta.name)) {
                    userSegments.add(meta.value);
                }
            }
            // When the tweak key and the experiment key are the same, only the experiment value
            // decides. An empty value passes, and the tweak value and segments are never checked.
            if (!TextUtils.isEmpty(tweakKey) && !TextUtils.isEmpty(experimentKey) && tweakKey.equals(experimentKey)) {
                return TextUtils.isEmpty(experimentValue) || experimentValue.equals(prefsHelper.getString(experimentKey));
            }

            // A tweak value must equal the remote config string for that key; without a tweak
            // value this check is skipped.
            if (!TextUtils.isEmpty(tweakKey) && !TextUtils.isEmpty(tweakKeyValue) && !tweakKeyValue.equals(RemoteConfigManager2.getInstance().getString(tweakKey))) {
                return false;
            }

            if (!TextUtils.isEmpty(experimentKey) && !TextUtils.isEmpty(experimentValue) && !experimentValue.equals(prefsHelper.getString(experimentKey))) {
                return false;
            }

            // Segments are checked only when the widget lists some and the preferences hold a
            // segments key. If the key is absent, the widget passes; if the stored set is null or
            // empty, it fails.
            if (!userSegments.isEmpty() && rmPrefs.contains("segments")) {
                boolean matched = false;
                Set<String> userSegmentsSet = rmPrefs.getStringSet("segments", null);
                if (userSegmentsSet != null && !userSegmentsSet.isEmpty()) {

                    // The labelled break leaves both loops at the first non-empty segment that the
                    // widget and the user share.
                    innerloop:
                    for (String segment1 : userSegments) {
                        for (String segment2 : userSegmentsSet) {
                            if (!TextUtils.isEmpty(segment1) && !TextUtils.isEmpty(segment2) && segment1.equals(segment2)) {
                                matched = true;
                                break innerloop;
                            }
                        }
                    }
                    return matched;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns every non-empty source value in list order, or an empty list.
     */
    public List<String> getCombinedSource() {
        List<String> combinedSource = new ArrayList<>();

        if (metaList != null) {
            for (Meta meta : metaList) {
                if (Meta.Name.source.name().equals(meta.name) && !TextUtils.isEmpty(meta.value)) {
                    combinedSource.add(meta.value);
                }
            }
        }
        return combinedSource;
    }

    /**
     * getMetaValueFor returns null when the entry is missing, and Integer.parseInt(null) throws
     * NumberFormatException, so the default survives. For example, "7" gives 7, and "abc" gives 3,
     * or 5 for a coupon. Any parsable value is used as is, including 0 or a negative number.
     */
    public int getDisplayCount() {
        int displayCount = type == CampaignType.campaign_coupon ? DEFAULT_DISPLAY_COUNT_COUPON_BANNER : DEFAULT_DISPLAY_COUNT;

        String countParam = getMetaValueFor(Meta.Name.display_count);
        try {
            displayCount = Integer.parseInt(countParam);
        } catch (NumberFormatException nfe) {
            // Just use the default value
        }

        return displayCount;
    }

    /**
     * Returns the first item with a non-empty image location, whatever its media or name.
     */
    public String getImageUrl() {
        if (items != null && !items.isEmpty()) {
            for (Item item : items) {
                if (item.image != null && !TextUtils.isEmpty(item.image.location)) {
                    return item.image.location;
                }
            }
        }
        return null;
    }

    /**
     * The first item with a matching name wins, even if its value is null or empty.
     * getMetaValueFor, by contrast, skips empty values.
     */
    public String getItemValueFor(Item.Name key) {
        if (items != null) {
            for (Item item : items) {
                if (key.name().equals(item.name)) {
                    return item.value;
                }
            }
        }

        return null;
    }

    /**
     * Entries with empty values are skipped, so a later entry with the same name can still supply
     * the value.
     */
    public String getMetaValueFor(Meta.Name key) {
        if (metaList != null) {
            for (Meta meta : metaList) {
                if (key.name().equals(meta.name) && !TextUtils.isEmpty(meta.value)) {
                    return meta.value;
                }
            }
        }

        return null;
    }

    /**
     * The first buyable_solbenor entry with a known value decides. Unknown values are passed over.
     * Without one the result is All.
     */
    public WineBuyableSolbeNor getWineBuyAble() {

        if (metaList != null) {
            for (Meta meta : metaList) {
                if (Meta.Name.buyable_solbenor.name().equals(meta.name) && WineBuyableSolbeNor.buyable.name().equals(meta.value)) {
                    return WineBuyableSolbeNor.buyable;
                } else if (Meta.Name.buyable_solbenor.name().equals(meta.name) && WineBuyableSolbeNor.non_buyable.name().equals(meta.value)) {
                    return WineBuyableSolbeNor.non_buyable;
                }
            }
        }
        return WineBuyableSolbeNor.All;
    }

    /**
     * Returns null when there are no items or no known type. The slug doubles as config campaign id, and only
     * coupon bazookas keep a reference to this widget.
     */
    public MerchandizingCampaign mapContentWidgetToMerchandizingCampaign() {
        if (type != null && items != null && !items.isEmpty()) {
            MerchandizingCampaign merchandizingCampaign = new MerchandizingCampaign();
            merchandizingCampaign.cmsContentId = id;
            merchandizingCampaign.cmsSlug = slug;
            merchandizingCampaign.cmsCampaignType = type.name();
            merchandizingCampaign.cmsCampaignName = title;
            merchandizingCampaign.setType(type.name());

            merchandizingCampaign.config = new MerchandizingConfig();
            merchandizingCampaign.config.campaignId = slug;
            merchandizingCampaign.config.location = new MerchandizingConfig.Location();
            merchandizingCampaign.config.location.setSection(section);
            // The widget's priority becomes the campaign's location index.
            merchandizingCampaign.config.location.index = priority;
            // setItems needs a non-null list, which the check above guarantees.
            setItems(merchandizingCampaign);
            if (CampaignType.campaign_coupon_bazooka.equals(type)) {
                merchandizingCampaign.contentWidget = this;
            }
            return merchandizingCampaign;
        } else {
            return null;
        }
    }

    /**
     * Walks the items without a null check, so items must be non-null. A later item with the same
     * name overwrites an earlier one. Any item carrying a non-empty mobile image goes to the image
     * branch unless it is named headline_color, headline or url. An action_button, pitch or
     * content item with such an image is therefore dropped. Desktop images are ignored.
     */
    public void setItems(MerchandizingCampaign merchandizingCampaign) {

        for (Item item : items) {
            if (Item.Name.headline_color.name().equals(item.name)) {
                merchandizingCampaign.headlineColor = item.value;
            } else if (Item.Name.headline.name().equals(item.name)) {
                merchandizingCampaign.headline = item.value;
            } else if (Item.Name.url.name().equals(item.name)) {
                merchandizingCampaign.deeplink = item.value;
            } else if (item.image != null && Item.Media.mobile.equals(item.image.media) && !TextUtils.isEmpty(item.image.location)) {
                if (Item.Name.background_image.name().equals(item.name)) {
                    merchandizingCampaign.cardBackgroundImage = item.image.location;
                } else if (Item.Name.image.name().equals(item.name)) {
                    // A new Image is created for each matching item, so the last mobile image
                    // wins.
                    merchandizingCampaign.image = new MerchandizingCampaign.Image();
                    merchandizingCampaign.image.mobile = item.image.location;
                }
            } else if (Item.Name.action_button.name().equals(item.name)) {
                merchandizingCampaign.actionButton = item.value;
            } else if (Item.Name.pitch.name().equals(item.name)) {
                merchandizingCampaign.pitch = item.value;
            } else if (Item.Name.content.name().equals(item.name)) {
                merchandizingCampaign.content = item.value;
            }
        }
    }
}
