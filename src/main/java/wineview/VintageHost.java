package wineview;

import org.json.JSONObject;

import app.campaign2.BandSource;

/**
 * A screen showing one wine of the user (its details list, rating and review): what the list
 * asks the screen for and tells it.
 */
public interface VintageHost {
    /** Where the buying options opened from this screen are said to come from. */
    BandSource getBuyingOptionsSource();

    void onJsonLoaded(JSONObject jsonObject, boolean isClickForSale);

    void onDataReady();

    void onReviewSaved(long localId, String notes, String tastingReview);
}
