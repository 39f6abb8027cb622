/*
 * Opens MixedCaseActivity for the mixed case in the tapped row of a MixedCasesSection. Before
 * navigating, it records the interaction and logs an analytics event describing the case and the
 * band's object.
 */
package app.market.band;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.elbevik.activities.MixedCaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

import app.analytics.EventTracker;
import app.campaign.MixedCaseBinder;
import app.campaign2.SmartOrderManager.InteractionType;
import app.campaign2.BandSource;

public final class MixedCaseItemClickListener extends SingleClickListener {
    public final MixedCasesSection band;
    public final MixedCaseBinder.CaseViewHolder holder;

    public MixedCaseItemClickListener(MixedCasesSection band, MixedCaseBinder.CaseViewHolder holder) {
        this.band = band;
        this.holder = holder;
    }

    @Override
    public final void onSingleClick(View v) {
        InteractionType.WHAT_IS_IN_THE_CASE_BUTTON_TAPPED.record(BandSource.MIXED_CASES, band.prefsHelper);
        // The case is looked up at tap time from the holder's current adapter position.
        // positionMapper converts that position into the band's item index, so the lookup follows
        // the row even after the list shifts.
        MixedCase mixedCase = ((MixedCasesSection.MixedCaseItem) band.getItemAt(band.positionMapper.toItemIndex(holder.getAdapterPosition()))).mixedCase;
        // The Type label and the id key are both derived from bandBinder.objectTypeId, so a single
        // event schema covers each object type.
        EventTracker.getInstance().trackEvent(
                EventTracker.EventName.MARKET_ACTION_BAND,
                "Band type", band.getBandType(),
                "Action", "Open",
                "Type", MixedCasesSection.getTypeName(band.bandBinder.objectTypeId),
                MixedCasesSection.getIdKey(band.bandBinder.objectTypeId), band.bandBinder.objectId,
                "merchant_id", mixedCase.merchantId,
                "total_price", mixedCase.totalPrice,
                "average_rating", mixedCase.averageRating,
                "qualify_free_shipping", mixedCase.qualifyFreeShipping
        );

        Intent intent = new Intent(band.activity, MixedCaseActivity.class);
        intent.putExtra("mixed_case", mixedCase);
        band.activity.startActivity(intent);
    }
}
