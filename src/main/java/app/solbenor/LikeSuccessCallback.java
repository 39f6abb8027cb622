/*
 * Runs after the guest-verification gate lets a like or unlike request through. It queues a
 * background worker for the request, then refreshes the activity statistics and writes the new
 * like count onto the review row's checkbox. The count is formatted with the app's locale rather
 * than the device default.
 */
package app.solbenor;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import java.util.Locale;

import app.campaign2.GuestVerificationGate;

import locale.LocaleProvider;

public final class LikeSuccessCallback implements GuestVerificationGate.LikeRequestCallback {

    public final boolean liked;
    public final Review review;
    public final ActivityStatistics statistics;
    public final ReviewsAdapter.ReviewViewHolder holder;

    public LikeSuccessCallback(boolean liked, Review review, ActivityStatistics stats, ReviewsAdapter.ReviewViewHolder holder) {
        this.liked = liked;
        this.review = review;
        this.statistics = stats;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        if (liked) {
            // A like needs only the activity id, while an unlike needs the activity object itself.
            ActivityLikeWorker.enqueue(review.getActivityId());
        } else {
            Activity reviewActivity = review.getReview_activity();
            // If the review has no activity, no unlike is queued, but the statistics are still
            // refreshed and the count is still shown.
            if (reviewActivity != null) {
                ActivityUnlikeWorker.enqueue(reviewActivity, reviewActivity.getId(), null);
            }
        }

        // The statistics are refreshed before the count is read, so the label shows the stored
        // value rather than the cached one.
        statistics.refresh();
        Locale locale = LocaleProvider.getInstance().getLocale();
        int likesCount = statistics.getLikes_count();
        holder.likesCheckBox.setText(String.format(locale, "%d", likesCount));
    }
}
