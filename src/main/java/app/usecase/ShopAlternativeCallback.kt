/*
 * Handles the shop-alternative API reply. A successful response with a body saves the matched
 * vintages and gives the use case's callback a result that pairs each matched vintage id with a
 * headline; any other response reaches onError. Each headline comes from comparing the base
 * vintage's rating with the alternative's rating, and from whether the source price is a median.
 */
package app.usecase

import app.campaign2.PriceBadgeHelper
import app.campaign2.VintageImageUtils
import com.soltator.restmanager.vivinomodels.ShopAlternativeBackend
import com.soltator.views.BaseShopAlternative
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShopAlternativeCallback(
        val useCase: ShopAlternativeUseCase
) : Callback<ShopAlternativeBackend> {
    override fun onFailure(call: Call<ShopAlternativeBackend>, t: Throwable) {
        useCase.callback?.onError(t)
    }

    override fun onResponse(call: Call<ShopAlternativeBackend>, response: Response<ShopAlternativeBackend>) {
        // A successful status with an empty body is also treated as an error.
        if (response.isSuccessful && response.body() != null) {
            // Saving is launched in the background, so it may not finish before onSuccess runs.
            useCase.storeVintages(response.body()!!.matchedVintages)
            useCase.callback?.onSuccess(ShopAlternativeUseCase.ShopAlternativeResult(
                    response.body()!!.matchedVintages,
                    response.body()!!.sourceData,
                    response.body()!!.matchedVintages.mapNotNull { alt ->
                        val baseVintage = useCase.vintage
                        // Without a base vintage, every alternative gets the DEFAULT headline in
                        // the else branch.
                        if (baseVintage != null && alt != null ) {
                            // Missing ratings count as 0, so any rated alternative outranks an
                            // unrated base.
                            val baseRating = VintageImageUtils.getRatings(baseVintage).ratingsAverage ?: 0f
                            val alternativeRating = alt.vintage?.statistics?.getRatings_average() ?: 0f
                            // This is the alternative's own price, or 0.0 when it is absent.
                            val baseVintagePrice = alt.price?.amount ?: 0.0
                            val askPrice = response.body()!!.sourceData?.price
                            // Without a known asking price the default headline is used
                            val headline = if (askPrice != null) {
                                val foundPercent = PriceBadgeHelper.discountPercent(askPrice.toFloat(), baseVintagePrice.toFloat())
                                // Only the price types median-user and median-market count as
                                // median.
                                val isFoundMedian = response.body()!!.sourceData?.priceType == "median-user" || response.body()!!.sourceData?.priceType == "median-market"
                                // Example: an alternative rated 4.2 against a base of 4.0, with
                                // price type median-market and a percent of 7, gives
                                // HIGHER_RATING_CHEAPER_BY_5; a lower alternative rating always
                                // falls through to DEFAULT.
                                when {
                                    alternativeRating > baseRating && isFoundMedian -> if (foundPercent >= 5) {
                                        BaseShopAlternative.Headline.HIGHER_RATING_CHEAPER_BY_5
                                    } else {
                                        BaseShopAlternative.Headline.HIGHER_RATING_LESS_THAN_BY_5
                                    }
                                    alternativeRating > baseRating && ! isFoundMedian -> {
                                        BaseShopAlternative.Headline.HIGHER_RATING_GREAT_PRICE
                                    }
                                    alternativeRating == baseRating && isFoundMedian -> if (foundPercent >= 5) {
                                        BaseShopAlternative.Headline.SAME_RATING_CHEAPER_BY_5
                                    } else {
                                        BaseShopAlternative.Headline.SAME_RATING_LESS_THAN_BY_5
                                    }
                                    alternativeRating == baseRating && ! isFoundMedian -> {
                                        BaseShopAlternative.Headline.SAME_RATING_GREAT_PRICE
                                    }
                                    else -> {
                                        BaseShopAlternative.Headline.DEFAULT
                                    }
                                }.also { key ->
                                    key.toString()
                                }
                            } else {
                                BaseShopAlternative.Headline.DEFAULT
                            }
                            // mapNotNull drops alternatives without a vintage; the LinkedHashMap
                            // keeps the response order, and a repeated id keeps the last headline.
                            alt.vintage?.let { matched -> matched.id to headline }
                        } else {
                            alt?.vintage?.let { matched -> matched.id to BaseShopAlternative.Headline.DEFAULT }
                        }
                    }.toMap(LinkedHashMap())
            ))
        } else {
            // Non-success and empty-body responses are reported with the HTTP status message.
            useCase.callback?.onError(Throwable("Api error: ${response.message()}"))
        }
    }
}
