/*
 * Shop band with a fixed thank-you card. Its holder only wraps the inflated band_feedback_thanks
 * layout, so binding sets no data and just reports the band as shown under
 * THANKS_FOR_YOUR_FEEDBACK.
 */
package app.market.band;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.BandSource;
import app.market.bands.BaseBandAdapter;
import app.market.context.BandContext;
import com.soltator.elbevik.R;

/**
 * The card that takes the place of a super card the user gave feedback on, thanking them for it.
 */
public final class FeedbackThanksSection extends BaseBandAdapter {

    public FeedbackThanksSection(BandContext bandContext) {
        super(bandContext);
    }

    @Override
    public final BandSource getBandTrackingType() {
        return BandSource.THANKS_FOR_YOUR_FEEDBACK;
    }

    @Override
    public final String getBandType() {
        return "Thanks for your feedback";
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new ThanksViewHolder(inflateBandView(parent, R.layout.band_feedback_thanks));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The position is not used. Every bind calls trackBandShown with the current count, so
        // each time a recycled card is re-bound it is reported again.
        trackBandShown(safeGetCount());
    }

    public static final class ThanksViewHolder extends RecyclerView.ViewHolder {
        public ThanksViewHolder(android.view.View view) {
            super(view);
        }
    }
}
