/*
 * Backs a vintage details screen. loadVintageDetails spreads a Vintage over a five-thread pool
 * whose tasks post its parts (vintage, grapes, user vintage, availability, highlights, wine id,
 * taste data, winery sponsorship) into LiveData holders. It then blocks up to ten seconds on
 * loadLatch before stopping the performance trace started at construction and posting a
 * VintageIdEvent. Other methods make blocking Retrofit calls on the pool or on an IO coroutine and
 * write results to the local database. Campaign widgets are filtered by buyability and their
 * images preloaded. api and sharedPreferences must be set, normally by the four-argument
 * constructor, before any network method runs, and onCleared stops the pool.
 */
package com.soltator.viewModels

import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.metrics.Trace
import com.soltator.databasemanager.vivinomodels.Grape
import com.soltator.databasemanager.vivinomodels.LabelScan
import com.soltator.databasemanager.vivinomodels.MatchPercentage
import com.soltator.databasemanager.vivinomodels.PriceAvailability
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.databasemanager.vivinomodels.VintageDao
import com.soltator.databasemanager.vivinomodels.WinerySponsorship
import com.soltator.jsonModels.CountryManager
import com.soltator.jsonModels.TasteCharacteristics
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability
import com.soltator.requestbodies.CreateNewVintageBody
import com.soltator.restmanager.jsonModels.MixedCase
import com.soltator.restmanager.jsonModels.TemperatureControlDeparture
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend
import com.soltator.restmanager.vivinomodels.VintageBackend
import com.soltator.restmanager.vivinomodels.WineHighlightBackend
import com.soltator.retrofit.TopListInclude
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.views.BaseShopAlternative
import app.database.DatabaseHelper
import app.dispatch2.DispatchRunnable
import org.greenrobot.eventbus.EventBus
import events.VintageIdEvent
import com.squareup.picasso.Picasso
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.jobresults.BestRatedVintages
import app.usecase.ShopAlternativeUseCase
import app.solbenor.TasteCharacteristicsAdapter
import utils.CampaignListener
import app.campaign2.PrefsHelper
import app.campaign2.CampaignWidgetManager
import app.campaign2.RemoteConfigManager2
import app.campaign2.Result
import app.campaign2.ValueForMoneyHelper
import app.campaign2.VintageImageUtils
import app.viewmodel.jobs.VintageStyleMedianPriceCallback
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend
import com.soltator.restmanager.vivinomodels.MerchantBackend

class VintageDetailsViewModel : ViewModel {
   @JvmField var userVintage: UserVintage? = null
   @JvmField var vintage: Vintage? = null
   var wineId: Long? = null
   var winerySponsorship: WinerySponsorshipBackend? = null
   var listener: CampaignListener? = null
   lateinit var savedStateHandle: SavedStateHandle
   /**
    * Shared by every background task of this view model, so at most five of them run at once and
    * the rest queue.
    */
   val executor = Executors.newFixedThreadPool(5)
   val userVintageLive = MutableLiveData<UserVintage>()
   val vintageLive = MutableLiveData<Vintage>()
   @JvmField var checkoutPricesLive = MutableLiveData<WineIndexCheckoutPricesAndAvailability>()
   val campaignWidgetsLive = MutableLiveData<Result<ContentWidget>>()
   val featuredWidgetsLive = MutableLiveData<Result<ContentWidget>>()
   val viewStateLive = MutableLiveData<BaseShopAlternative.ViewState>()
   /**
    * Starts at 10. loadVintageDetails counts down for every task it schedules (the similar-wines
    * DispatchRunnable too) and also directly for each task it skips.
    */
   @JvmField var loadLatch = CountDownLatch(10)
   /** The user's own rating of the vintage; null while it is not rated. */
   @JvmField val rating = MutableLiveData<Float>()
   var matchState: TasteCharacteristicsAdapter.TasteState = TasteCharacteristicsAdapter.TasteState()
   val priceAvailabilityLive = MutableLiveData<PriceAvailability>()
   val vintageIdLive = MutableLiveData<Long>()
   val wineIdLive = MutableLiveData<Long>()
   val localVintageLive = MutableLiveData<Vintage>()
   val remoteVintageLive = MutableLiveData<Vintage>()
   val matchedVintageLive = MutableLiveData<Vintage>()
   val buyableLive = MutableLiveData<Boolean>()
   val userVintageUpdates = MutableLiveData<UserVintage>()
   @JvmField val vintageIdUpdates = MutableLiveData<Long>()
   val labelScanLive = MutableLiveData<LabelScan>()
   val vintageDetailsLive = MutableLiveData<Vintage>()
   @JvmField val vintageBackendLive = MutableLiveData<VintageBackend?>()
   val grapesLive = MutableLiveData<List<Grape>>()
   val loadingLive = MutableLiveData<Boolean>()
   @JvmField val matchPercentageLive = MutableLiveData<MatchPercentage>()
   val winerySponsorshipLive = MutableLiveData<WinerySponsorshipBackend?>()
   @JvmField val wineHighlightsLive = MutableLiveData<List<WineHighlightBackend>?>()
   val tasteCharacteristicsLive = MutableLiveData<TasteCharacteristics>()
   @JvmField val priceStateLive = MutableLiveData<BestRatedVintages>()
   val mixedCaseLive = MutableLiveData<Result<MixedCase>>()
   val styleMedianPriceLive = MutableLiveData<Result<StyleMedianPriceBackend>>()
   val priceHistoryLive = MutableLiveData<Result<List<ValueForMoneyHelper.ValueForMoneyInfo>>>()
   val countryLive = MutableLiveData<Result<CountryManager>>()
   val contentWidgetsLive = MutableLiveData<Result<List<ContentWidget>>>()
   val temperatureControlLive = MutableLiveData<Result<TemperatureControlDeparture?>>()
   val vintageBackendResult = MutableLiveData<Result<VintageBackend>>()
   /**
    * Started in init as soon as the view model is created and stopped at the end of
    * loadVintageDetails, so the measured span covers construction up to the latch wait.
    */
   var trace: Trace?
   var scope: PrefsHelper? = null
   lateinit var api: SoltatorGoRestInterface
   lateinit var sharedPreferences: SharedPreferences
   /**
    * Built on first access from api, sharedPreferences and scope. It stays null when scope is
    * null, and because the delegate caches its first result, setting scope afterwards does not
    * create a manager.
    */
   val campaignWidgetManager: CampaignWidgetManager? by lazy { scope?.let { CampaignWidgetManager(api, sharedPreferences, it) } }

