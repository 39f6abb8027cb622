package app.ui.vintage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.database.DatabaseHelper;
import app.reviews.ReviewLoader;
import app.ui.lists.VintageUtils;

/** Loads the wines of a list in the background and keeps the first review found for each. */
public class VintageLoader {
    public VintageUtils.Binding cache = new VintageUtils.Binding();
    public final ReviewStore reviewStore = new ReviewStore();

    /** The first review of each vintage, by vintage id. */
    public static final class ReviewStore {
        public final Map<Long, ReviewBackend> reviews = new HashMap<>();

        public void saveReview(long vintageId, ReviewBackend review) {
            this.reviews.put(vintageId, review);
        }
    }

    public static class VintageHolder extends RecyclerView.ViewHolder {
        public VintageHolder(View itemView) {
            super(itemView);
        }
    }

    /** Looks for more reviews of the stored vintage and keeps the first. */
    public void loadReviewsFor(long vintageId) {
        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
        if (vintage == null) {
            return;
        }
        List<ReviewBackend> reviews = ReviewLoader.loadReviews(vintage, 5);
        if (reviews != null && !reviews.isEmpty()) {
            synchronized (this) {
                this.reviewStore.saveReview(vintageId, reviews.get(0));
            }
        }
    }
}
