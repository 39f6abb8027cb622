/*
 * Handles the arrival of merchant prices and availability for the vintage shown on a details
 * screen. If the response is still for the screen's current vintage and lists merchants, it counts
 * merchants by status and by country, then sends one analytics event with those figures and the
 * response time. It then passes the data to the activity and its adapter and marks prices as
 * loaded. After that, it reads the resulting merchant pair to decide which follow-up requests to
 * start: temperature-control departure, campaign widgets, shop alternatives and mixed cases. Each
 * request is enqueued on the activity's view model, and its result is observed on that model's
 * live data. The merchant fields are read only after applyAvailability and the adapter refresh, so
 * later steps see whatever those calls left on the activity.
 */
package app.listeners2

import android.text.TextUtils
import app.analytics.EventTracker.EventName
import app.campaign2.ResultsParser.PriceMarker
import app.campaign2.VintageImageUtils
import app.net.interceptors.SessionManager
import app.usecase.ShopAlternativeCallback
import app.usecase.ShopAlternativeUseCase
import app.util.AppHelpers
import app.viewmodel.jobs.AlternativesCallback
import app.viewmodel.jobs.CampaignWidgetCallback
import app.viewmodel.jobs.TemperatureControlCallback
import app.viewmodel.jobs.VintageDetailsMixedCasesCallback
import com.stripe.android.paymentsheet.c_2
import com.soltator.CoreApplication
import com.soltator.activities.ActivityConstants
import com.soltator.databasemanager.othermodels.Address
import com.soltator.databasemanager.othermodels.PriceAvailabilityType
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability
import java.io.Serializable

/**
 * startTime is a System.currentTimeMillis reading taken when the request began. vintageId is the
 * vintage the request was made for; it guards the analytics block against responses for a vintage
 * the screen no longer shows.
 */
