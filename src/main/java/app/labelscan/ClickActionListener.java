/*
 * Dispatches a click to one of two actions, chosen by an integer type fixed at construction,
 * casting the host and item differently in each branch. Type 0 opens the comment feed for a
 * review. Any other value logs an explore-band analytics event and then opens the explore results
 * screen for the band's query.
 */
package app.labelscan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.models.ExploreBand;

import java.io.Serializable;

import app.analytics.EventTracker;
import app.campaign2.ExploreHelper;
import app.explore.ExploreBandViewHolder;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. With 0, host must be a ReviewViewHolder and item a Review;
     * with any other value, host must be an ExploreBandViewHolder and item an ExploreBand. A
     * mismatched pair throws ClassCastException when clicked.
     */
    public final int type;
    public final Object host;
    public final Object item;

    public ClickActionListener(int type, Object host, Object item) {
        this.type = type;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ReviewViewHolder holder = (ReviewViewHolder) host;
                Review review = (Review) item;
                Intent intent = new Intent(holder.activity3, CommentFeedActivity.class);
                intent.putExtra("activity_id", review.getActivityId());
                // Request code 2004 lets the hosting activity recognise this result when the
                // comment feed returns.
                holder.activity3.startActivityForResult(intent, 2004);
                return;
            }

            default: {
                ExploreBandViewHolder holder = (ExploreBandViewHolder) host;
                ExploreBand band = (ExploreBand) item;
                String articleId = holder.articleId;
                // A non-null article id labels the band Today-editorial; null labels it
                // merchandizing, and the null is still sent as the Article ID value.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, new Serializable[]{
                        "Band type", articleId != null ? "Today-editorial" : "Merchandizing explore band",
                        "Article ID", articleId,
                        "Action", "Show all wines"});
                Intent intent = new Intent();
                // The target is named by a class-name string, so it is resolved when the intent is
                // launched.
                intent.setClassName(holder.context, "com.soltator.activities.ExploreResultsActivity");
                intent.setData(Uri.parse(ExploreHelper.buildExploreUrl(band.exploreQuery)));
                holder.context.startActivity(intent);
                return;
            }
        }
    }
}
