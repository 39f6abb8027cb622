/*
 * Handles a tap on a review row. The holder's adapter position is converted through the adapter's
 * data source into an index in the reviews list, and the review is read under the adapter's lock.
 */
package app.solbenor;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.Review;

/**
 * A listener that opens the comment feed for the activity of a review on click.<br>
 * Opens only if the review has an activity id.
 */
public final class ReviewClickListener extends SingleClickListener {
    public final ReviewsAdapter adapter;
    public final ReviewsAdapter.ReviewViewHolder viewHolder;

    public ReviewClickListener(ReviewsAdapter reviewsAdapter, ReviewsAdapter.ReviewViewHolder holder) {
        super();
        this.adapter = reviewsAdapter;
        this.viewHolder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        int adapterPosition = this.viewHolder.getAdapterPosition();
        // The adapter position counts rows in the combined list, and getBinderPosition turns it
        // into an index in this adapter's reviews list.
        int position = this.adapter.dataSource.getBinderPosition(adapterPosition);

        Review review;

        // This takes the same lock that LogAdapter.setReviews and ReviewsAdapter use, so the list
        // is not read while it is being replaced.
        synchronized (this.adapter) {
            review = (Review) this.adapter.reviews.get(position);
        }

        Long activityId = review.getActivityId();
        if (activityId != null) {
            Intent intent = new Intent(view.getContext(), CommentFeedActivity.class);
            intent.putExtra("activity_id", activityId);
            // The result comes back to the hosting activity's onActivityResult with request code
            // 2004.
            this.adapter.activity.startActivityForResult(intent, 2004);
        }
    }
}
