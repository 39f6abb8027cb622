/*
 * Finishes a like or an unlike when onSuccess is called on this callback, and liked tells which
 * one. When online, it disables the button, resolves the holder's item through mapPosition and
 * getItem, enqueues the like or unlike worker for the item id (an event is logged only for likes),
 * reloads the item's user context and statistics from the database, and posts a TaggedRunnable
 * with the adapter and button to run after 400 ms. When offline, it shows the no-internet dialog
 * and flips the button back.
 */
package app.feed;

import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

import app.analytics.EventTracker;
import app.campaign2.GuestVerificationGate;
import app.database.DatabaseHelper;
import app.dispatch5.TaggedRunnable;
import network.NetworkUtils;

public final class LikeToggleListener implements GuestVerificationGate.LikeRequestCallback {
    public final ActivityFeedAdapter feed;
    public final CompoundButton likeButton;
    public final ActivityFeedAdapter.ActivityViewHolder holder;
    public final boolean liked;

    public LikeToggleListener(CompoundButton compoundButton, ActivityFeedAdapter.ActivityViewHolder activityViewHolder, ActivityFeedAdapter activityFeedAdapter, boolean liked) {
        this.feed = activityFeedAdapter;
        this.likeButton = compoundButton;
        this.holder = activityViewHolder;
        this.liked = liked;
    }

    @Override
    public final void onSuccess() {
        ActivityFeedAdapter activityFeedAdapter = this.feed;
        CompoundButton compoundButton = this.likeButton;
        ActivityFeedAdapter.ActivityViewHolder activityViewHolder = this.holder;
        boolean liked = this.liked;
        if (NetworkUtils.isNetworkAvailable()) {
            compoundButton.setEnabled(false);
            // -1 is RecyclerView.NO_POSITION, meaning the holder is not bound to a row, so no
            // worker is enqueued.
            if (activityViewHolder.getBindingAdapterPosition() != -1) {
                ActivityItemBase item = activityFeedAdapter.getItem(activityFeedAdapter.mapPosition(activityViewHolder.getBindingAdapterPosition()));
                if (liked) {
                    EventTracker.getInstance().trackEvent(EventTracker.EventName.HOME_ACTIVATIONS_LIKE);
                    ActivityLikeWorker.enqueue(item.id);
                } else {
                    ActivityUnlikeWorker.enqueue(item.id, null);
                }
                // These reads run right after enqueueing, so they hold whatever the database
                // stores at that moment.
                Activity activity = DatabaseHelper.getActivityDao().load(item.id);
                ActivityStatistics statistics = DatabaseHelper.getActivityStatisticsDao().load(item.id);
                item.user_context = activity.getUserContext();
                item.statistics = statistics;
                // The runnable runs 400 ms later on the button's message queue.
                compoundButton.postDelayed(new TaggedRunnable(23, activityFeedAdapter, compoundButton), 400);
                return;
            }
            return;
        }
        // Offline: explain why and undo the toggle
        activityFeedAdapter.showNoInternetDialog();
        compoundButton.setChecked(true ^ compoundButton.isChecked());
    }
}
