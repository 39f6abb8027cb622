package app.reviews;

import android.text.TextUtils;
import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.net.interceptors.SessionManager;
import retrofit2.Response;
import reviews.ReviewRepository;

/**
 * Loads the best reviews of vintages from the server, on the calling (background) thread. The
 * best review of each vintage goes into ReviewRepository's cache, where the wine cards read it.
 */
public final class ReviewLoader {

    private ReviewLoader() {}

    public static void loadReviews(List<Long> vintageIds) {
        if (vintageIds == null || vintageIds.isEmpty()) {
            return;
        }
        try {
            Response<Map<Long, List<ReviewBackend>>> response = SessionManager.getRestService()
                    .getBestReviewsForVintages(TextUtils.join(",", vintageIds), 1).execute();
            if (response.isSuccessful() && response.body() != null) {
                for (Map.Entry<Long, List<ReviewBackend>> entry : response.body().entrySet()) {
                    if (entry.getValue() != null && !entry.getValue().isEmpty() && entry.getValue().get(0) != null) {
                        ReviewRepository.cache.put(entry.getKey(), entry.getValue().get(0));
                    }
                }
            }
        } catch (IOException e) {
            Log.w("ReviewLoader", "best reviews", e);
        }
    }

    /** Up to limit best reviews of the vintage, or null when the request fails. */
    public static List<ReviewBackend> loadReviews(Vintage vintage, int limit) {
        try {
            Response<Map<Long, List<ReviewBackend>>> response = SessionManager.getRestService()
                    .getBestReviewsForVintages(String.valueOf(vintage.getId()), limit).execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body().get(vintage.getId());
            }
        } catch (IOException e) {
            Log.w("ReviewLoader", "best reviews", e);
        }
        return null;
    }
}
