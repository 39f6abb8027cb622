/*
 * Reports a vintage's style median price and, when the median is high against the vintage's market
 * price, loads highlights in the background. A network failure posts a Failure, while an error
 * response or a null body posts nothing.
 */
package app.viewmodel.jobs


import androidx.lifecycle.viewModelScope
import android.content.res.Resources
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend
import com.soltator.viewModels.VintageDetailsViewModel
import app.campaign2.ResultsParser
import app.campaign2.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
class VintageStyleMedianPriceCallback(
    val viewModel: VintageDetailsViewModel,
    val vintage: Vintage,
    val resources: Resources,
) : Callback<StyleMedianPriceBackend> {
    override fun onFailure(call: Call<StyleMedianPriceBackend>, t: Throwable) {
        viewModel.styleMedianPriceLive.postValue(Result.Failure(t.message, t))
    }

    override fun onResponse(call: Call<StyleMedianPriceBackend>, response: Response<StyleMedianPriceBackend>) {
        val medianPrice = response.body()
        if (response.isSuccessful && medianPrice != null) {
            viewModel.styleMedianPriceLive.postValue(Result.Success(medianPrice))
            // The threshold is the market price plus 30%: a market price of 20 gives 20 × 130 /
            // 100 = 26, so a median of 26 or more triggers the highlights.
            val tresh = ResultsParser.getMarketPriceAmount(vintage.priceAvailability) * 130f / 100f
            // If median price is above price of the wine, then fetch the vintage highlights
            if (medianPrice.median >= tresh) {
                // Runs on the IO dispatcher within viewModelScope, which cancels it when the view
                // model is cleared.
                viewModel.viewModelScope
                    .launch(Dispatchers.IO) {
                        VintageHighlightsCoroutine(resources, vintage, medianPrice, viewModel)() }
            }
        }
    }
}
