package utils

import com.soltator.restmanager.vivinomodels.ContentWidget

/**
 * Told by VintageDetailsViewModel.notifyCampaign about a campaign widget of the given type.
 */
interface CampaignListener {
    fun onCampaign(campaignType: ContentWidget.CampaignType, contentWidget: ContentWidget)
}
