package app.market2;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import java.util.function.ToIntFunction;

/**
 * Sort key of merchandizing campaigns: the index of their configured location; a campaign without
 * a location sorts last.
 */
public final class CampaignSortKey implements ToIntFunction<MerchandizingCampaign> {
    @Override
    public final int applyAsInt(MerchandizingCampaign campaign) {
        if (campaign.config == null || campaign.config.location == null) {
            return Integer.MAX_VALUE;
        }
        return campaign.config.location.index;
    }
}
