/*
 * Click listener that opens the comment feed for a review's activity, passing that activity's id
 * and its like count as intent extras.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

public final class OpenCommentsClickListener implements View.OnClickListener {
    public final WineListResultActivity activity;
    public final ReviewBackend review;

    public OpenCommentsClickListener(WineListResultActivity wineListResultActivity, ReviewBackend reviewBackend) {
        this.activity = wineListResultActivity;
        this.review = reviewBackend;
    }

    @Override
    public final void onClick(View view) {
        WineListResultActivity wineListResultActivity = this.activity;
        ReviewBackend reviewBackend = this.review;
        int likes_count;
        long j = reviewBackend.activity.id;
        ActivityStatistics statistics = reviewBackend.activity.statistics;
        // A review whose activity has no statistics passes zero likes rather than failing on null.
        likes_count = statistics != null ? statistics.getLikes_count() : 0;
        Intent intent = new Intent(wineListResultActivity, CommentFeedActivity.class);
        // The id goes in as a long and the count as an int, so the receiving screen must read each
        // with the matching typed getter.
        intent.putExtra("activity_id", j);
        intent.putExtra("total_likes", likes_count);
        wineListResultActivity.startActivity(intent);
    }
}
