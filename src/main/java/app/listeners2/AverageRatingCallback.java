/*
 * Declares one callback, onAverageRatingReady, which receives an AverageRatingActivity.
 */
package app.listeners2;

import com.soltator.activities.AverageRatingActivity;

public interface AverageRatingCallback {
    void onAverageRatingReady(AverageRatingActivity averageRatingActivity);
}
