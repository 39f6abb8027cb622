/*
 * Shows either a list of discover sections fetched from a URL or a local wine explorer list, and
 * chooses between them from a config pair that PrefsHelper supplies. onCreate turns that config
 * into tabModePair and isTabbedLayout, then registers on EventBus and with SharedPreferences.
 * onCreateView builds the binding by hand and wires the scroll and touch listeners. onViewCreated
 * either requests the sections through DiscoverSectionViewModel or falls back to
 * showWineExplorerList, which creates the DiscoverAdapter that onResume and the event handlers
 * later fill. The companion object holds static helpers that launch a saved search and format its
 * summary text.
 */
package com.soltator.wineexplorer.fragments

import adapters.DiscoverAdapter
import adapters.ImpressionCard
import app.ui.MultiTypeAdapter
import discover.HeaderAdapter
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binders.FilterTabs
import binders.RecentSearchesBinder
import binders.ShowAllBinder
import com.soltator.wineexplorer.databinding.WineExplorerFragmentBinding
import callbacks.DiscoverSectionCallback
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch
import com.soltator.databasemanager.vivinomodels.WineExplorerSearchDao
import com.soltator.wineexplorer.R
import com.soltator.wineexplorer.viewmodels.DiscoverSectionViewModel
import com.soltator.workers.LoadPriceRangeWorker
import app.campaign2.BandSource
import app.campaign2.ExploreSearchIntent
import app.campaign2.ImpressionTracker
import app.campaign2.PrefsHelper
import app.campaign2.Result
import dagger.hilt.android.AndroidEntryPoint
import app.database.DatabaseHelper
import decorations.SpacingItemDecoration
import discover.SearchHolder
import discover.DiscoverCardViewHolder.TreatmentsConfig
import errors.ErrorParser
import events.BannerClickEvent
import events.MarketRefreshEvent
import app.events.ShoppingCartEvent
import view.extensions.hide
import view.extensions.show
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import locale.LocaleProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prices.PriceDisplay
import pricing.formatPrice
import search.HeaderIconRow
import search.suggestions.SearchSuggestionMode
import app.analytics.EventTracker
import app.labelscan.WineTypeUtils
import androidx.viewbinding.ViewBindings

/**
 * The EventBus subscriptions live from onCreate to onDestroy, longer than the view, so handlers
 * check binding or adapter before touching views.
 */
