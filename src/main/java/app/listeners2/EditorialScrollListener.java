package app.listeners2;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;

import com.soltator.activities.EditorialArticleActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

/**
 * Scroll listener that sends two one-time analytics events for an editorial article. One fires
 * when the list has scrolled a full screen height, and the other when its last item comes into
 * view. The sent flags are kept on the activity and checked on every scroll callback before an
 * event is sent.
 */
public final class EditorialScrollListener extends RecyclerView.OnScrollListener {

    public final MerchandizingCampaign campaign;
    public final DisplayMetrics metrics;
    public final EditorialArticleActivity activity;

    public EditorialScrollListener(EditorialArticleActivity activity, DisplayMetrics metrics, MerchandizingCampaign merchandizingCampaign) {
        this.activity = activity;
        this.metrics = metrics;
        this.campaign = merchandizingCampaign;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // The offset and heightPixels are both in pixels; with a 1920-pixel-tall display, the
        // event fires on the first callback whose scroll offset reaches 1920.
        if (!this.activity.scrolledOnePage.get() && recyclerView.computeVerticalScrollOffset() >= this.metrics.heightPixels) {
            this.activity.scrolledOnePage.set(true);
            this.activity.tracker.trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Action", "Scroll 1 page", "Article ID", this.campaign.config.campaignId);
        }
        if (!this.activity.reachedBottom.get()) {
            int childCount = this.activity.layoutManager.getChildCount();
            int itemCount = this.activity.layoutManager.getItemCount();
            // The first visible position plus the visible child count reaching the item count
            // means the last item is on screen; for example, 20 items with first visible 14 and 6
            // children gives 20 >= 20.
            if (this.activity.layoutManager.findFirstVisibleItemPosition() + childCount >= itemCount) {
                this.activity.reachedBottom.set(true);
                this.activity.tracker.trackEvent(EventTracker.EventName.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Action", "Reach bottom", "Article ID", this.campaign.config.campaignId);
            }
        }
        // Both events have been reported, so stop listening
        if (this.activity.scrolledOnePage.get() && this.activity.reachedBottom.get()) {
            recyclerView.removeOnScrollListener(this);
        }
    }
}
