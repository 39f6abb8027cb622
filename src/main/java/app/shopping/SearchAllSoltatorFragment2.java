/*
 * Drives a wine search screen: it turns typed queries into paged result lists and, when a grape,
 * wine style or country has been picked, into suggestion cards. onQueryTextChange stores the text
 * and posts searchRunnable to a private handler thread. performSearch then chooses one of three
 * routes: paged loading through loadNextPage, a popular-suggestions list, or a queued ExploreJob
 * whose answer comes back as a SearchResultsEvent on the main thread. Without a merchant, pages
 * come from a SearchExecutor whose callbacks feed updateResults; with one, a single Retrofit
 * explore call is kept in exploreCall. The views found in onCreateView are shared by every state
 * switch, and the hosting context must implement SearchHost because most paths call host.
 */
package app.shopping;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.WineExactMatchBinder;
import adapters.PopularSuggestionsAdapter;
import app.search.ui.SearchResultsAdapter;
import app.search.ui.SearchResultsAdapter2;
import app.analytics.EventTracker;
import com.birbit.android.jobqueue.JobManager;
import util.BitmaskUtil;
import app.listeners.CallbackDispatcher;
import app.cards.PopularCategorySections;
import app.checkout2.ClickDispatcher;
import androidx.core.content.ContextCompat;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.database.DatabaseHelper;
import retrofit2.HttpException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.SearchResetEvent;
import events.SearchResultsEvent;
import app.checkout.MultiClickListener;
import app.campaign2.ExploreSearchIntent;
import app.campaign2.FeatureFlag;
import app.campaign2.PrefsHelper;
import app.campaign2.ResultsParser;
import app.campaign2.RemoteConfigManager2;
import app.campaign2.VintageImageUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import items.CheckoutItem;
import app.jobs.ExploreJob;
import app.checkout3.DispatchingClickListener;
import network.NetworkUtils;
import androidx.collection.LongSparseArray;
import reporting.ErrorReporter;
import listeners.SearchQueryListener;
import search.SearchExecutor;
import searching.SearchResultItem;
import search.suggestions.SearchSuggestionMode;
import app.dispatch2.BackgroundTaskRunnable;

import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PagingScrollHelper;
import com.soltator.workers.SendSignalWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

