/*
 * Maps a campaign type to its enum constant name, so it can be passed wherever a plain function is
 * expected.
 */
package app.campaign2

import com.soltator.restmanager.vivinomodels.ContentWidget.CampaignType

object CampaignTypeNameFunction : Function1<CampaignType, String> {
    override fun invoke(p1: CampaignType): String {
        return p1.name
    }
}
