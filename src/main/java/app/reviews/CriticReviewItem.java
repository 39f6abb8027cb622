/*
 * Wraps a WineCriticReview as a critics-list entry: it reports itself as a critic, returns no
 * award, and takes its rank from the review's critic.
 */
package app.reviews;

import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

public final class CriticReviewItem implements CriticsAdapter.CriticItem {
    public final WineCriticReview review;

    public CriticReviewItem(WineCriticReview review) {
        this.review = review;
    }

    @Override
    public final int getRank2() {
        // Throws if the review has no critic attached.
        return review.getWineCritic().getRank();
    }

    @Override
    public final boolean isCritic() {
        return true;
    }

    @Override
    public final Award getAward() {
        return null;
    }

    @Override
    public final WineCriticReview getReview() {
        return review;
    }
}
