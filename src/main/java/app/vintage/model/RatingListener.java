/*
 * Callbacks for changes in a vintage's rating: the local user vintage, the average, updates,
 * resets, and submissions with their source and overwrite flags.
 */
package app.vintage.model;

import com.soltator.databasemanager.vivinomodels.UserVintage;

public interface RatingListener {
    void onUserVintageChanged(UserVintage localUserVintage);
    
    void onAverageChanged(Float average);
    
    void onRatingUpdated(Float rating, boolean isNull);
    
    void onRatingReset();
    
    void onRatingSubmitted(Float updateRating, boolean fromServer, boolean overwrite, boolean isDefaultInitialized);
}
