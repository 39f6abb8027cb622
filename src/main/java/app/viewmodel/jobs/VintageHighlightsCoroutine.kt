/*
 * Builds highlights through ValueForMoneyHelper from the resources, the vintage and an optional
 * style median price. It then posts them to the vintage details view model's priceHistoryLive as
 * Success. Because it uses postValue, invoke can run on any thread.
 */
package app.viewmodel.jobs

import android.content.res.Resources
import app.campaign2.Result
import app.campaign2.ValueForMoneyHelper
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend
import com.soltator.viewModels.VintageDetailsViewModel

class VintageHighlightsCoroutine(
    private val resources: Resources,
    private val vintage: Vintage,
    private val styleMedianPrice: StyleMedianPriceBackend?,
    private val viewModel: VintageDetailsViewModel
) {
    operator fun invoke() {
        val highlights = ValueForMoneyHelper.buildHighlights(resources, vintage, styleMedianPrice)
        viewModel.priceHistoryLive.postValue(Result.Success(highlights))
    }
}