public class SearchAllSoltatorFragment2 extends Fragment
        implements PagingScrollHelper.Callbacks,
        SearchQueryListener,
        SearchResultsAdapter.SearchListener
{
    /**
     * Maps two unaccented lowercase words to their accented spellings, filled in the instance
     * initializer of an anonymous HashMap subclass.
     */
    public static final HashMap<String, String> ROSE_ACCENTS = new HashMap<String, String>() {
        {
            put("rose", "ros\u00e9");
            put("chateau", "ch\u00e2teau");
        }
    };
    /**
     * When true, performSearch runs a full search even for a blank query; the SearchResultsEvent
     * handler sets it when a job returns no vintages, and loadNextPage sets it back to false.
     */
    public boolean searchAllSoltator;
    public TextView noMerchantWineText;
    public RelativeLayout topLayout;
    public RelativeLayout noResultWrapper;
    public RecyclerView recyclerView;
    /**
     * Both query and lastQuery receive the same text in onQueryTextChange; query drives the blank
     * checks, the merchant explore call and the no-result messages, while lastQuery goes to
     * SearchExecutor, search history and analytics.
     */
    public String query;
    public String lastQuery;
    /**
     * Read from host in onCreateView; a non-null merchant sends loadNextPage down the explore-call
     * route and keeps the merchant-specific no-result texts visible.
     */
    public Merchant merchant;
    /**
     * These five result lists are what hasAnyResults checks and what updateResults hands to the
     * adapter's updateFilters in non-basic modes.
     */
    public ArrayList wineResults;
    public List<WineStyle> wineStyles;
    public ArrayList styleResults;
    public List<Grape> grapes;
    public ArrayList grapeResults;
    public List<Country> countries;
    public ArrayList countryResults;
    public List<Region> regions;
    public ArrayList regionResults;
    /**
     * At most one of the first three selections decides an ExploreJob, in the order grape, then
     * style, then country; openExplore also considers the region.
     */
    public WineStyle selectedWineStyle;
    public Grape selectedGrape;
    public Country selectedCountry;
    public Region selectedRegion;
    /**
     * Updated to the current query each time showNoResults runs.
     */
    public String previousQuery;
    /**
     * Posted to searchHandler by onQueryTextChange, after any earlier copy has been removed from
     * the queue.
     */
    public final Runnable searchRunnable = new ActionRunnable2(this, 1);
    public final Runnable refreshRunnable = new ActionRunnable(this, 0);
    /**
     * Passed as the item list of PopularSuggestionsAdapter in performSearch; the constructor
     * leaves it null.
     */
    public ArrayList wineClickHandler;
    public ProgressBar progressBar;
    public TextView noWineMatchText;
    /**
     * Merchant explore request in flight, or null when none is pending; both callbacks ignore any
     * call that is not this one, so a cancelled or replaced request cannot update the list.
     */
    public Call<ExploreResult> exploreCall;
    public EventTracker eventTracker;
    public ViewGroup offlineScreen;
    public TextView offlineTitleText;
    public TextView offlineDescriptionText;
    public List<WineType> wineTypes;
    public PopularCategorySections.CategoryVariant popularCategory;
    public SearchSuggestionMode searchCategory;
    /**
     * Set to false whenever results for page 0 arrive from the SearchExecutor.
     */
    public boolean firstPageLoaded;
    public SoltatorGoRestInterface apiService;
    /**
     * Page last requested by loadNextPage; a later request for the same nonzero page is ignored.
     */
    public long pageOffset;
    /**
     * Name of a SearchResultsAdapter.ItemType constant, resolved with valueOf when the adapter is
     * built and when the search icon is chosen.
     */
    public String presentationType;
    public PagingScrollHelper pagingHelper;
    /**
     * Job queue that receives the ExploreJob instances built by performSearch.
     */
    public JobManager searchLoader;
    public SearchResultsAdapter resultsAdapter;
    /**
     * The thread and its handler are created together by toggleSearchThread(true) and cleared
     * together by toggleSearchThread(false), so searchHandler being null means no thread is
     * running.
     */
    public HandlerThread searchThread;
    public Handler searchHandler;
    /**
     * True from the moment an ExploreJob is queued until a SearchResultsEvent or SearchResetEvent
     * for this class arrives; it stops performSearch from queueing a second job meanwhile.
     */
    public boolean searchQueued;
    /**
     * Created lazily by getOrCreateSearchExecutor and reused for every later search and cancel.
     */
    public SearchExecutor searchExecutor;
    public SharedPreferences sharedPreferences;
    public PrefsHelper prefsHelper;
    /**
     * Set in onAttach from the context; null if the context does not implement SearchHost.
     */
    public SearchHost host;

    /**
     * Callbacks into the hosting screen: result counts, which search-mode icon to show, the three
     * high-level states, the merchant, the search view, event tracking, facets and the search
     * layout.
     */
    public interface SearchHost
    {
        /**
         * Receives the number of results together with the length of the query that produced them.
         */
        void setResultCount(Integer count, Integer queryLength);

        ImageView getBasicImage();

        ImageView getPartialImage();

        ImageView getExactImage();

        void setSearchImageVisible(ImageView icon, boolean toggle);

        void showNoResultsState();

        void showListState();

        void showResultsState();

        Merchant getMerchant();

        SearchView getSearchView();

        void initSearchView();

        void trackEvent(String param1, String param2);

        Facets getFacets();

        View getSearchLayout();
    }

    /**
     * Starts with no explore call pending and an empty previous query.
     */
    public SearchAllSoltatorFragment2() {
        this.exploreCall = null;
        this.previousQuery = "";
        this.wineClickHandler = null;
    }

    /**
     * Swaps the no-result wrapper for the list; 8 and 0 are View.GONE and View.VISIBLE.
     */
    public static void showResultsList(SearchAllSoltatorFragment2 fragment) {
        setVisibility2(8, fragment.noResultWrapper);
        setVisibility2(0, fragment.recyclerView);
    }

    /**
     * The operator precedence matters here. A full search runs when the query is non-blank and
     * either a merchant is set or no grape, style or country is selected. It also runs whenever
     * searchAllSoltator is true, even for a blank query.
     */
    public static void performSearch(SearchAllSoltatorFragment2 fragment) {
        // Example: query "merlot", no merchant, a grape selected, searchAllSoltator false gives
        // false for both sides, so control goes past the second test, which fails because of the
        // grape, into the job branch.
        if (!TextUtils.isEmpty(fragment.query.trim())
                && (fragment.merchant != null || fragment.selectedWineStyle == null && fragment.selectedGrape == null && fragment.selectedCountry == null)
                || fragment.searchAllSoltator) {
            // A fresh search resets paging so page 0 is requested again even if pageOffset was
            // already 0.
            fragment.pageOffset = 0L;
            fragment.pagingHelper.reset();
            fragment.loadNextPage(0L);
        } else if (fragment.selectedGrape == null && fragment.selectedWineStyle == null && fragment.selectedCountry == null) {
            RecyclerView list = fragment.recyclerView;
            ArrayList items = fragment.wineClickHandler;
            com.facebook.appevents.ml.a_2 clickListener = new com.facebook.appevents.ml.a_2(fragment, 19);
            EventTracker tracker = fragment.eventTracker;
            list.setAdapter(new PopularSuggestionsAdapter(items, clickListener, tracker));
        } else {
            // Enters the loading state: list and offline screen hidden, top layout in state 4 and
            // the progress bar shown.
            fragment.host.showResultsState();
            setVisibility2(8, fragment.recyclerView);
            setVisibility2(8, fragment.offlineScreen);
            setLayoutState(fragment.topLayout, 4);
            setVisibility2(0, fragment.progressBar);
            // In partial-exact mode with suggestion lists already filled, the list is first reset
            // to an empty page 0; showEmptyState also hides the progress bar that was just shown.
            if (fragment.searchCategory == SearchSuggestionMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT && fragment.hasAnyResults()) {
                fragment.pageOffset = 0L;
                fragment.pagingHelper.reset();
                fragment.showEmptyState(fragment.pageOffset);
            }
            // The job is built only when none is pending; searchQueued is cleared again by the two
            // event handlers.
            if (!fragment.searchQueued) {
                // With a merchant, the job is keyed by the merchant id and carries only one
                // filter, chosen in the order grape, style, country.
                if (fragment.merchant != null) {
                    long id = fragment.merchant.getId();
                    Class source = fragment.getClass();
                    Long merchantId = id;
                    ExploreJob job = new ExploreJob(null, null, null, merchantId, source);
                    Grape grape = fragment.selectedGrape;
                    if (grape != null) {
                        List list = Collections.singletonList(grape.getId().longValue());
                        job.grapeIds.clear();
                        job.grapeIds.addAll(list);
                    } else {
                        WineStyle style = fragment.selectedWineStyle;
                        if (style != null) {
                            List list = Collections.singletonList(style.getId().longValue());
                            job.wineIds.clear();
                            job.wineIds.addAll(list);
                        } else {
                            Country country = fragment.selectedCountry;
                            if (country != null) {
                                String code = country.getCode();
                                job.countryCodes.clear();
                                job.countryCodes.add(code);
                            }
                        }
                    }
                    // Asks for the first page of five entries with a match limit of one and both
                    // price flags off.
                    job.page = 0;
                    job.pageSize = 5;
                    job.matchLimit = 1;
                    job.onlyMarketPrice = false;
                    job.autoPrice = false;
                    fragment.searchLoader.addJobInBackground(job);
                } else {
                    // Without a merchant, only the highest-ranked selection is passed and the
                    // others are nulled. Example: grape null, style and country both set gives
                    // (null, style, null).
                    JobManager runner = fragment.searchLoader;
                    Grape grape = fragment.selectedGrape;
                    WineStyle style = grape != null ? null : fragment.selectedWineStyle;
                    Country country = grape == null && fragment.selectedWineStyle == null ? fragment.selectedCountry : null;
                    Class source = fragment.getClass();
                    runner.addJobInBackground(new ExploreJob(grape, style, country, source));
                }
                // Set even when no filter ended up on the job, so the next call waits for an
                // event.
                fragment.searchQueued = true;
            }
        }
    }

    /**
     * Empties the search text and hides both the list and the no-result wrapper.
     */
    public static void clearSearch(SearchAllSoltatorFragment2 fragment) {
        SearchView searchView = fragment.host.getSearchView();
        searchView.setText("");
        setVisibility2(8, fragment.noResultWrapper);
        setVisibility2(8, fragment.recyclerView);
        searchView.a();
    }

    /**
     * Reports the throwable to ErrorReporter with its message as a custom key, then shows the
     * offline screen in top-layout state 3.
     */
    public static void showError(SearchAllSoltatorFragment2 fragment, Throwable tr) {
        ErrorReporter reporter = ErrorReporter.getInstance();
        reporter.setCustomKey("error", tr.getMessage());
        ErrorReporter.getInstance().recordException(tr);

        setVisibility2(8, fragment.progressBar);
        setLayoutState(fragment.topLayout, 3);

        View offlineScreen = fragment.offlineScreen;
        if (offlineScreen != null) {
            offlineScreen.setVisibility(View.VISIBLE);

            // A device that reports a connection gets the connectivity texts; one without a
            // connection gets the no-internet pair.
            if (NetworkUtils.isConnected()) {
                fragment.offlineTitleText.setText(fragment.getResources().getString(R.string.networkconnectivity_title));
                fragment.offlineDescriptionText.setText(fragment.getResources().getString(R.string.networkconnectivity_desc));
            } else {
                fragment.offlineTitleText.setText(fragment.getResources().getString(R.string.no_internet_connection));
                fragment.offlineDescriptionText.setText(fragment.getResources().getString(R.string.try_again_when_you_are_online));
            }
        }
    }

    /**
     * ids and results are read as parallel lists, so the position of id in ids picks its count.
     * Example: ids ["a","b"], results [0,5], id "b" gives index 1, count 5, so true. A missing id
     * gives index -1, and that or any other exception yields false.
     */
    public static boolean hasFacetResults(Facet facets, String id) {
        try {
            int index = facets.ids.indexOf(id);
            return ((Number) facets.results.get(index)).intValue() > 0;
        } catch (Exception ignored) {
            return false;
        }
    }

    // Shows only the part of the top layout that matches the given state (1 list, 2 no results, 3 offline, 4 progress)
    public static void setLayoutState(RelativeLayout layout, int mode) {
        // A null layout, as before onCreateView has run, is skipped.
        if (layout != null) {
            layout.findViewById(R.id.listviewWineListActivity).setVisibility(BitmaskUtil.matches(1, mode) ? View.VISIBLE : View.GONE);
            layout.findViewById(R.id.no_result_wrapper).setVisibility(BitmaskUtil.matches(2, mode) ? View.VISIBLE : View.GONE);
            layout.findViewById(R.id.rlOfflineScreen).setVisibility(BitmaskUtil.matches(3, mode) ? View.VISIBLE : View.GONE);
            layout.findViewById(R.id.progress).setVisibility(BitmaskUtil.matches(4, mode) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null views are skipped, so callers need not check whether the view hierarchy exists yet.
     */
    private static void setVisibility2(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The suggestion type follows the first non-null argument in the order grape, style, region,
     * and falls back to "wine_country" even when all three are null.
     */
    public static void logSuggestionShow(Grape grape, WineStyle wineStyle, Region region) {
        EventTracker.EventName event = EventTracker.EventName.SEARCH_SUGGESTION_SHOW;
        String suggestionType = (grape != null) ? "grape" : (wineStyle != null) ? "wine_style" : (region != null) ? "region" : "wine_country";
        EventTracker.getInstance().trackEvent(event, "suggestion_type", suggestionType);
    }

    /**
     * Acts only for page 0: it hides the progress bar, shows the list state and passes an empty
     * list with shouldPage false. In non-basic modes that leaves pagingHelper untouched, while
     * basic mode records zero added items.
     */
    public final void showEmptyState(long pageOffset) {
        if (pageOffset == 0) {
            setVisibility2(8, progressBar);
            setLayoutState(topLayout, 1);
            updateResults(new ArrayList<>(), false);
        }
    }

    /**
     * synchronized so the search thread and the main thread never create two executors; the
     * callbacks send errors to showError and results to updateResults.
     */
    public final synchronized SearchExecutor getOrCreateSearchExecutor() {
        if (searchExecutor == null) {
            searchExecutor = new SearchExecutor(new SearchExecutor.SearchCallbacks() {
                @Override
                public final void onError(HttpException apiError) {
                    SearchAllSoltatorFragment2.showError(SearchAllSoltatorFragment2.this, apiError);
                }

                @Override
                public final void onResults(long page, String requestedQuery, ArrayList searches) {
                    SearchAllSoltatorFragment2 fragment = SearchAllSoltatorFragment2.this;
                    String searchText = fragment.lastQuery;
                    // Locks the same monitor as updateResults and onQueryTextChange, so the query
                    // cannot change while the list is being replaced.
                    synchronized (fragment) {
                        ArrayList<CheckoutItem> wine = new ArrayList<>();
                        for (SearchExecutor.SearchItem2 result : (ArrayList<SearchExecutor.SearchItem2>) searches) {
                            CallbackDispatcher handler = new CallbackDispatcher(fragment, 22);
                            int limit = SearchExecutor.pageLimit;
                            wine.add(new SearchResultItem(result, searchText, handler));
                        }
                        fragment.updateResults(wine, true);
                    }
                    // Non-basic modes always get the results state; basic mode shows the list
                    // state only when at least one result came back.
                    if (fragment.searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
                        fragment.host.showResultsState();
                    } else if (searches.size() > 0) {
                        fragment.host.showListState();
                    } else {
                        fragment.host.showResultsState();
                    }

                    // Collects vintage ids only for results where findVintage picks a vintage for
                    // lastQuery; results without one are left out of the price request.
                    ArrayList vintageIds = new ArrayList<>();
                    for (SearchExecutor.SearchItem2 result : (ArrayList<SearchExecutor.SearchItem2>) searches) {
                        Vintage vintage = SearchExecutor.findVintage(fragment.lastQuery, result.wine.vintages);
                        if (vintage != null) {
                            vintageIds.add(Long.valueOf(vintage.getId()));
                        }
                    }
                    // Prices are loaded asynchronously; the callback gets the page number and the
                    // raw results to match them against.
                    ResultsParser.loadPriceAvailabilityAsync(vintageIds, new PriceAvailabilityCallback(page, fragment, searches));
                    if (page == 0L) {
                        fragment.firstPageLoaded = false;
                    }

                    View view = fragment.progressBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public final boolean isFinishing() {
                    return getActivity() == null || getActivity().isFinishing();
                }
            });
        }
        return searchExecutor;
    }

    /**
     * Basic mode never counts suggestion results. In other modes, any one non-empty list among
     * grapes, wines, styles, countries and regions is enough; null and empty lists count as
     * nothing.
     */
    public final boolean hasAnyResults() {
        if (searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC ) {
            if (grapeResults == null || grapeResults.isEmpty()) {
                if (wineResults == null || wineResults.isEmpty()) {
                    if (styleResults == null || styleResults.isEmpty()) {
                        if (countryResults == null || countryResults.isEmpty()) {
                            if (regionResults == null || regionResults.isEmpty()) {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Switches to top-layout state 2 with the no-result wrapper visible and the list and progress
     * bar hidden.
     */
    public final void showNoResults() {
        host.showResultsState();
        setLayoutState(this.topLayout, 2);
        setVisibility2(8, this.progressBar);
        setVisibility2(8, this.recyclerView);
        setVisibility2(0, this.noResultWrapper);

        // The merchant's name fills the merchant line only when it is non-empty.
        if(merchant != null && !TextUtils.isEmpty(merchant.getName())) {
            noMerchantWineText.setText(merchant.getName());
        }

        String html = android.support.v4.media.c_2.g(android.support.v4.media.f_2.m("<font color=#a8a5a3>", getResources().getString(R.string.we_did_not_find_any_wines_matching), "<br>\""), query, "\"</font>");
        // The query-specific message is set only if its text view was found in the layout.
        if (null != noWineMatchText) {
            noWineMatchText.setText(Html.fromHtml(html));
        }
        previousQuery = query;
    }

    public final void updateResults(List<CheckoutItem> items, boolean shouldPage) {
        SearchSuggestionMode type = SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC;
        synchronized (this) {
            // The empty branch runs only when no suggestion lists are filled and the items are
            // null or empty (or the list view is null). Example: no suggestions and a list of 3
            // items goes to the populated branch.
            if (!hasAnyResults() && ((items == null) || items.size() <= 0 || recyclerView == null)) {
                // An empty later page does not replace the rows already shown; a runnable is
                // posted to the list instead.
                if (pageOffset > 0) {
                    recyclerView.post(new ActionRunnable(this, 1));
                } else if (merchant != null) {
                    showNoResults();
                } else {
                    // Reports zero results with the query length, e.g. (0, 3) for "abc", then
                    // shows the gray message with the query in quotes.
                    host.setResultCount(0, query != null ? query.length() : 0);
                    setLayoutState(topLayout, 2);
                    if (merchant != null) {
                        resultsAdapter.setMerchantId(merchant.getId());
                    }
                    setVisibility2(8, progressBar);
                    setVisibility2(8, recyclerView);
                    setVisibility2(0, noResultWrapper);
                    String html = "<font color=#a8a5a3>" + getResources().getString(R.string.we_did_not_find_any_wines_matching) + "<br>\"" + query + "\"</font>";
                    if (null != noWineMatchText) {
                        noWineMatchText.setText(Html.fromHtml(html));
                    }
                }
            } else {
                // Non-basic modes always use the BASIC presentation; basic mode reads the stored
                // "presentation_type" preference, which onCreateView may set to "FULL", and falls
                // back to "BASIC".
                if (searchCategory != type) {
                    host.showResultsState();
                    presentationType = "BASIC";
                } else {
                    host.showListState();
                    presentationType = sharedPreferences.getString("presentation_type", null);
                }

                if (presentationType == null) {
                    presentationType = "BASIC";
                }
                // Result counts go to the host only when no merchant is set.
                if (merchant == null && items != null) {
                     host.setResultCount(items.size(), query != null ? query.length() : 0);
                }
                setLayoutState(topLayout, 1);

                String searchText = this.query;
                // The existing adapter is reused only when the list currently shows a
                // SearchResultsAdapter, not the popular or filtered adapters other paths install.
                if (this.resultsAdapter != null && this.recyclerView.getAdapter() instanceof SearchResultsAdapter) {
                    // In partial-exact mode, a new result set hides the exact-match card.
                    if (this.searchCategory == SearchSuggestionMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT) {
                        WineExactMatchBinder exactMatchAdapter = this.resultsAdapter.exactMatchAdapter;
                        if (exactMatchAdapter != null) {
                            exactMatchAdapter.visible = false;
                        }
                    }
                    SearchResultsAdapter adapter = resultsAdapter;
                    // The query is written under the adapter's lock before the items are handed
                    // over.
                    synchronized (adapter) {
                        adapter.query = searchText;
                    }
                    // Posting through the list queues the swap on the main thread with the new
                    // query and items.
                    recyclerView.post(new BackgroundTaskRunnable(4, this, searchText, items));
                } else {
                    // Built when no reusable adapter is attached; the boolean argument tells it
                    // whether a merchant is set.
                    resultsAdapter = new SearchResultsAdapter(
                        (AppCompatActivity) getActivity(),
                        items,
                        searchText,
                        SearchResultsAdapter.ItemType.valueOf(this.presentationType),
                        (merchant != null),
                        this,
                        searchCategory,
                        this.eventTracker);

                    if (merchant != null) {
                        resultsAdapter.setMerchantId(merchant.getId());
                    }
                    recyclerView.setAdapter(resultsAdapter);
                    // Non-basic modes also pass the suggestion lists and query to the new
                    // adapter's filters.
                    if (searchCategory != type) {
                        if (resultsAdapter != null) {
                             resultsAdapter.updateFilters(false, query, wineResults, styleResults, grapeResults, countryResults, regionResults);
                        }
                    }
                    EventTracker.EventName event = EventTracker.EventName.APP_LAUNCH;
                    logSuggestionShow(selectedGrape, selectedWineStyle, selectedRegion);
                }
                EventTracker.EventName event = EventTracker.EventName.APP_LAUNCH;
                logSuggestionShow(selectedGrape, selectedWineStyle, selectedRegion);

                ImageView icon = null;
                // The icon follows the ItemType ordinal: 1 picks the exact image, 2 the partial
                // image, and any other value the basic image.
                switch (SearchResultsAdapter.ItemType.valueOf(this.presentationType).ordinal()) {
                    case 1:
                        icon = host.getExactImage();
                        break;
                    case 2:
                        icon = host.getPartialImage();
                        break;
                    default:
                        icon = host.getBasicImage();
                        break;
                }
                host.setSearchImageVisible(icon, false);

                setVisibility2(0, this.recyclerView);
                setVisibility2(8, this.noResultWrapper);
                setVisibility2(8, this.progressBar);
            }
            // An empty but non-null list also puts the host in the no-results state, even when
            // suggestion lists kept the populated branch.
            if (items != null && items.size() == 0) {
                 host.showNoResultsState();
            }
            if (merchant == null) {
                logSearchResults(items != null ? items.size() : 0);
            }
            // Paging counts are recorded in basic mode every time, in other modes only when
            // shouldPage is true. Example: showEmptyState in partial mode passes false, so the
            // helper is not told about its empty page.
            if (searchCategory != type) {
                 if (shouldPage) {
                      pagingHelper.setAdded(items != null ? items.size() : 0);
                 }
            } else {
                 pagingHelper.setAdded(items != null ? items.size() : 0);
            }
        }
    }

    /**
     * Shows the cards for a resolved grape, style or country together with its vintages, then
     * records a lookup signal and a suggestion-show event.
     */
    public final void showSearchResults(Country country, Grape grape, WineStyle wineStyle, GrapeDeepdive deepdive, List vintages) {
        setVisibility2(8, offlineScreen);
        setLayoutState(topLayout, 1);
        // In partial-exact mode an adapter is created first if possible, and the grape and country
        // runnable is posted only when an adapter exists afterwards; other modes replace the
        // list's adapter with a SearchResultsAdapter2.
        if (searchCategory == SearchSuggestionMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT) {
            if (resultsAdapter == null) {
                showEmptyState(0);
            }
            if (resultsAdapter != null) {
                recyclerView.post(new GrapeCountryRunnable(country, grape, wineStyle, this, deepdive, vintages));
            }
        } else {
             SearchResultsAdapter2 adapter = new SearchResultsAdapter2(
                (AppCompatActivity) getActivity(),
                getActivity().getSupportFragmentManager(),
                vintages, grape, wineStyle, country, merchant, deepdive, query);
            recyclerView.setAdapter(adapter);
        }

        // The grape signal wins over the style signal; a country alone sends no signal.
        if (grape != null) {
            SendSignalWorker.enqueueSignal(getContext(), new SignalInput(SignalType.Name.UWP_GRAPE_LOOKUP, grape.getId()));
        } else if (wineStyle != null) {
            SendSignalWorker.enqueueSignal(getContext(), new SignalInput(SignalType.Name.UWP_STYLE_LOOKUP, wineStyle.getId()));
        }
        EventTracker.EventName event = EventTracker.EventName.APP_LAUNCH;
        logSuggestionShow(grape, wineStyle, selectedRegion);
    }

    /**
     * Starting does nothing if a handler already exists; stopping drops all queued runnables,
     * quits the looper and nulls both fields so the next start builds a fresh thread.
     */
    public final void toggleSearchThread(boolean start) {
        if (start) {
            if (searchHandler == null) {
                searchThread = new HandlerThread("SearchThread");
                searchThread.start();
                searchHandler = new Handler(searchThread.getLooper());
            }
        } else {
            if (searchHandler != null) {
                searchHandler.removeCallbacksAndMessages(null);
                searchThread.quitSafely();
                searchThread = null;
                searchHandler = null;
            }
        }
    }

    /**
     * Logs the result count together with the current presentation type and lastQuery.
     */
    public final void logSearchResults(int resultCount) {
        EventTracker tracker = EventTracker.getInstance();
        EventTracker.EventName event = EventTracker.EventName.SEARCH_BUTTON_SEARCH;
        tracker.trackEvent(event, "Number of results", resultCount, "Current view", presentationType, "Search query", lastQuery);
    }

    /**
     * Non-basic modes ignore queries shorter than three characters; longer ones show either an
     * empty first page, when suggestions exist, or the no-result state. Basic mode shows the
     * offline screen with the no-internet texts.
     */
    public final void showNetworkError() {
        if (searchCategory != SearchSuggestionMode.SEARCH_SUGGESTIONS_BASIC) {
            if (!TextUtils.isEmpty(lastQuery) && lastQuery.length() >= 3) {
                if (hasAnyResults()) {
                    showEmptyState(pageOffset);
                } else {
                    showNoResults();
                }
            }
        } else {
            setLayoutState(topLayout, 3);
            if (offlineScreen != null) {
                offlineScreen.setVisibility(View.VISIBLE);
                offlineTitleText.setText(getResources().getString(R.string.no_internet_connection));
                offlineDescriptionText.setText(getResources().getString(R.string.try_again_when_you_are_online));
            }
        }
    }

    @Override
    public final void loadNextPage(long page) {
        if (TextUtils.isEmpty(this.query) || TextUtils.isEmpty(this.query.trim())) {
            this.pageOffset = 0;
            this.pagingHelper.reset();
            return;
        }

        // In partial-exact mode nothing is loaded while the exact-match card is visible for the
        // same query, compared ignoring case. Example: card filter "Merlot" and query "merlot"
        // returns here.
        if (searchCategory == SearchSuggestionMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT
            && resultsAdapter != null
            && resultsAdapter.exactMatchAdapter != null
            && resultsAdapter.exactMatchAdapter.visible
            && !TextUtils.isEmpty(query)
            && query.equalsIgnoreCase(resultsAdapter.exactMatchAdapter != null ? resultsAdapter.exactMatchAdapter.filterQuery : null)) {
            return;
        }

        // Page 0 always proceeds because it starts a new search; other pages proceed only if they
        // differ from pageOffset. Example: two scroll callbacks for page 2 load it once.
        if (page == 0 || pageOffset != page) {
            if (page != 0) {
                if (resultsAdapter != null) {
                    recyclerView.post(new androidx.compose.ui.platform.p_2(this, 23));
                }
            }
            pageOffset = page;

            // Without a merchant, the page comes from the SearchExecutor, using the paging
            // helper's page size.
            if (merchant == null) {
                searchAllSoltator = false;
                if (NetworkUtils.isConnected()) {
                    setVisibility2(8, this.offlineScreen);

                    SearchExecutor executor = getOrCreateSearchExecutor();
                    int pageSize = pagingHelper.getPageSize();
                    // The progress state is shown only when the executor accepted a page-0
                    // request.
                    boolean success = executor.search(lastQuery, pageSize, page);
                    if (success && page == 0) {
                        setVisibility2(0, progressBar);
                        setLayoutState(topLayout, 4);
                    }
                    // When suggestion lists are filled, the list is reset; showEmptyState acts
                    // only for page 0.
                    if (success && hasAnyResults()) {
                         showEmptyState(page);
                    }
                } else {
                     showNetworkError();
                }
            } else {
                // With a merchant, the page comes from one explore request at a time, kept in
                // exploreCall.
                searchAllSoltator = false;
                 if (NetworkUtils.isConnected()) {
                    setVisibility2(8, this.offlineScreen);
                    if (page == 0) {
                        setVisibility2(0, progressBar);
                        setLayoutState(topLayout, 4);
                    }

                    if (hasAnyResults()) {
                        showEmptyState(page);
                    }

                    // Callbacks that arrive after the activity is gone, or for a dropped request,
                    // are dropped. Otherwise exploreCall is cleared so that the next page can be
                    // requested.
                    Callback<ExploreResult> callback = new Callback<ExploreResult>() {
                        @Override
                        public final void onFailure(Call<ExploreResult> call, Throwable t) {
                            if (call != exploreCall || getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // The error screen is shown before exploreCall is cleared, which
                            // allows the next request to be made.
                            SearchAllSoltatorFragment2.showError(SearchAllSoltatorFragment2.this, t);
                            exploreCall = null;
                        }

                        @Override
                        public final void onResponse(Call<ExploreResult> call, Response<ExploreResult> response) {
                            if (call != exploreCall || getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            // The progress bar is hidden before the outcome is checked, so it goes
                            // away on success and on error alike.
                            View progressBar2 = progressBar;
                            if (progressBar2 != null) {
                                progressBar2.setVisibility(8);
                            }

                            if (response.isSuccessful()) {
                                if (response.body() == null) {
                                    return;
                                }
                                // The body is split into vintages and prices, and the vintages
                                // pass through VintageImageUtils before use.
                                ResultsParser.ExploreData data = ResultsParser.buildVintageMatches(
                                    response.body(), merchant == null
                                );
                                ArrayList vintages = VintageImageUtils.prepareVintages(data.vintages);

                                // Only a first page with at least one vintage is saved to search
                                // history, using insertOrReplace with lastQuery as the text.
                                if (page == 0) {
                                    if (!vintages.isEmpty()) {
                                        WineSearchHistory history = new WineSearchHistory();
                                        history.setText(lastQuery);
                                        DatabaseHelper.getDaoSession().getWineSearchHistoryDao().insertOrReplace(history);
                                    }
                                }

                                // Cleared before the list is updated, so a scroll during the
                                // update can request the next page.
                                exploreCall = null;
                                LongSparseArray<PriceAvailabilityResponse.Price> prices = data.prices;
                                synchronized (SearchAllSoltatorFragment2.this) {
                                    updateResults(SearchExecutor.toResultItems(vintages, prices), true);
                                }
                                return;
                            }

                            // A failed response without an error body is ignored; otherwise its
                            // JSON error message is shown in a toast, or the parse exception's
                            // message if the body cannot be read that way.
                            if (response.errorBody() == null) {
                                return;
                            }
                            exploreCall = null;
                            try {
                                JSONObject obj = new JSONObject(response.errorBody().string());
                                Toast.makeText(getActivity(), obj.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    };

                    // Only one explore request may be in flight. Merchant pages are 20 wines each,
                    // so page 2 asks for offset 40 and limit 20. Page 0 is a new query, so it
                    // drops the request still running for the old one.
                    if (page == 0 && exploreCall != null) {
                        exploreCall.cancel();
                        exploreCall = null;
                    }
                    // Besides offset and limit, the only non-null arguments are the merchant id
                    // list, two values read from CoreApplication, the query and two false flags.
                    if (exploreCall == null) {
                        exploreCall = apiService.explore(
                                (int) (page * 20L),
                                20, null, null, null, null, null, null,
                                Collections.singletonList(Long.valueOf(merchant.getId())),
                                null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null,
                                CoreApplication.getExploreMinRatingCount(),
                                null, null, null, null, null, query, null, null, false, null, null, null, false, null,
                                CoreApplication.getMinRatingsCountVintagesFlag());
                        // The call is enqueued from a local copy of the field, the same object the
                        // callbacks compare against.
                        Call<ExploreResult> callToEnqueue = exploreCall;
                        callToEnqueue.enqueue(callback);
                    }
                } else {
                     showNetworkError();
                }
            }
        }
    }

    @Override
    public final void openExplore() {
        Context context = getContext();
        ExploreSearchIntent intent = new ExploreSearchIntent(context);
        intent.minRating = (merchant != null) ? null : Float.valueOf(3.0f);
        intent.merchantId = (merchant != null) ? Long.valueOf(merchant.getId()) : null;

        if (selectedGrape != null) {
             intent.grapeIds = new ArrayList<>(Collections.singletonList(selectedGrape.getId()));
             intent.launchResults();
        } else if (selectedWineStyle != null) {
            intent.styleIds = new ArrayList<>(Collections.singletonList(selectedWineStyle.getId()));
            intent.launchResults();
        } else if (selectedRegion != null) {
            intent.regionIds = new ArrayList<>(Collections.singletonList(selectedRegion.getId()));
            intent.launchResults();
        } else if (selectedCountry != null) {
            intent.countries = new ArrayList<>(Collections.singletonList(selectedCountry.getCode()));
            intent.launchResults();
        }
    }

    /**
     * A tapped suggestion opens the explore results filtered by it, with the same rating and
     * merchant limits as openExplore.
     */
    public final ExploreSearchIntent suggestionIntent() {
        ExploreSearchIntent intent = new ExploreSearchIntent(getContext());
        intent.minRating = (merchant != null) ? null : Float.valueOf(3.0f);
        intent.merchantId = (merchant != null) ? Long.valueOf(merchant.getId()) : null;
        return intent;
    }

    @Override
    public final void onWineTypeSelected(WineType wineType) {
        ExploreSearchIntent intent = suggestionIntent();
        intent.wineTypes = new ArrayList<>(Collections.singletonList(com.soltator.databasemanager.othermodels.WineType.get(wineType.getId().intValue())));
        intent.launchResults();
    }

    @Override
    public final void onCountrySelected(Country country) {
        ExploreSearchIntent intent = suggestionIntent();
        intent.countries = new ArrayList<>(Collections.singletonList(country.getCode()));
        intent.launchResults();
    }

    @Override
    public final void onRegionSelected(Region region) {
        ExploreSearchIntent intent = suggestionIntent();
        intent.regionIds = new ArrayList<>(Collections.singletonList(region.getId()));
        intent.launchResults();
    }

    @Override
    public final void onGrapeSelected(Grape grape) {
        ExploreSearchIntent intent = suggestionIntent();
        intent.grapeIds = new ArrayList<>(Collections.singletonList(grape.getId()));
        intent.launchResults();
    }

    @Override
    public final void onWineStyleSelected(WineStyle wineStyle) {
        ExploreSearchIntent intent = suggestionIntent();
        intent.styleIds = new ArrayList<>(Collections.singletonList(wineStyle.getId()));
        intent.launchResults();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchResultsEvent event) {
        if (event.source != getClass()) {
            return;
        }
        List<Vintage> vintages = event.vintages;
        List<Long> styleIds = event.wineStyleIds;
        List<String> countryCodes = event.countryCodes;
        List<Long> grapeIds = event.grapeIds;

        Grape grape;
        Country country;
        WineStyle wineStyle;

        if (!grapeIds.isEmpty()) {
            // greenDAO's unique() returns the single matching row or null, so an id missing from
            // the database leaves that entity null.
            QueryBuilder grapeQueryBuilder = DatabaseHelper.getGrapeDao2().queryBuilder();
            WhereCondition condition = GrapeDao.Properties.Id.eq(grapeIds.get(0));
            WhereCondition[] conditions = new WhereCondition[0];
            grapeQueryBuilder.where(condition, conditions);
            grape = (Grape) grapeQueryBuilder.unique();
            country = null;
            wineStyle = null;
        } else if (selectedGrape == null && !styleIds.isEmpty()) {
            QueryBuilder wineStyleQueryBuilder = DatabaseHelper.getWineStyleDao2().queryBuilder();
            WhereCondition condition = WineStyleDao.Properties.Id.eq(styleIds.get(0));
            WhereCondition[] conditions = new WhereCondition[0];
            wineStyleQueryBuilder.where(condition, conditions);
            wineStyle = (WineStyle) wineStyleQueryBuilder.unique();
            country = null;
            grape = null;
        } else if (selectedGrape == null && selectedWineStyle == null && !countryCodes.isEmpty()) {
            QueryBuilder countryQueryBuilder = DatabaseHelper.getCountryDao2().queryBuilder();
            WhereCondition condition = CountryDao.Properties.Code.eq(countryCodes.get(0));
            WhereCondition[] conditions = new WhereCondition[0];
            countryQueryBuilder.where(condition, conditions);
            country = (Country) countryQueryBuilder.unique();
            grape = null;
            wineStyle = null;
        } else {
            grape = null;
            country = null;
            wineStyle = null;
        }
        // Any answer releases the job guard, so performSearch may queue another job.
        searchQueued = false;
        if (merchant == null) {
            EventTracker tracker = EventTracker.getInstance();
            EventTracker.EventName eventType = EventTracker.EventName.SEARCH_CARD_SHOW;
            // The tracked type follows the selected fields, not the entities just loaded, and
            // falls back to "Country".
            String type = (selectedGrape != null) ? "Grape" : (selectedWineStyle != null) ? "Regional Style" : "Country";
            tracker.trackEvent(eventType, "Type", type);
        }
        // With vintages: a grape first fetches its deep-dive, a country without a largest region
        // first fetches the country, and anything else is shown at once.
        if (vintages != null) {
            if (grape != null) {
                GrapeDeepdiveCallback deepDiveCallback = new GrapeDeepdiveCallback(SearchAllSoltatorFragment2.this, vintages, grape, wineStyle, country);
                apiService.getGrape(grape.getId()).enqueue(deepDiveCallback);
            } else if (country != null && country.getLargestRegion() == null) {
                CountryCallback countryCallback = new CountryCallback(SearchAllSoltatorFragment2.this, vintages, grape, wineStyle, country);
                apiService.getCountry(country.getCode()).enqueue(countryCallback);
            } else {
                showSearchResults(country, grape, wineStyle, null, vintages);
            }
        } else {
            // Without vintages the selection is cleared and the current query is rerun as a full
            // search through onQueryTextChange.
            selectedWineStyle = null;
            selectedGrape = null;
            selectedCountry = null;
            searchAllSoltator = true;
            onQueryTextChange(query);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchResetEvent event) {
        if (getClass().equals(event.source)) {
            searchQueued = false;
            showNoResults();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        host.initSearchView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
             host = (SearchHost) context;
        } catch (final Exception ex) {
             Log.e("SearchAllSoltatorFragment", "Exception", ex);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchCategory = (SearchSuggestionMode) getArguments().getSerializable("keyConfigSearchCategory");
            popularCategory = (PopularCategorySections.CategoryVariant) getArguments().getSerializable("keyConfigPopularCategory");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.merchant_change_winerecyclerview, container, false);

        merchant = host.getMerchant();
        recyclerView = (RecyclerView) view.findViewById(R.id.listviewWineListActivity);
        TextView noWineFoundTextView = (TextView) view.findViewById(R.id.no_wine_found_TextView);
        noMerchantWineText = (TextView) view.findViewById(R.id.no_wine_found_merchant_TextView);
        noWineMatchText = (TextView) view.findViewById(R.id.no_wine_match_TextView);
        progressBar = (ProgressBar) view.findViewById(R.id.list_loadingProgress);
        offlineScreen = (ViewGroup) view.findViewById(R.id.rlOfflineScreen);
        offlineTitleText = (TextView) offlineScreen.findViewById(R.id.txtErrorMessage);
        offlineDescriptionText = (TextView) offlineScreen.findViewById(R.id.txtTryAgain);

        TextView tryNewSearchTextView = (TextView) view.findViewById(R.id.try_new_serach_TextView);
        TextView searchAllTextView = (TextView) view.findViewById(R.id.search_all_of_soltator_TextView);
        noResultWrapper = (RelativeLayout) view.findViewById(R.id.no_result_wrapper);
        topLayout = (RelativeLayout) view.findViewById(R.id.rl_top);

        // Paging starts with a page size of 10, which loadNextPage passes to SearchExecutor;
        // merchant pages still use 20.
        pagingHelper = new PagingScrollHelper(this, null);
        pagingHelper.setPageSize(10);
        recyclerView.addOnScrollListener(pagingHelper);
        offlineScreen.setVisibility(View.GONE);

        // Without a merchant, the generic no-wines text is used and the merchant line and
        // search-all link are hidden.
        if (merchant == null) {
            noWineFoundTextView.setText(R.string.no_wines_found);
            noMerchantWineText.setVisibility(View.GONE);
            searchAllTextView.setVisibility(View.GONE);
        }

        View retryButton = view.findViewById(R.id.btnRetry);
        retryButton.setOnClickListener(new DispatchingClickListener(this, 6));

        topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        searchAllTextView.setOnClickListener(new ClickDispatcher(this, 11));
        tryNewSearchTextView.setOnClickListener(new MultiClickListener(this, 11));

        RemoteConfigManager2 rc = RemoteConfigManager2.getInstance();
        FeatureFlag flag = FeatureFlag.worth_tasting_again;
        // When remote config sets "default_price_view" to "price_view", the FULL presentation is
        // chosen and saved under "presentation_type", which updateResults reads in basic mode.
        if ("price_view".equalsIgnoreCase(rc.getString("default_price_view"))) {
             presentationType = "FULL";
             sharedPreferences.edit().putString("presentation_type", presentationType).apply();
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        // Cancels the executor's search, creating the executor first if none exists, and any
        // explore request still in flight.
        getOrCreateSearchExecutor().cancel();

        if (exploreCall != null) {
            exploreCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stopping the thread drops any searchRunnable that has not run yet.
        toggleSearchThread(false);
    }

    @Override
    public final void onQueryTextChange(String newText) {
        // The thread is restarted if onPause stopped it, and the running search and any queued
        // runnable are dropped. Example: typing "me" then "mer" quickly leaves only the "mer"
        // runnable.
        toggleSearchThread(true);
        getOrCreateSearchExecutor().cancel();
        searchHandler.removeCallbacksAndMessages(null);
        // Both query fields change under the fragment lock, which updateResults and onResults also
        // hold.
        synchronized (this) {
            query = newText;
            lastQuery = newText;
            searchHandler.post(searchRunnable);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the paging helper store its scroll state in the bundle.
        pagingHelper.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The EventBus subscription lasts from onStart to onStop, so ExploreJob results posted
        // while stopped do not reach this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
