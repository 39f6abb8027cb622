/*
 * Handles the outcome of a campaign widget load. A widget is forwarded only if its page matches
 * pageType, ignoring case, and its condition check passes against the view model's scope and
 * preferences. A failed load or a rejected widget goes to a_2.p with "No Campaign available" and
 * null instead.
 */
package app.viewmodel.jobs

import android.util.Pair
import android.support.v4.media.a_2
import androidx.lifecycle.MutableLiveData
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.restmanager.vivinomodels.MerchantBackend
import com.soltator.viewModels.VintageDetailsViewModel
import app.campaign2.ContentWidgetListener
import app.campaign2.Result

class CampaignWidgetCallback(
    val pageType: String,
    val viewModel: VintageDetailsViewModel,
    val merchantPrices: Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>>?,
    val result: MutableLiveData<Result<ContentWidget>>,
) : ContentWidgetListener {
    override fun onLoadFailed() {
        a_2.p("No Campaign available", null, result)
    }

    override fun onWidgetLoaded(widget: ContentWidget) {
        if (pageType.equals(widget.page, ignoreCase = true)) {
            if (widget.conditionCheck(viewModel.scope, viewModel.sharedPreferences)) {
                viewModel.postBuyableWidget(merchantPrices, widget, result)
                // Returning here keeps an accepted widget from also reaching the no-campaign call
                // below.
                return
            }
        }
        // Otherwise no campaign is reported.
        a_2.p("No Campaign available", null, viewModel.campaignWidgetsLive)
    }
}