@AndroidEntryPoint
class WineExplorerFragment : Hilt_WineExplorerFragment() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0

        @JvmStatic
        fun openSearch(context: Context?, wineExplorerSearch: WineExplorerSearch) {
            val styleIds = wineExplorerSearch.wine_style_ids
            val regionIds = wineExplorerSearch.region_ids
            val bottleSizeIds = wineExplorerSearch.bottle_size_ids
            val wineTypes = wineExplorerSearch.wine_types
            val countries = wineExplorerSearch.country_codes
            val grapeIds = wineExplorerSearch.grape_ids
            val foodIds = wineExplorerSearch.food_pairing_ids
            val minRating = wineExplorerSearch.average_rating
            val wineYears = wineExplorerSearch.wine_years
            val wsa = wineExplorerSearch.wsa
            val wsaYear = wineExplorerSearch.wsa_year
            val natural = wineExplorerSearch.natural

            val priceMin = wineExplorerSearch.price_range_minimum
            val priceMax = wineExplorerSearch.price_range_maximum
            val searchIntent = ExploreSearchIntent(context)
            searchIntent.styleIds = styleIds
            searchIntent.wineTypes = wineTypes
            searchIntent.countries = countries
            searchIntent.grapeIds = grapeIds
            searchIntent.foodIds = foodIds
            searchIntent.bottleSizeIds = bottleSizeIds
            searchIntent.minRating = minRating
            searchIntent.wineYears = wineYears
            searchIntent.wsaFilter = wsa
            searchIntent.wsaYear = wsaYear
            searchIntent.natural = natural
            searchIntent.priceMin = priceMin
            searchIntent.priceMax = priceMax
            searchIntent.wineExplorerSearch = wineExplorerSearch
            searchIntent.currency = wineExplorerSearch.currency
            // Android needs the new-task flag to start an activity from a Context that is not an
            // Activity, and the context here may be any Context.
            searchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            searchIntent.launchResults()
        }

        /**
         * Builds text of the form "<min> - <max>, <rating>+" and leaves the view hidden when there
         * is neither a full price range nor a rating. For example, min 10, max 50 and rating 3.5
         * give the two formatted prices joined by " - ", then ", 3.5+". A rating of 4 with no
         * prices gives "4.0+".
         */
        @JvmStatic
        fun bindPriceRangeAndRating(
            priceRangeAndRating: TextView,
            search: WineExplorerSearch,
            currencyCodeFromApi: Currency?,
        ) {
            // The view is hidden first so that when nothing applies, no text from an earlier bind
            // stays visible.
            priceRangeAndRating.isVisible = false

            val sb = StringBuilder()

            val minPrice: Float? = search.price_range_minimum
            val maxPrice: Float? = search.price_range_maximum

            var currencyCode = currencyCodeFromApi
            // The price part needs both bounds; a search with only a minimum or only a maximum
            // shows no price at all.
            if (minPrice != null && maxPrice != null) {
                val userCountryCode =
                    CoreApplication.instance.wineListPreferences.getString("pref_key_country", "us")

                // A missing or blank currency from the API falls back to the currency of the
                // country saved under "pref_key_country", or "us" when that preference is unset.
                if (currencyCode == null || TextUtils.isEmpty(currencyCode.currencyCode)) {
                    currencyCode = Currency.getInstance(Locale("", userCountryCode))
                }

                val formatter = NumberFormat.getCurrencyInstance(LocaleProvider.getInstance().locale)

                if (currencyCode != null) {
                    formatter.currency = currencyCode
                }

                // Negative prices are shown as zero
                val start = if (0f < minPrice) minPrice else 0f
                // For example, a minimum of -5 and a maximum of 20 are shown as 0 and 20.
                val end = if (0f < maxPrice) maxPrice else 0f

                sb.append(start.formatPrice(currencyCode, LocaleProvider.getInstance().locale, PriceDisplay.options(false)))
                sb.append(" - ")
                sb.append(end.formatPrice(currencyCode, LocaleProvider.getInstance().locale, PriceDisplay.options(false)))
            }

            val minRating = search.average_rating
            if (minRating != null) {
                // The ", " separator goes in only when the price part already wrote text, so a
                // rating on its own has no leading comma.
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                // The rating is appended as a Float, so a whole value such as 4 prints as "4.0".
                sb.append(search.average_rating.toFloat())
                sb.append("+")
            }
            // This condition matches the two appending branches above, so the view becomes visible
            // only when the builder holds text.
            if ((minPrice != null && maxPrice != null) || minRating != null) {
                priceRangeAndRating.isVisible = true
                priceRangeAndRating.text = sb.toString()
            }
        }

        /**
         * Joins the display names of the selected wine types with ", ", or shows the "all wine
         * types" string when the list is null or empty.
         */
        @JvmStatic
        fun bindWineTypes(
            itemView: View,
            wineTypes: TextView,
            wineExplorerSearch: WineExplorerSearch,
        ) {
            val wineTypeList = wineExplorerSearch.wine_types
            if (!wineTypeList.isNullOrEmpty()) {
                val sb = StringBuilder()
                for (wineType in wineTypeList) {
                    sb.append(WineTypeUtils.displayName(wineType, itemView.context)).append(", ")
                }
                val result = sb.toString()

                // Drops the trailing ", " left by the loop. For example, "Red, White, " becomes
                // "Red, White".
                wineTypes.text = result.substring(0, result.length - 2)
            } else {
                wineTypes.text = itemView.context.getString(R.string.all_wine_types)
            }
        }
    }

    /**
     * Layout modes taken from the config's scroll direction. OFF means onViewCreated makes no
     * section request.
     */
    enum class TabMode(value: String) {
        VERTICAL("vertical"), HORIZONTAL("horizontal"), OFF("off")
    }

    /**
     * Set in onCreate from the config, and read in onViewCreated to decide whether to fetch
     * discover sections at all.
     */
    var isTabbedLayout = false
    /**
     * Set when the country preference changes and cleared by the MarketRefreshEvent handler, so
     * view trackers are reattached once for each country change.
     */
    var needsRefresh = false
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in this class assume that
     * window.
     */
    var binding: WineExplorerFragmentBinding? = null

    /**
     * The host activity cast in onAttach; onCreateView adds it to both recycler views.
     */
    var touchListener: RecyclerView.OnItemTouchListener? = null
    var preferenceListener: PreferenceChangeListener? = null

    /**
     * One tracker for each recycler view; attachViewTrackers binds each tracker to its own list
     * and container.
     */
    val viewTrackerDiscover = ImpressionTracker()
    val viewTrackerWineExplorer = ImpressionTracker()

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Filter tabs overlay inside wineExplorerContainer. It starts hidden, and only the scroll
     * listener shows it or moves it.
     */
    var filterTabsView: View? = null

    /**
     * Created on the first TabsClickEvent and stays null until then, so the preference and
     * selection handlers skip it before that event.
     */
    var filterTabsManager: FilterTabs.FilterTabsManager? = null
    /**
     * Created only by showWineExplorerList, so while the discover sections are shown it stays null
     * and onResume leaves it alone.
     */
    var adapter: DiscoverAdapter? = null
    /**
     * Scroll mode and URL taken from the config. The default (OFF, null) makes onViewCreated skip
     * the request.
     */
    var tabModePair: Pair<TabMode, String?> = Pair(TabMode.OFF, null)

    @Inject
    lateinit var analysis: PrefsHelper

    @Inject
    lateinit var tracker: EventTracker

    /**
     * Fallback path for every outcome other than a non-empty section list. It hides the spinner
     * and the section container and installs a new adapter on each call.
     */
    fun showWineExplorerList() {
        binding!!.progressBar.hide()
        binding!!.discoverSectionContainer.hide()
        binding!!.wineExplorerContainer.show()
        adapter = DiscoverAdapter(activity)
        binding!!.recyclerViewWineExplorer.adapter = adapter
    }

    /**
     * The wine explorer tracker gets the list's top padding as an offset, while the discover
     * tracker gets 0. Callers must ensure binding is non-null.
     */
    fun attachViewTrackers() {
        viewTrackerDiscover.attach(
            BandSource.WINE_EXPLORER,
            activity,
            binding!!.recyclerViewDiscoverSection,
            binding!!.discoverSectionContainer,
            0f
        )
        viewTrackerWineExplorer.attach(
            BandSource.WINE_EXPLORER,
            activity,
            binding!!.recyclerViewWineExplorer,
            binding!!.wineExplorerContainer,
            resources.getDimension(R.dimen.wine_explorer_recycler_view_top_padding)
        )
    }

    /**
     * The host context must implement RecyclerView.OnItemTouchListener; otherwise attaching fails
     * with a ClassCastException that names the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        touchListener = try {
            context as RecyclerView.OnItemTouchListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement RecyclerView.OnItemTouchListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val firebaseValue = analysis.pair

        // isVertical is true for either known scroll direction, not only "vertical". The branch
        // below then sets isTabbedLayout again for each case.
        var isVertical: Boolean
        if (firebaseValue?.second as TreatmentsConfig? != null) {
            isVertical =
                (firebaseValue?.second as TreatmentsConfig?)?.scrollDirection == "vertical" || (firebaseValue?.second as TreatmentsConfig?)?.scrollDirection == "horizontal"
        } else {
            isVertical = false
        }
        isTabbedLayout = isVertical

        // Mode and url are set together below. For example, a config with scrollDirection
        // "horizontal" and a url yields (HORIZONTAL, url). An unknown direction or a missing
        // config yields (OFF, null).
        var mode = TabMode.OFF
        val url: String?

        if (firebaseValue != null && firebaseValue.second as TreatmentsConfig? != null) {
            val config: TreatmentsConfig = firebaseValue.second as TreatmentsConfig

            if ("vertical" == config.scrollDirection) {
                isTabbedLayout = true
                url = config.url
                mode = TabMode.VERTICAL
            } else if ("horizontal" == config.scrollDirection) {
                isTabbedLayout = true
                url = config.url
                mode = TabMode.HORIZONTAL
            } else {
                url = null
                isTabbedLayout = false
            }
        } else {
            url = null
        }

        tabModePair = Pair(mode, url)
        // This registration pairs with the unregister in onDestroy, which is why subscriptions
        // outlive the view.
        EventBus.getDefault().register(this)
        setHasOptionsMenu(true)

        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly, and onDestroy has to unregister the same instance.
        preferenceListener = PreferenceChangeListener()
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)

        LoadPriceRangeWorker.schedule(false)

        PriceDisplay.load()
    }


    /**
     * Reacts only to "pref_key_country". It marks the fragment for a tracker refresh and shows the
     * currently selected tab again in both the overlay manager and the adapter's in-list tab
     * manager, so both reflect the new country.
     */
    inner class PreferenceChangeListener() : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
            try {
                if ("pref_key_country".equals(key)) {
                    needsRefresh = true
                    val filterTabs = filterTabsManager
                    if (filterTabs != null) {
                        filterTabs.show(activity, filterTabs.selectedTab, false)

                        // The in-list tab binder is told to show the same tab index that the
                        // overlay manager holds, which keeps the two in step.
                        adapter?.let {
                            it.filterTabs?.let { binder ->
                                binder.manager?.show(activity, filterTabs.selectedTab, false);
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Errors are reported rather than rethrown, since this callback runs whenever any
                // preference changes.
                ErrorParser.get().reportError(e)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val fragmentView = inflater.inflate(R.layout.wine_explorer_fragment, container, false)
        // Looks up every required child view and reports the first one that is missing
        var missingId = R.id.discover_section_container
        val discoverSectionContainer = ViewBindings.findChildViewById<View>(fragmentView, missingId) as ConstraintLayout?
        if (discoverSectionContainer != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<View>(fragmentView, missingId) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.recycler_view_discover_section
                val recyclerViewDiscoverSection = ViewBindings.findChildViewById<View>(fragmentView, missingId) as RecyclerView?
                if (recyclerViewDiscoverSection != null) {
                    missingId = R.id.recycler_view_wine_explorer
                    val recyclerViewWineExplorer = ViewBindings.findChildViewById<View>(fragmentView, missingId) as RecyclerView?
                    if (recyclerViewWineExplorer != null) {
                        // The barrier only has to exist; it is not passed into the binding.
                        missingId = R.id.ship_to_barrier
                        if (ViewBindings.findChildViewById<View>(fragmentView, missingId) as Barrier? != null) {
                            missingId = R.id.wine_explorer_container
                            val wineExplorerContainer = ViewBindings.findChildViewById<View>(fragmentView, missingId) as ConstraintLayout?
                            if (wineExplorerContainer != null) {
                                binding = WineExplorerFragmentBinding(
                                    fragmentView as RelativeLayout,
                                    discoverSectionContainer,
                                    progressBar,
                                    recyclerViewDiscoverSection,
                                    recyclerViewWineExplorer,
                                    wineExplorerContainer
                                )
                                // The overlay stays hidden until the scroll listener decides the
                                // item at position 1 has reached the top.
                                filterTabsView = wineExplorerContainer.findViewById(R.id.filter_tabs)
                                filterTabsView?.isVisible = false
                                // The overlay is shown once the first visible position is at least
                                // 1 and the item at position 1 has scrolled to or above the top.
                                // While that item's bottom is within the threshold
                                // (more_filter_height plus
                                // minimum_height_to_keep_filter_tabs_visible), the overlay moves
                                // up by the shortfall. With a threshold of 150 px, a bottom at 100
                                // gives y = -50 and a bottom at 200 gives y = 0.
                                binding!!.recyclerViewWineExplorer.addOnScrollListener(
                                    object : RecyclerView.OnScrollListener() {
                                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                            super.onScrolled(recyclerView, dx, dy)

                                            var hide = true
                                            val layoutManager = recyclerView.layoutManager
                                            if (layoutManager is LinearLayoutManager) {
                                                val index = layoutManager.findFirstVisibleItemPosition()
                                                // findViewByPosition returns null when position 1 is
                                                // not laid out, and in that case the overlay is
                                                // hidden.
                                                val view = layoutManager.findViewByPosition(1)
                                                if (index >= 1) {
                                                    if (view != null && view.top <= 0) {
                                                        hide = false
                                                        filterTabsView?.show()
                                                        if (view.bottom < resources.getDimension(R.dimen.more_filter_height)
                                                                .toInt() + resources.getDimension(R.dimen.minimum_height_to_keep_filter_tabs_visible)
                                                                .toInt()
                                                        ) {
                                                            filterTabsView?.y =
                                                                (view.bottom - (resources.getDimension(R.dimen.more_filter_height)
                                                                    .toInt() + resources.getDimension(R.dimen.minimum_height_to_keep_filter_tabs_visible)
                                                                    .toInt())).toFloat()
                                                        } else {
                                                            filterTabsView?.y = 0f
                                                        }
                                                    }
                                                }
                                            }
                                            if (hide) {
                                                filterTabsView?.hide()
                                            }
                                        }

                                    }
                                )
                                // The same host listener goes on both lists, so touches are
                                // forwarded whichever list is on screen.
                                touchListener?.let {
                                    binding!!.recyclerViewDiscoverSection.addOnItemTouchListener(it)
                                    binding!!.recyclerViewWineExplorer.addOnItemTouchListener(it)
                                }
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above fails; the message names the resource of that first
        // missing view.
        throw NullPointerException("Missing required view with ID: " + fragmentView.resources.getResourceName(missingId))
    }

    /**
     * Undoes the EventBus and preference registrations made in onCreate, which last for the
     * fragment's whole lifetime.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        preferenceListener?.let {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(it)
        }
        super.onDestroy()
    }

    /**
     * Clearing binding drops the view references; handlers that run after this check for null
     * before calling attachViewTrackers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A banner click makes the recent-searches section rebind and clears the discover binder's
     * myDrinks header row before rebinding it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bannerClick: BannerClickEvent?) {
        adapter?.recentSearchesBinder?.let {
            it.notifyChanged()
        }
        adapter?.discoverSectionBinder?.let {
            HeaderIconRow.clear(it.myDrinks)
            it.notifyChanged()
        }

    }

    /**
     * Reattaches trackers on each resume, then loads the two newest saved searches by creation
     * time. When at least one exists, the recent-searches title, section and show-all section are
     * each added once and the binder's list is refreshed. An empty result leaves any existing
     * sections as they are.
     */
    override fun onResume() {
        super.onResume()

        attachViewTrackers()
        adapter?.let {
            val results = DatabaseHelper.getDaoSession().wineExplorerSearchDao.queryBuilder()
                .orderDesc(WineExplorerSearchDao.Properties.Created_at)
                .limit(2)
                .list()

            if (results != null && !results.isEmpty()) {
                val sectionList = it.sectionList
                // The title is added only if it is absent, so repeated resumes do not duplicate
                // it.
                if (!sectionList.titleResIds.contains(R.string.recent_searches)) {
                    sectionList.titleResIds.add(R.string.recent_searches)
                }

                if (it.recentSearchesBinder == null) {
                    it.recentSearchesBinder = RecentSearchesBinder(
                        it, it.adapter,
                        ImpressionCard((it))
                    )
                    it.addSection(
                        DiscoverAdapter.SectionType.RECENT_SEARCH,
                        it.recentSearchesBinder!!
                    )
                }
                // The list is cleared before adding, so it always holds just the latest query's
                // results (at most two).
                it.recentSearchesBinder!!.let { binder ->
                    binder.searches.clear()
                    binder.searches.addAll(results)
                    binder.notifyChanged()
                }

                if (it.showAllBinder == null) {
                    it.showAllBinder = ShowAllBinder((it))
                    it.addSection(
                        DiscoverAdapter.SectionType.SHOW_ALL,
                        it.showAllBinder!!
                    )
                }
            }
        }

        // A null key, "off" or an unknown value all map to BASIC. Lowercasing with Locale.US makes
        // the match independent of the device locale.
        val searchSuggestionsKey = analysis.getString("text_search_explorer_suggestions")

        val searchSuggestionsOption: SearchSuggestionMode = when (searchSuggestionsKey?.lowercase(Locale.US)) {
            "off" -> SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC
            "search_suggestions_partial" -> SearchSuggestionMode.SEARCH_SUGGESTIONS_PARTIAL
            "search_suggestions_partial_exact" -> SearchSuggestionMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT
            else -> SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC
        }

        adapter?.let {
            // Suggestions are shown for any mode other than BASIC.
            val show: Boolean = searchSuggestionsOption != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC
            it.searchSuggestionsBinder?.let { binder ->
                if (binder.enabled != show) {
                    // Row 0 is refreshed only when the enabled flag actually flips, which avoids a
                    // rebind on every resume.
                    binder.notifyItemChanged(0)
                }
                binder.enabled = show
            }
        }
    }

    /**
     * The progress bar stays visible until the observer or showWineExplorerList hides it. A layout
     * that is not tabbed goes straight to the local list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.progressBar.visibility = View.VISIBLE

        if (isTabbedLayout) {
            val discoverSectionViewModel: DiscoverSectionViewModel =
                ViewModelProvider(this).get(DiscoverSectionViewModel::class.java)

            val pair = tabModePair
            // A null or blank url, or mode OFF, means no network request is made, and the observer
            // below then acts on whatever sectionsLiveData holds.
            if (pair.second as CharSequence? == null || (pair.second as String?)!!.isBlank() || pair.first == TabMode.OFF) {
                Log.e(
                    "DiscoverSectionViewModel",
                    "‼️ Skipping!! url is null or empty " + pair.second
                )
                android.support.v4.media.a_2.p(
                    "Url is null or empty or tweak is off",
                    null,
                    discoverSectionViewModel.sectionsLiveData
                )
            } else {
                val restInterface = discoverSectionViewModel.goRestInterface
                val uri = Uri.parse(pair.second as String)
                // The callback receives the mode together with the view model, and results arrive
                // through sectionsLiveData.
                restInterface.getDiscoverSection(uri).enqueue(DiscoverSectionCallback(discoverSectionViewModel, pair.first))
            }

            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
            // Only a Success with a non-empty body shows the sections; a null or empty body, a
            // Failure or any other result falls back to the local list.
            discoverSectionViewModel.sectionsLiveData.observe(viewLifecycleOwner) { results ->
                when (results) {
                    is Result.Success -> {
                        if (results.body?.isNotEmpty() == true) {
                            binding!!.progressBar.hide()
                            binding!!.discoverSectionContainer.show()
                            binding!!.wineExplorerContainer.hide()

                            val adapter2 =
                                HeaderAdapter(tracker)
                            // The search item is always added first, so it sits above every
                            // section from the response.
                            adapter2.addItem(
                                SearchHolder.layoutId,
                                SearchHolder.SearchItem2()
                            )
                            // Each pair from the response gives a layout id and its item, added in
                            // response order.
                            for ((first, second) in results.body!!) {
                                adapter2.addItem(first, second)
                            }
                            val sectionRecyclerView = binding!!.recyclerViewDiscoverSection
                            sectionRecyclerView.itemAnimator = DefaultItemAnimator()
                            sectionRecyclerView.addItemDecoration(
                                SpacingItemDecoration(
                                    binding!!.recyclerViewDiscoverSection.context,
                                    10
                                )
                            )
                            sectionRecyclerView.adapter = adapter2
                            // Returning here skips the fallback call below, which runs only for a
                            // null or empty body.
                            return@observe
                        }
                        showWineExplorerList()
                    }

                    is Result.Failure -> {
                        Log.e(
                            "WineExplorerFragment",
                            "No data from Discover View model " + results.message
                        )
                        showWineExplorerList()
                    }

                    else -> {
                        showWineExplorerList()
                    }
                }
            }
        } else {
            showWineExplorerList()
        }
    }

    /**
     * Builds a new overlay manager on each click event, tied to the overlay view and the recycler
     * of the in-list tab binder, and starts on tab 0. Nothing happens while the adapter or its tab
     * binder is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(tabsClick: FilterTabs.TabsClickEvent?) {
        adapter?.filterTabs?.let {
            filterTabsManager = FilterTabs.FilterTabsManager(
                activity, filterTabsView,
                adapter!!.filterTabs!!.recyclerView
            )
            filterTabsManager!!.show(activity, 0, false)
        }
    }

    /**
     * Mirrors the selected tab to both the overlay manager and the in-list manager, so the two tab
     * strips always show the same position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FilterTabs.TabsSelectedEvent) {
        filterTabsManager?.show(activity, event.position, false)

        adapter?.let {
            it.filterTabs?.let { binder ->
                binder.manager?.show(activity, event.position, false);
            }
        }
    }

    /**
     * Acts only after a country change and while the view exists, and it clears the flag so later
     * market events do not reattach again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(marketChanged: MarketRefreshEvent?) {
        if (needsRefresh && binding != null) {
            attachViewTrackers()
            needsRefresh = false
        }
    }

    /**
     * Reattaches both trackers after a cart event, but only while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: ShoppingCartEvent?) {
        if (binding != null) {
            attachViewTrackers()
        }
    }
}