    init {
        val newTrace = Trace.create("fetch_vintage_details")
        newTrace.start()
        trace = newTrace
    }

    /**
     * Leaves api, sharedPreferences and savedStateHandle unset, so network methods and
     * campaignWidgetManager need them assigned before use.
     */
    constructor() : super()

    constructor(
            savedStateHandle: SavedStateHandle?,
            api: SoltatorGoRestInterface,
            sharedPreferences: SharedPreferences,
            scope: PrefsHelper?,
    ) : super() {
        this.scope = scope
        if (!this::api.isInitialized) {
            this.api = api
        }
        if (!this::sharedPreferences.isInitialized) {
            this.sharedPreferences = sharedPreferences
        }
        if (savedStateHandle != null) {
            // The handle is assigned on a pool thread, so it is not yet set when the constructor
            // returns; it becomes readable only once that queued task has run.
            executor.execute { this.savedStateHandle = savedStateHandle }
        } else {
            Log.w("VintageDetailsViewModel", "No data - is this expected ?")
        }
    }

    // Only posts the campaign when its buyable setting fits the wine's availability
    fun postBuyableWidget(pair: Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>>?, widget: ContentWidget, liveData: MutableLiveData<Result<ContentWidget>>) {
        val wineBuyable = widget.wineBuyAble
        // Posts when the wine has prices and the widget is meant for buyable wines. For example, a
        // non_buyable widget on a wine with prices skips the first two branches and lands in the
        // third.
        if (VintageImageUtils.hasPrices(pair) && wineBuyable == ContentWidget.WineBuyableSolbeNor.buyable) {
            preloadImage(widget)
            liveData.postValue(Result.Success(widget))
        } else if (!VintageImageUtils.hasPrices(pair) && wineBuyable == ContentWidget.WineBuyableSolbeNor.non_buyable) {
            preloadImage(widget)
            liveData.postValue(Result.Success(widget))
        } else if (wineBuyable != null && ContentWidget.WineBuyableSolbeNor.All != wineBuyable) {
            // Reached only when the widget names a buyability other than All that does not match
            // the prices, so no Success is posted here.
            android.support.v4.media.a_2.p("No Campaign available", null, liveData)
        } else {
            // A widget with no buyability set, or set to All, is shown whatever the prices.
            preloadImage(widget)
            liveData.postValue(Result.Success(widget))
        }
    }

