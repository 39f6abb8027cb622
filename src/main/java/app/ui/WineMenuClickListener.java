/*
 * Handles the consume and review-like buttons of a row of the user's wines. Each tap reloads the
 * row's UserVintage through MyWinesAdapter.loadVintage and does nothing when none is found.
 */
package app.ui;

import android.view.View;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

/**
 * The other buttons of a row of the user's wines. 0: one bottle drunk from the cellar (never
 * below none). 1: the like toggle of the wine's review likes or unlikes it.
 */
public final class WineMenuClickListener implements View.OnClickListener {
    public final MyWinesAdapter owner;
    public final WineViewHolder viewHolder;
    public final int action;

    public WineMenuClickListener(MyWinesAdapter owner, WineViewHolder viewHolder, int action) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        UserVintage userVintage = MyWinesAdapter.loadVintage(viewHolder);
        if (userVintage == null) {
            return;
        }
        if (action == 0) {
            // A count of 1 is written back as 0 and logged as consume; a count of 0 leaves the tap
            // with no effect.
            if (userVintage.getCellar_count() > 0) {
                MyWinesAdapter.addToCellar(viewHolder, userVintage.getCellar_count() - 1, CellarHistoryType.consume);
            }
            return;
        }
        Review review = userVintage.getLocal_review();
        // A like needs the review's activity id, so a wine without a review, or a review without
        // an activity id, ignores the tap.
        if (review == null || review.getActivityId() == null) {
            return;
        }
        // onClick does not change the button's checked state; the request is chosen from whatever
        // state the button already shows.
        if (viewHolder.reviewLike.isChecked()) {
            ActivityLikeWorker.enqueue(review.getActivityId());
        } else {
            ActivityUnlikeWorker.enqueue(review.getActivityId(), null);
        }
    }
}
