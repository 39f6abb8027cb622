package app.campaign2;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Where in the app a list, band or action comes from (a shop band, the wine page, a push
 * notification, ...); tracked with events and used as the view type of shop bands.
 */
public enum BandSource {
    ADD_MORE_FROM_MERCHANT,
    ADVENTURE_CHAPTER,
    ALL_USER_WINE_STYLE_VINTAGES,
    BAZOOKA,
    BESTSELLERS,
    BEST_OF_WINERY,
    CAMPAIGN_COUPON_BAZOOKA,
    CART_OVERVIEW,
    CART_UPSELLING,
    CELLAR,
    COMPUTATIONAL_TOP_LISTS,
    DEEP_LINK,
    EDITORIAL_ARTICLE,
    EDITORIAL_TOP_LISTS,
    EXPLORE,
    EXPLORE_RESULTS_ACTIVITY,
    EXPLORE_SOMETHING_NEW,
    FLURP,
    FRIENDS_FAVORITES,
    GLOBAL_SEARCH,
    GRAPE_TASTE_PREFERENCE,
    HANDPICKED_SOLTATOR_OFFERS,
    LAST_CARD,
    LOADING,
    MARKET_BESTSELLERS,
    MARKET_CELLAR_BAND,
    MARKET_DEALS,
    MARKET_EXPLORE_SOMETHING_NEW,
    MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT,
    MARKET_FRIENDS_FAVOURITES,
    MARKET_FROM_YOUR_WISHLIST,
    MARKET_RECOMMENDED_FOR_YOU_ML,
    MARKET_SIMILAR_WINES_TO_LAST_SCANNED,
    MARKET_TAKEOVER_EXPLORE,
    MARKET_TASTE_PREFERENCE,
    MARKET_TODAY_SUPER_CARD,
    MARKET_TOP_BAND,
    MARKET_WORTH_TASTING_AGAIN,
    MERCH_WINE_BAND,
    MERCHANDIZING_MIXED_CASE,
    MIXED_CASES,
    MYLOG,
    MYPROFILE_LATEST,
    MY_WINES,
    NEWSFEED,
    NOTIFICATION_CENTER,
    OFFERS_SUBSCRIBE,
    ORDER_HISTORY,
    PREFERENCE_LIST,
    PREFERENCE_SUGGESTIONS,
    PRICE_AGENT_TOP_LIST,
    PROFILE,
    PROFILE_LATEST,
    PROFILE_RECENT_SCANS,
    PUSH_NOTIFICATION,
    RECOMMENDED_FOR_YOU,
    REFERRAL_BANNER,
    REGION_TASTE_PREFERENCE,
    SCAN,
    SCAN_CM,
    SCAN_RETAKE,
    SEARCH_MERCHANTS,
    SETTINGS,
    SHOP_TITLE,
    SHOW_ALL_BUYING_OPTIONS,
    SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS,
    SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED,
    SIMILAR_WINES_WINE_PAGE,
    SINGLE_CART,
    STYLE_TASTE_PREFERENCE,
    SUPER_CARD_BEST_FROM_YOUR_WISH_LIST,
    SUPER_CARD_BEST_SOLTATOR_DEAL,
    SUPER_CARD_FAVORITE_REGIONAL_STYLE,
    SUPER_CARD_ML_RECOMMENDATION,
    SUPER_CARD_NUMBER_ONE_WINE,
    SUPER_CARD_TOPLIST,
    SUPER_CARD_WORTH_TASTING_AGAIN,
    TAKEOVER,
    TAKE_OVER_EXPLORE,
    THANKS_FOR_YOUR_FEEDBACK,
    TOP_BAND,
    UNKNOWN,
    UNUSABLE_WINE_TOP_VIEW_HOLDER,
    USER_NOTIFICATION,
    VINTAGE_LIST,
    WINES_FROM_YOUR_WISH_LIST,
    WINE_CLUB,
    WINE_CLUB_BANNER,
    WINE_EXPLORER,
    WINE_PAGE_RECOMMENDED_VINTAGES,
    WORTH_TASTING_AGAIN,
    PICK_THE_YEAR;

    /** The source as tracking shows it (sourceName), sent as the "Source" of events. */
    public final String label = sourceName(this);
    public final String value = label;
    /** Every band takes part in smart ordering (SmartOrderManager.initializeSmartOrders). */
    public final boolean enabled = true;

    /** The super card bands of the shop. */
    public static ArrayList<BandSource> getSuperCardTypes() {
        ArrayList<BandSource> types = new ArrayList<>();
        for (BandSource source : values()) {
            if (source.name().startsWith("SUPER_CARD_")) {
                types.add(source);
            }
        }
        return types;
    }

    /** The source as tracking shows it, e.g. MARKET_DEALS as "Market deals". */
    public static String sourceName(BandSource source) {
        if (source == null) {
            return null;
        }
        String text = source.name().replace('_', ' ').toLowerCase(Locale.US);
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