    fun buildViewState(
            websiteStatus: BaseShopAlternative.UIState, shopAlternativeResult: ShopAlternativeUseCase.ShopAlternativeResult?): BaseShopAlternative.ViewState {
        val viewState: BaseShopAlternative.ViewState
        // Without a shop-alternative result the state keeps only the website status, with
        // vintages, headlines and source data all null.
        if (shopAlternativeResult != null) {
            viewState = BaseShopAlternative.ViewState(
                    websiteStatus,
                    shopAlternativeResult.vintages,
                    shopAlternativeResult.headlines,
                    shopAlternativeResult.sourceData)
        } else {
            viewState = BaseShopAlternative.ViewState(websiteStatus, null, null, null)
        }
        return viewState
    }

    /**
     * make backend call to create new vintage with specific wine id and vintage year
     */
    fun fetchNewVintage(wineId: Long, year: String, newVintage: CreateNewVintageBody?) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // execute() blocks, which is why the whole call runs on Dispatchers.IO instead of
                // the main thread.
                val response = api.createNewVintage(wineId, year, newVintage).execute()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // The vintage is stored locally before observers hear of it. If saving throws,
                    // runCatching turns that into a Failure instead.
                    VintageImageUtils.saveVintage(body, false)
                    vintageBackendResult.postValue(Result.Success(body))
                } else {
                    vintageBackendResult.postValue(Result.Failure("Skipping! No response from createNewVintage()", null))
                }
            }.exceptionOrNull()?.let {
                // Any exception from the call, the save or the post becomes a Failure carrying its
                // message and the throwable.
                vintageBackendResult.postValue(Result.Failure(it.message, it))
            }
        }
    }

    /**
     * Blocks the calling thread for up to ten seconds while waiting on loadLatch. A null vintage
     * returns at once, so nothing is posted, the trace keeps running and no event is sent.
     */
    fun loadVintageDetails(resources: Resources, vintage: Vintage?, fromNetwork: Boolean) {
        if (vintage == null) {
            Log.w("VintageDetailsViewModel", "No vintage - is this expected ?")
            return
        }
        val localWine = vintage.local_wine
        if (RemoteConfigManager2.getInstance().getLong("match_for_you") == 1L) {
            // This task and the network refresh below never count the latch down, so the await
            // does not wait for them.
            executor.execute { matchPercentageLive.postValue(vintage.matchPercentage) }
        }
        executor.execute {
            vintageLive.postValue(vintage)
            loadLatch.countDown()
        }
        executor.execute {
            grapesLive.postValue(vintage.grapes)
            loadLatch.countDown()
        }
        executor.execute {
            userVintageLive.postValue(vintage.user_vintage)
            loadLatch.countDown()
        }
        executor.execute {
            // A vintage with no stored availability posts none, as LoadPriceAvailabilityJob does.
            vintage.priceAvailability?.let { priceAvailabilityLive.postValue(it) }
            loadLatch.countDown()
        }
        // Only then is a fresh copy fetched and saved locally, and that happens alongside the
        // posts made here.
        if (fromNetwork) {
            executor.execute { refreshVintageDetails(vintage.id) }
        }
        executor.execute {
            wineHighlightsLive.postValue(vintage.highlights)
            loadLatch.countDown()
        }
        executor.execute(DispatchRunnable(24, this, vintage))
        // Every branch below keeps the total at four count-downs for the local-wine part (wine id,
        // taste, sponsorship, details), whether by a task or directly for a skipped one.
        if (localWine != null) {
            if (localWine.style_id != null) {
                executor.execute {
                    wineIdLive.postValue(localWine.id)
                    loadLatch.countDown()
                }
            } else {
                loadLatch.countDown()
            }
            executor.execute {
                try {
                    // A failed request or a null body posts nothing, and an IOException is
                    // swallowed so that the count-down after it still happens.
                    api.getTasteCharacteristics(localWine.id).execute().body()?.let { tasteCharacteristicsLive.postValue(it) }
                } catch (e: IOException) {
                }
                loadLatch.countDown()
            }
            if (localWine.winery_id != null) {
                executor.execute {
                    // Runs on this pool thread, so its blocking request delays the count-down
                    // until the request ends.
                    loadWinerySponsorship(localWine.winery_id!!)
                    loadLatch.countDown()
                }
                executor.execute {
                    vintageDetailsLive.postValue(vintage)
                    loadLatch.countDown()
                }
            } else {
                loadLatch.countDown()
                loadLatch.countDown()
            }
        } else {
            // Four count-downs stand in for all the local-wine tasks that are skipped.
            loadLatch.countDown()
            loadLatch.countDown()
            loadLatch.countDown()
            loadLatch.countDown()
        }
        try {
            // The boolean from await is ignored, so after a timeout the trace is still stopped and
            // the event still posted even if tasks are unfinished.
            loadLatch.await(10L, TimeUnit.SECONDS)
            System.currentTimeMillis()
            trace!!.stop()
            EventBus.getDefault().post(VintageIdEvent(vintage.id))
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Callers pass a vintage id here, which is sent as a string path value together with the
     * stored "pref_key_state" preference, which may be null.
     */
    fun refreshVintageDetails(wine_id: Long) {
        val wine_db_id = wine_id.toString()
        try {
            val res = api.getVintageDetails(wine_db_id, true, TopListInclude.reference, true, null, null, sharedPreferences.getString("pref_key_state", null), true).execute()
            if (res.isSuccessful) {
                val vintageBackend = res.body()
                // Only a successful response is saved; nothing is posted to LiveData, so observers
                // see the change only through the local store.
                VintageImageUtils.saveVintage(vintageBackend!!, false)
            }
        } catch (ex: IOException) {
        }
    }

    /**
     * loadVintageDetails passes the winery id, not a wine id.
     */
    fun loadWinerySponsorship(wineId: Long) {
        FirebaseCrashlytics.getInstance().log("LoadWinerySponsorshipEvent")
        try {
            val response = api.getWinerySponsorship(wineId).execute()
            if (response.isSuccessful) {
                // The response is kept in the field as well, so the last fetched sponsorship stays
                // readable after the post.
                winerySponsorship = response.body()
                val sponsorship = winerySponsorship
                if (sponsorship != null) {
                    val image = sponsorship.image
                    if (image != null) {
                        androidx.appcompat.widget.j_2.s0(image)
                    }

                    // The local row keeps only the winery id and the image location, with a null
                    // first value for the key.
                    var winerySponsorship1: WinerySponsorship? =
                            WinerySponsorship(
                                    null,
                                    sponsorship.wineryId,
                                    sponsorship.image?.getLocation())

                    // insertOrReplace overwrites any stored row that has the same key instead of
                    // failing on a duplicate.
                    DatabaseHelper.getDaoSession().getWinerySponsorshipDao().insertOrReplace(winerySponsorship1)
                    winerySponsorshipLive.postValue(winerySponsorship)
                }
            }
            // Unsuccessful responses, null bodies and IOExceptions all end without posting,
            // leaving winerySponsorshipLive at its previous value.
            return
        } catch (e: IOException) {
            return
        }
    }

    /**
     * Counts stored vintages of the same wine other than this one. With three rows for wine_id 7,
     * this vintage among them, the result is 2, and it is 0 when vintage is null.
     */
    fun countLocalVintages(): Long {
        var count: Long = 0
        if (vintage != null) {
            val queryBuilder = DatabaseHelper.getVintageDao().queryBuilder()
            val wineIdCondition = VintageDao.Properties.Wine_id.eq(vintage?.wine_id)
            val idCondition = VintageDao.Properties.Id.notEq(vintage?.id)
            queryBuilder.where(wineIdCondition, idCondition)
            count = queryBuilder.count()
        }
        return count
    }

    fun loadValueForMoney(i: Long, f: Float, vintage: Vintage, resources: Resources): MutableLiveData<*> {
        // The request is enqueued asynchronously with the stored "pref_key_country" value, which
        // may be null, and the callback receives this view model, the vintage and the resources.
        api.getValueForMoneyEffort(i, f, sharedPreferences.getString("pref_key_country", null)).enqueue(VintageStyleMedianPriceCallback(this, vintage, resources))
        // Returned at once, before any response has arrived.
        return styleMedianPriceLive
    }

    //if image url is present preload the image
    fun preloadImage(contentWidget: ContentWidget) {
        val url = contentWidget.getImageUrl()
        if (url != null && url.length > 0) {
            // fetch() loads the image into Picasso's cache with no target, so a later load of the
            // same URL can be served from the cache.
            Picasso.get().load(url).fetch()
        }
    }

    fun notifyCampaign(campaignType: ContentWidget.CampaignType, contentWidget: ContentWidget) {
        // Without a listener the campaign is dropped silently.
        if (listener != null) {
            listener!!.onCampaign(campaignType, contentWidget)
        }
    }

    override fun onCleared() {
        // shutdownNow interrupts running tasks and discards queued ones. A load still waiting on
        // loadLatch then returns by its ten-second timeout, since the skipped tasks never count
        // down.
        executor.shutdownNow().size
    }
}
