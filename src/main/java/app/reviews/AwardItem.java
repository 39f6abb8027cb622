/*
 * Wraps an Award as a critics-list entry: it reports itself as not a critic, returns no review,
 * and takes its rank from the award's competition.
 */
package app.reviews;

import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;

public final class AwardItem implements CriticsAdapter.CriticItem {
    public final Award award;

    public AwardItem(Award award) {
        this.award = award;
    }

    @Override
    public final int getRank2() {
        // Throws if the award has no competition.
        return award.getCompetition().getRank();
    }

    @Override
    public final boolean isCritic() {
        return false;
    }

    @Override
    public final Award getAward() {
        return award;
    }

    @Override
    public final WineCriticReview getReview() {
        return null;
    }
}
