/*
 * Observes the campaign result for an ActivityConstants screen and shows at most one merchandising
 * campaign. From a successful list of content widgets it takes the first article widget whose
 * conditions hold for the screen's config and preferences. If no campaign has been shown yet, it
 * records that, shows this one and schedules a follow-up step. Results that are not Result.Success
 * are ignored.
 */
package app.listeners2;

import androidx.lifecycle.Observer;

import com.soltator.activities.ActivityConstants;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.ContentWidget;

import java.util.Iterator;
import java.util.List;

import app.campaign2.Result;
import flurp.CampaignFlurp;
import soltator.web.app.R;

public final class WineCampaignObserver implements Observer
{
    public final ActivityConstants activity;
    /**
     * Delay in milliseconds before the follow-up DeferredActionRunnable runs on the screen's
     * handler.
     */
    public final int retryDelay;

    public WineCampaignObserver(ActivityConstants activityConstants, int i)
    {
        this.activity = activityConstants;
        this.retryDelay = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj)
    {
        ActivityConstants activityConstants = this.activity;
        int i = this.retryDelay;
        Result result = (Result) obj;
        if (result instanceof Result.Success) {
            // The success body is read as a list of ContentWidget. An empty list, or no matching
            // widget, leaves the campaign null, and then nothing happens.
            Iterator iterator = ((List) ((Result.Success) result).body).iterator();
            MerchandizingCampaign merchandizingCampaign;
            // first article widget whose conditions are met
            while (true) {
                if (!iterator.hasNext()) {
                    merchandizingCampaign = null;
                    break;
                }
                ContentWidget contentWidget = (ContentWidget) iterator.next();
                if (ContentWidget.CampaignType.article.equals(contentWidget.type) && contentWidget.conditionCheck(activityConstants.config, activityConstants.preferences)) {
                    merchandizingCampaign = contentWidget.mapContentWidgetToMerchandizingCampaign();
                    break;
                }
            }
            // A stored status of 1 means a campaign was already shown. Because the status is
            // written to preferences before the campaign is displayed, later results skip showing
            // one for as long as that value stays 1.
            if (merchandizingCampaign != null && activityConstants.preferences.getInt("MERCHANDIZING_CAMPAIGN_FLURP_STATUS", 0) != 1) {
                activityConstants.merchandizingCampaign = merchandizingCampaign;
                activityConstants.preferences.edit().putInt("MERCHANDIZING_CAMPAIGN_FLURP_STATUS", 1).apply();
                activityConstants.binding.logomarkView.setImageResource(R.drawable.ic_logomark);
                // The CampaignFlurp is built but not kept. Its constructor gets the screen, its
                // campaign anchor, the campaign container and the chosen campaign.
                new CampaignFlurp(activityConstants, activityConstants.campaignAnchor, activityConstants.binding.campaignContainer, merchandizingCampaign);
                activityConstants.handler.postDelayed(new DeferredActionRunnable(activityConstants, false, 0), i);
                activityConstants.campaignShown = true;
            }
            return;
        }
    }

}
