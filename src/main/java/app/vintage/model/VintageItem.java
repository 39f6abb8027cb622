/*
 * Read-only view of one vintage entry for display. It covers wine, winery, region and place names,
 * images, price and currency, review note and rating, rating statistics, match and upload status,
 * and wishlist and cellar state. The mix of primitive and boxed return types decides which values
 * can be reported as absent.
 */
package app.vintage.model;

import android.net.Uri;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Currency;
import java.util.Date;

public interface VintageItem {
    Vintage getVintage();
    
    Uri getUserImage();
    
    Uri getImageUri();
    
    String getWineName();
    
    String getVintageYear();
    
    String getWineryName();
    
    String getRegionName();
    
    String getCountryCode();
    
    String getPlaceName();
    
    /**
     * This count is a primitive int, so it cannot be null.
     */
    int getPriceBottleQuantity();
    
    Date getCreatedAt();
    
    String getActionType();
    
    /**
     * The comment and like counts are boxed Integers, so callers must handle null.
     */
    Integer getCommentsCount();
    
    Integer getLikesCount();
    
    Currency getPriceCurrency();
    
    /**
     * The price amount is a primitive double, so it cannot report a missing price; the currency
     * getter is the nullable part.
     */
    double getPriceAmount();
    
    Date getReviewDate();
    
    String getPricePlaceName();
    
    String getPersonalNote();
    
    Float getVCPrice();
    
    String getReviewNote();
    
    Integer getStatisticsRatingsCount();
    
    /**
     * The median amount and the statistics average are primitive floats, while the rating count is
     * a nullable Integer.
     */
    float getMedianAmount();
    
    Currency getCurrency();
    
    float getStatisticsRatingsAverage();
    
    /**
     * The review rating is a primitive float, unlike the nullable Float from getVCPrice.
     */
    float getReviewRating();
    
    MatchStatus getMatchStatus();
    
    UploadStatus getUploadStatus();
    
    LabelScan getLabelScan();
    
    UserVintage getUserVintage();
    
    boolean isWishListed();
    
    boolean isFeatured();
    
    int getCellarCount();
    
    Date getWishlistedAt();
}
