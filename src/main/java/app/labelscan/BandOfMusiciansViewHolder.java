package app.labelscan;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Review;

import app.feed.ActivityFeedAdapter;

/**
 * Click handler of a review row (kind 0, owner a ReviewViewHolder, item its Review): opens the
 * comments of the review's activity. Rows only get it when the review has an activity id.
 */
public final class BandOfMusiciansViewHolder implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public BandOfMusiciansViewHolder(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Review review = (Review) this.item;
        ActivityFeedAdapter.openComments(view.getContext(), review.getActivityId());
    }
}
