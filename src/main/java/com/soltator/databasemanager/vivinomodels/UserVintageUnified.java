package com.soltator.databasemanager.vivinomodels;

import android.net.Uri;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.othermodels.VintageType;

import java.util.Currency;
import java.util.Date;

/**
 * A user vintage read from the wine-list query (UserVintageQueries.buildVintageListQuery) with the
 * values joined from the other tables. The query selects the custom columns first, in the order of
 * {@link CustomColumns}, then UV.*; the entity columns are read after them.
 */
public class UserVintageUnified extends UserVintage {

    /** Columns the wine-list query adds before UV.*, in the order it selects them. */
    public enum CustomColumns {
        _id, SECTION, VINTAGE_YEAR_UNI, WINE_NAME_UNI, WINERY_NAME_UNI, REGION_NAME_UNI, COUNTRY_CODE,
        VINTAGE_STATISTICS_AVG_RATING, STATISTICS_RATINGS_AVERAGE_UNI, MEDIAN_AMOUNT, MEDIAN_TYPE,
        MARKET_PRICE_ID, MARKET_PRICE_AMOUNT, MARKET_PRICE_TYPE, CURRENCY, _REVIEW_ID, LOCAL_REVIEW_ID,
        REVIEW_NOTE, REVIEW_DATE, REVIEW_RATING, REVIEW_ACTIVITY_ID, ACTIVITY_STATISTICS_COMMENTS_COUNT,
        ACTIVITY_STATISTICS_LIKES_COUNT, USER_IMAGE, FEATURED, PLACE_NAME, PRICE_AMOUNT,
        PRICE_BOTTLE_QUANTITY, PRICE_CURRENCY, PRICE_PLACE_NAME, VINTAGE_STATISTICS_RATING_COUNT, ACTION,
        IMAGE, DRINKING_WINDOW_START_YEAR, DRINKING_WINDOW_END_YEAR, MATCH_STATUS, UPLOAD_STATUS,
        PRICE_AMOUNT_UNI, VINTAGE_TYPE
    }

    /** How a user vintage came to be, from what the user did within a minute of creating it. */
    public enum ActionType {
        WAS_SCANNED, WAS_RATED, WAS_WISHLISTED, WAS_ADDED_CELLAR, WAS_ADDED
    }

    public String section;
    public String vintageYear;
    public String wineName;
    public String wineryName;
    public String regionName;
    public String countryCode;
    public float avgRating;
    public float statisticsRatingsAverage;
    public float medianAmount;
    public PriceAvailabilityType medianType;
    public long marketPriceId;
    public float marketPriceAmount;
    public PriceAvailabilityType priceType;
    public Currency currency;
    public long reviewId;
    public long localReviewId;
    public String reviewNote;
    public Date reviewDate;
    public float reviewRating;
    public long activityId;
    public Integer activityStatisticsCommentsCount;
    public Integer activityStatisticsLikesCount;
    public Uri userImage;
    public boolean featured;
    public String placeName;
    public float priceAmount;
    public int priceBottleQuantity;
    public Currency priceCurrency;
    public String pricePlaceName;
    public Integer ratingsCount;
    public String actionType;
    public Uri image;
    public int drinkingWindowStartYear;
    public int drinkingWindowEndYear;
    public MatchStatus matchStatus;
    public UploadStatus uploadStatus;
    public float priceAmountUni;
    public VintageType vintageType;

    public float getAvgRating() {
        return avgRating;
    }

    public Date getCreatedAt() {
        return getCreated_at();
    }

    public float getPriceAmountUni() {
        return priceAmountUni;
    }

    public float getReviewRating() {
        return reviewRating;
    }

    public String getVintageYear() {
        return vintageYear;
    }

    public String getWineryName() {
        return wineryName;
    }
}