internal class PriceAvailabilityCallback(
    private val activity: ActivityConstants,
    private val startTime: Long,
    private val vintageId: Long
) : PriceMarker {
    /**
     * data may be null, and priceId may be null. A null data skips analytics, price-view refresh
     * and selectPrice, but the state updates and follow-up requests further down still run.
     */
    override fun onPricesLoaded(
        data: MerchantCheckoutPricesAndAvailability?,
        priceId: Long?
    ) {
        // Elapsed milliseconds since the request started. For example, a start of 10000 and a
        // callback at 10450 give 450, which is sent as "API - Response time".
        val responseTime = System.currentTimeMillis() - startTime
        // Analytics run only while the activity still shows the vintage this request was for. A
        // late response for another vintage is not tracked, but the UI steps below still run for
        // it.
        activity.vintage?.takeIf {vintage ->
            vintage.id == vintageId
        }?.let {vintage ->
            activity.preferences.let { sharedPreferences ->
                activity.tracker.let {tracker ->
                    data?.merchants_with_prices?.takeIf{
                        // An empty or missing merchant list sends no event at all.
                        data.merchants_with_prices != null && data.merchants_with_prices.isNotEmpty()
                    }?.let {
                        val year: String = vintage.year
                        // The currency comes from priceAvailability first, then from the local
                        // verified price. If neither is present, an empty string is sent.
                        val currencyCode: String =
                            vintage.priceAvailability?.currency?.currencyCode ?: vintage.`local_verified_price`?.currency?.currencyCode
                                ?: ""
                        // Statuses are counted only for 0 to 3. A merchant with any other status
                        // is left out of these four counts but still appears in the names, the ids
                        // and the country counts.
                        var merchantsWithTypeZeroCount = 0
                        var merchantsWithTypeOneCount = 0
                        var merchantsWithTypeTwoCount = 0
                        var merchantsWithTypeThreeCount = 0
                        var merchantsWithDifferentCountry = 0
                        var merchantsWithSameCountry = 0
                        var isMerchantDiscountVC = false
                        var isMerchantDiscountPPC = false
                        // Defaults to "us" when unset. A merchant whose country is null never
                        // equals this value, so it is counted as a different-country merchant.
                        val merchantsCountry: String? = sharedPreferences.getString("pref_key_country", "us")
                        val merchantNames = ArrayList<String?>()
                        val merchantIds = ArrayList<Long>()

                        for (merchant in it) {
                            if (merchant.merchant.status == 0) {
                                merchantsWithTypeZeroCount++
                            }
                            if (merchant.merchant.status == 1) {
                                merchantsWithTypeOneCount++
                            }
                            if (merchant.merchant.status == 2) {
                                merchantsWithTypeTwoCount++
                            }
                            if (merchant.merchant.status == 3) {
                                merchantsWithTypeThreeCount++
                            }

                            merchantNames.add(merchant.merchant.name)
                            merchantIds.add(merchant.merchant.id)

                            if (merchantsCountry == merchant.merchant.country) {
                                merchantsWithSameCountry++
                            } else {
                                merchantsWithDifferentCountry++
                            }

                            // Both discount flags latch: once one is true, later merchants are not
                            // checked for it. VC needs a status-3 merchant in the wine-list
                            // country with a large discount. PPC needs a large discount from any
                            // merchant that fails that status-and-country test. A merchant with a
                            // null country sets neither flag.
                            if (!isMerchantDiscountVC) {
                                isMerchantDiscountVC = merchant.merchant?.country?.let { _ ->
                                    CoreApplication.instance.wineListPreferences.getString("pref_key_country", "us").let { country ->
                                        merchant.merchant.status == 3 && country == merchant.merchant.country && AppHelpers.hasLargeDiscount(merchant.prices)
                                    }
                                } ?: false
                            }

                            if (!isMerchantDiscountPPC) {
                                isMerchantDiscountPPC = merchant.merchant?.country?.let { _ ->
                                    CoreApplication.instance.wineListPreferences.getString("pref_key_country", "us").let { country ->
                                        !(merchant.merchant.status == 3 && country == merchant.merchant.country) && AppHelpers.hasLargeDiscount(merchant.prices)
                                    }
                                } ?: false
                            }
                        }

                        // trackEvent receives the list spread as varargs of alternating key and
                        // value, so each add of a key must be followed directly by its value.
                        tracker.trackEvent(
                            EventName.WINE_RETAILERS_RESPONSE, *ArrayList<Serializable>().apply {
                                add("Vintage id")
                                add(vintage.id)
                                add("Vintage year")
                                add(year)
                                add("Currency")
                                add(currencyCode)
                                // Availability keys are sent only when availability exists.
                                // Missing inner fields are sent as empty strings, so the value
                                // types vary.
                                if (data.availability != null) {
                                    add("Median type")
                                    add(data.availability?.median?.type ?: "")
                                    add("Median amount")
                                    add(data.availability?.median?.amount ?: "")
                                    add("Price id")
                                    add(data.availability?.price?.id ?: "")
                                    add("Price amount")
                                    add(data.availability?.price?.amount ?: "")
                                    add("Price type amount")
                                    add(data.availability?.price?.type ?: "")
                                }
                                add("Merchants count")
                                // The list was already checked as non-empty here, so the
                                // empty-string fallback is not reached.
                                add(data.merchants_with_prices?.size ?: "")
                                add("Merchants type 0 count")
                                add(merchantsWithTypeZeroCount)
                                add("Merchants type 1 count")
                                add(merchantsWithTypeOneCount)
                                add("Merchants type 2 count")
                                add(merchantsWithTypeTwoCount)
                                add("Merchants type 3 count")
                                add(merchantsWithTypeThreeCount)
                                add("Merchants same country count")
                                add(merchantsWithSameCountry)
                                add("Merchants different country count")
                                add(merchantsWithDifferentCountry)
                                add("Merchants names")
                                add(merchantNames)
                                add("Merchants ids")
                                add(merchantIds)
                                add("API - Response time")
                                add(responseTime)
                                // The discount keys are added only when true, so their absence
                                // means false.
                                if (isMerchantDiscountVC) {
                                    add("Discount price VC")
                                    add(true)
                                }
                                if (isMerchantDiscountPPC) {
                                    add("Discount price PPC")
                                    add(true)
                                }
                            }.toTypedArray()
                        )
                    }
                }
            }
        }
        
        // Price views refresh when the first merchant has a non-null first price, or when the data
        // has no merchants. No refresh happens for null data or for a first merchant with no
        // prices.
        if (data?.merchants_with_prices != null && data.merchants_with_prices.isNotEmpty()) {
            data.merchants_with_prices[0].prices?.getOrNull(0)?.takeIf{
                data.merchants_with_prices[0].prices[0] != null
            }?.let {
                activity.updatePriceViews()
            }
        } else if(data!=null){
            activity.updatePriceViews()
        }

        data?.takeIf {data != null }?.let {
            // Selects the price in the adapter using the activity's selected vintage, merchant and
            // currency together with the priceId from this response.
            activity.vintageDetailsAdapter.selectPrice(
                data, activity.selectedVintageId, activity.merchantId, activity.selectedCurrency, priceId
            )
        }

        // The selected price id is stored before applyAvailability runs, and pricesLoaded is set
        // only after it.
        activity.selectedPriceId = priceId
        activity.applyAvailability(data)
        activity.pricesLoaded = true
        // The adapter takes the merchant groups from the activity's current state. Only then is it
        // marked finished and refreshed.
        activity.vintageDetailsAdapter.let {
            it.vcMerchantPrices = activity.merchantPair
            it.otherMerchantPrice = activity.merchantPairPrice
            it.otherMerchants = activity.merchantPriceGroups.webMerchants
            it.cartMerchants = activity.merchantPriceGroups.vcMerchants
            it.loadingFinished = true
            activity.refreshAdapter(it)
        }
        // Temperature-control departure is requested only for a first merchant when the
        // availability price type is xdo and the checkout info id matches the availability price
        // id.
        activity.merchantPair?.takeIf{
            activity.merchantPair?.first != null && activity.pricesAndAvailability?.availability != null &&
                    PriceAvailabilityType.xdo == activity.pricesAndAvailability?.availability?.price?.type &&
                    activity.checkoutInfo != null && activity.checkoutInfo?.id == activity.pricesAndAvailability?.availability?.price?.id
        }?.let {
            // The country defaults to an empty string here, unlike the "us" default used for
            // analytics.
            val countryCode = activity.preferences.getString("pref_key_country", "")
            val stateCode = Address.getStateCode(
                activity.preferences.getString("pref_key_state", null),
                activity.resources
            )
            with(activity.viewModel){
                api.getTemperatureControlDeparture(activity.merchantPair?.first?.id!!, countryCode, stateCode).enqueue(
                    TemperatureControlCallback(
                        this@with
                    )
                )
                // A new observer is registered on every call. The departure result arrives through
                // temperatureControlLive.
                temperatureControlLive.observe(activity, WineDetailsObserver(activity, 5))
            }
        }

        activity.updateBuyableState()
        activity.refreshAdapter(activity.vintageDetailsAdapter)
        with(activity.viewModel) {
            // Falls back to "unknown" when there is no band source.
            val bandName: String? = if (activity.bandSource != null) activity.bandSource?.name else "unknown"
            // Nothing is fetched when campaignWidgetManager is null, but the observer below is
            // still registered.
            campaignWidgetManager?.fetchActiveWidgets("solbenor", null, bandName, CampaignWidgetCallback("solbenor", this, activity.merchantPair, campaignWidgetsLive))
        }
        activity.viewModel.campaignWidgetsLive.observe(activity, CampaignWidgetsObserver(activity, 7))
        val selectedMerchant = activity.merchantPair

        // Alternatives apply only when the presenter has a view type. If the selected merchant
        // pair has merchant prices, nothing is fetched; otherwise buyable wines are requested.
        activity.shopAlternativePresenter?.viewType?.takeIf {
            activity.shopAlternativePresenter?.viewType != null
        }?.let { viewType ->
            activity.viewModel.viewStateLive.observe(activity, c_2(3, activity, viewType))
            when(VintageImageUtils.hasMerchantPrices(selectedMerchant)){
                true ->{
                    //do nothing
                }
                else -> {
                    with(activity.viewModel){
                       val wineId = vintage?.wine_id
                        val vintageYear = when {
                            // An empty or null year is passed on as null.
                            !TextUtils.isEmpty(vintage?.`year`) -> vintage?.`year`
                            else -> null
                        }
                        SessionManager.getStateCode()
                        val stateCode = SessionManager.getStateCode()
                        val params = ShopAlternativeUseCase.ShopAlternativeParams(wineId, stateCode, vintageYear)
                        val api = api
                        var shopAlternativeUseCase = ShopAlternativeUseCase(api, params, vintage)
                        // The use case gets its callback before the request is enqueued, so the
                        // result can be forwarded to AlternativesCallback.
                        shopAlternativeUseCase.callback = AlternativesCallback(this)
                        api.getBuyableWines(wineId, stateCode, vintageYear).enqueue(ShopAlternativeCallback(shopAlternativeUseCase))
                    }

                }
            }
        }

        // Mixed cases for the vintage's wine style
        activity.vintage?.let { currentVintage ->
            val vintageId = data?.availability?.vintage?.id ?: currentVintage.id
            // Mixed cases need both parts of the merchant pair with a non-empty second part, plus
            // a style id on the local wine. The vintage id comes from the response's availability,
            // falling back to the current vintage.
            if (activity.merchantPair?.first != null && activity.merchantPair?.second != null && activity.merchantPair!!.second.size > 0) {
                activity.vintage?.let{vintage ->
                    if (vintage.`local_wine`?.style_id!= null) {
                        with(activity.viewModel) {
                            api.getUserMixedCases(
                                CoreApplication.getUserId(),
                                vintage.`local_wine`.style_id,
                                vintageId,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null ,
                                null,
                                SessionManager.getCountryCode(),
                                SessionManager.getStateCode()
                            ).enqueue(VintageDetailsMixedCasesCallback(this))
                            // Mixed-case results are delivered through mixedCaseLive to this
                            // observer.
                            mixedCaseLive.observe(activity, ViewModelObserver(activity, 2))
                        }
                    }
                }
            }
        }
    }
}
