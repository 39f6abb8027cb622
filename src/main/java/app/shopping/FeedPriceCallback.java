/*
 * Re-binds the feed rows that one InsertFeedTask appended once their price availability arrives,
 * using the start position and row count captured when those rows were inserted.
 */
package app.shopping;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.campaign2.ResultsParser;

public final class FeedPriceCallback implements ResultsParser.PriceAvailabilityCallback {
    public final HomeFeedFragment2.InsertFeedTask task;
    public final int startPosition;
    public final int itemCount;

    public FeedPriceCallback(HomeFeedFragment2.InsertFeedTask insertFeedTask, int startPosition, int itemCount) {
        this.task = insertFeedTask;
        this.startPosition = startPosition;
        this.itemCount = itemCount;
    }

    @Override
    public void onPriceAvailability(PriceAvailabilityResponse priceAvailabilityResponse) {
        // The response is not read here; only the stored range is re-bound.
        this.task.adapter.notifyItemRangeChanged(this.startPosition, this.itemCount);
    }
}
