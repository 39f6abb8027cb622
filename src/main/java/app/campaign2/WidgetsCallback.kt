/*
 * Handles the active-widgets response for CampaignWidgetManager. A successful response hands its
 * body, possibly null, to ProcessCampaignCoroutine on the manager's IO scope. An unsuccessful one
 * reports onLoadFailed. campaignName receives the video id passed to fetchActiveWidgets.
 */
package app.campaign2

import com.soltator.restmanager.vivinomodels.ContentWidget
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WidgetsCallback(
    private val manager: CampaignWidgetManager,
    private val campaignName: String?
) : Callback<List<ContentWidget>> {

    /**
     * Transport failures reach no listener.
     */
    override fun onFailure(call: Call<List<ContentWidget>>, t: Throwable) {
    }

    override fun onResponse(call: Call<List<ContentWidget>>, response: Response<List<ContentWidget>>) {
        if (response.isSuccessful) {
            val items = response.body()
            manager.scope.launch {
                ProcessCampaignCoroutine(
                    items,
                    manager,
                    campaignName
                ).run()
            }
            return
        }
        manager.listener?.onLoadFailed()
    }
}
