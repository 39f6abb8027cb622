/*
 * Handles a tap on the merchandizing mixed-case card. It records the interaction, logs an
 * analytics event with the campaign id, and then opens MixedCaseActivity with the loaded case and
 * the card background.
 */
package app.market.band;

import android.content.Intent;
import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.elbevik.activities.MixedCaseActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import app.analytics.EventTracker;
import app.campaign2.SmartOrderManager.InteractionType;
import app.campaign2.BandSource;

public final class MerchandizingMixedCaseClickListener extends SingleClickListener {

    public final MerchandizingMixedCaseBand band;
    public final MerchandizingCampaign campaign;

    public MerchandizingMixedCaseClickListener(MerchandizingMixedCaseBand band, MerchandizingCampaign campaign) {
        this.band = band;
        this.campaign = campaign;
    }

    @Override
    public final void onSingleClick(View v) {
        // Recorded before the event and navigation, through the band's shared prefsHelper.
        InteractionType.WHAT_IS_IN_THE_CASE_BUTTON_TAPPED.record(BandSource.MERCHANDIZING_MIXED_CASE, band.prefsHelper);

        EventTracker.getInstance().trackEvent(
                EventTracker.EventName.MARKET_ACTION_BAND,
                "Band type", band.getBandType(),
                "Action", "Open",
                "Id", campaign.config.campaignId
        );

        Intent intent = new Intent(band.activity, MixedCaseActivity.class);
        // Campaign id 12 gives the source "merch-mixed-case-12". The separate mixed_case_source
        // extra carries the prefix without the id.
        intent.putExtra("source", new StringBuilder("merch-mixed-case-").append(campaign.config.campaignId).toString());

        // Passes the case object itself, so the next screen needs no extra fetch.
        intent.putExtra("mixed_case", campaign.loadedMixedCase);
        intent.putExtra("mixed_case_background", campaign.cardBackgroundImage);
        intent.putExtra("mixed_case_source", "merch-mixed-case");
        band.activity.startActivity(intent);
    }
}
