/*
 * Shows a paged list of wine explore results, with the active filters stored as extras on the
 * activity's own Intent, which every other step reads back. onCreate binds the views and turns any
 * deep link into those extras through parseDeepLink. It then works out merchant scope and price
 * defaults, builds the adapter and the paging helper, loads page 0, and fetches the merchant if
 * one is named. Filter changes arrive from the filter picker, price callbacks and EventBus events;
 * each writes its extras and then calls reloadResults. reloadResults clears the list, resets
 * paging, starts loadNextPage on a fresh single-thread executor, and redraws the header and filter
 * chips. When scrolling stops, loadVisibleVintages queues jobs for each visible row, and their
 * results come back as EventBus events that fill the adapter's per-id maps and refresh single
 * rows.
 */
package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.LongSparseArray;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.soltator.SingleThreadExecutor;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.StructureDimension;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.models.PairF;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.FilterTabLayout;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendSignalWorker;

import app.market2.ExploreResultsAdapter;
import ui.binding.ShimmerCardBinding;
import app.database.DatabaseHelper;
import decorations.SpacingItemDecoration;
import events.DealLoadFailedEvent;
import events.DealLoadedEvent;
import events.ExploreSearchEvent;
import app.events.FacetsEvent;
import events.HelpfulReviewsLoadFailedEvent;
import events.HelpfulReviewsLoadedEvent;
import app.ui.Marker;
import app.ui.SearchFilterAdapter;
import filters.FilterCategory;
import filters.MainFilter;
import app.campaign2.BandSource;
import app.campaign2.ExploreHelper;
import app.campaign2.MerchantUtils;
import app.campaign2.UrlUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.jobs.VintageDealsJob;
import app.jobs.VintageRefreshJob;
import app.listeners2.AppBarOffsetListener;
import app.listeners2.ExploreResultsLoader;
import logging.SearchEventLogger;
import app.cards.FilterPickerController;
import app.search.ui.FilterKey;
import app.search.ui.SearchFilters;
import filters.FilterBuilder;
import handlers.DelayedHandler;
import app.analytics.EventTracker;
import androidx.viewbinding.ViewBindings;
import app.labelscan.WineTypeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public class ExploreResultsActivity extends BaseShoppingCartIconFragmentActivity implements PagingScrollHelper.Callbacks, FilterPickerController.FilterPickerListener, SearchFilterAdapter.FilterListener, Marker, FilterTabLayout.IHelper {
    public static final int ZERO_FLAG = 0;
    /**
     * Holds the result vintages, the header with the filter tabs, and the per-vintage maps of
     * reviews, checkout prices and skipped ids. Code here locks on this object before touching its
     * vintages list or its loading footer, because pages are loaded off the main thread.
     */
    public ExploreResultsAdapter adapter;
    /**
     * Scroll listener that asks for more pages through loadNextPage. It is built in onCreate from
     * the saved state with a page size of 50, reset by reloadResults before page 0 is requested
     * again, and saved in onSaveInstanceState.
     */
    public PagingScrollHelper pagingHelper;
    /**
     * Numeric merchant scope for the search, or null for no scope. reloadResults reads it again
     * from the merchant_id extra each time, and the merchant request callback fills it in when
     * only an SEO key was given.
     */
    public Long merchantId;
    /** The store whose wines alone are searched, or null. */
    public Long storeId;
    /**
     * Read once in onCreate from the facet_merchant_ids extra, using 0 if the stored value is not
     * a long.
     */
    public Long facetMerchantId;
    /**
     * True when the "offer" extra is set, for example by a deep link whose merchant type parses to
     * xdo. It makes loadVisibleVintages load deals instead of reviews, turns on the adapter's
     * discount and highlight display, and replaces the title with the offers string.
     */
    public boolean offerOnly;
    public String exploreUrl;
    /**
     * Merchant row cached from the local database. setTitleText loads it lazily by merchantId, and
     * the merchant request callbacks reload it once the backend answer has been saved.
     */
    public Merchant merchant;
    /**
     * Set once in onCreate: the numeric merchantId as text, or the merchant_seo extra when there
     * is no numeric id. When it is non-null, setTitleText shows the merchant name instead of the
     * filter title, the price defaults are written back to the Intent, and the merchant is fetched
     * from the backend.
     */
    public String merchantKey;
    /**
     * Sent to the filter screen as ARG_EXPLORE_REQUEST_MODEL. When it is non-null, onClick copies
     * its minPrice and maxPrice into the we_search object that is passed along.
     */
    public SearchFilters exploreRequest;
    /** The text typed in the merchant search field, sent as the explore query. */
    public String filterOptions;
    /**
     * Cleared at the start of every loadNextPage. When it is non-null and no sticky FacetsEvent
     * exists, onResume posts it again as a sticky FacetsEvent.
     */
    public Facets facets;
    /**
     * Taken from the ARG_SELECTED_FILTER_TYPE extra. On a fresh create it takes priority over
     * ARG_OPEN_FILTER_TYPE when choosing which filter screen to open right away.
     */
    public FilterCategory selectedFilterType;
    /**
     * Sort field from the deep link ("oby" in the compressed form, "order_by" in the plain form).
     * It is passed with order to ExploreResultsSortData, which falls back to the adapter's default
     * sorting when these are absent.
     */
    public String orderBy;
    public String order;
    /**
     * Set when the remote config key flavors_on_explore is "single_note". The "notes_row" value
     * sets notesRowFlavors instead, and any other value leaves both false.
     */
    public boolean singleNoteFlavors;
    public boolean notesRowFlavors;
    /**
     * Remote config switches read in onCreate and passed to the adapter constructor.
     * bestPicksSorting is also sent to the filter screen.
     */
    public boolean mostDiscountedSorting;
    public boolean bestPicksSorting;
    public ShimmerCardBinding binding;
    /**
     * Handler onto which runnables are posted in onResume and after the merchant id has been
     * resolved from the backend.
     */
    public final DelayedHandler resumeTasks = new DelayedHandler();
    /**
     * Number of results, used to choose the plural subtitle and sent to the filter screen and to
     * analytics.
     */
    public int resultCount = 0;
    /**
     * Saved in inverted form as app_bar_collapsed. On restore, a collapsed app bar is collapsed
     * again and this flag is set to false.
     */
    public boolean appBarExpanded = true;
    /**
     * Replaced on every loadNextPage after shutdownNow on the previous executor, so only the
     * newest page request keeps its thread. onDestroy shuts it down as well.
     */
    public SingleThreadExecutor pageLoader = new SingleThreadExecutor();
    /**
     * Keyed by StructureDimension name, for example "ACIDITY". When a structure filter is
     * unselected, the range it had in we_search is stored here before it is cleared. Selecting the
     * filter again restores that range, or sets null if nothing was stored.
     */
    public final HashMap<String, PairF> pairsByDimension = new HashMap<>();

    /**
     * Thrown by parseDeepLink for a non-merchant link that has no query string. onCreate handles
     * it by opening MainActivity with the show_tab extra and finishing this activity.
     */
    public static final class MissingQueryException extends Exception {
    }

    @Override
    public final int getSourceName() {
        return 9;
    }

    @Override
    public final void onPriceMaxChanged(float priceMax) {
        getIntent().putExtra("price_max", priceMax);
        reloadResults(false);
    }

    @Override
    public final void onPriceMinChanged(float priceMin) {
        getIntent().putExtra("price_min", priceMin);
        reloadResults(false);
    }

    /**
     * Copies only the price bounds that are actually present. Because hasExtra is checked first,
     * the getFloatExtra defaults (0 and Float.MAX_VALUE) are never used.
     */
    public final void putPriceExtras(Intent filterActivity) {
        if (getIntent().hasExtra("price_min")) {
            filterActivity.putExtra("price_min", getIntent().getFloatExtra("price_min", 0.0f));
        }
        if (getIntent().hasExtra("price_max")) {
            filterActivity.putExtra("price_max", getIntent().getFloatExtra("price_max", Float.MAX_VALUE));
        }
    }

    /**
     * Walks the inclusive range of visible positions, for example 0 to 3, and looks at positions
     * 1, 2 and 3. Position 0 is never treated as a vintage, matching the event handlers below,
     * which also require a position above 0.
     */
    public final void loadVisibleVintages(int firstVisiblePosition, int lastVisiblePosition) {
        while (firstVisiblePosition <= lastVisiblePosition) {
            if (firstVisiblePosition > 0) {
                Vintage vintage = this.adapter.getVintageForPosition(firstVisiblePosition);
                if (vintage != null) {
                    // In normal mode, a refresh job is queued for a vintage only when no review
                    // has been cached for it yet. The job's result comes back through the
                    // helpful-review events.
                    if (!this.offerOnly) {
                        if (this.adapter.reviewsById.get(vintage.getId(), null) == null) {
                            jobManager.addJobInBackground(new VintageRefreshJob(vintage.getId(), 1));
                        }
                    } else {
                        PriceAvailability priceAvailability = vintage.getPriceAvailability();
                        // In offer mode, a vintage whose market price is missing or is not of type
                        // xdo is marked as a failed deal straight away, with no job queued.
                        // onDealLoadFailedEvent then adds it to promoSkippedIds and redraws its
                        // row.
                        if (priceAvailability == null || priceAvailability.getMarketPrice() == null || !PriceAvailabilityType.xdo.equals(priceAvailability.getMarketPrice().getType())) {
                            onDealLoadFailedEvent(new DealLoadFailedEvent(vintage.getId()));
                        } else if (this.adapter.checkoutPricesById.get(vintage.getId(), null) == null) {
                            jobManager.addJobInBackground(new VintageDealsJob(vintage.getId()));
                        }
                    }
                }
            }
            firstVisiblePosition++;
        }
    }

    @Override
    public final void onItemsSelected(List<FilterKey> filterKeys) {
        // Read once before the loop and used for every key in the batch. we_search is taken from
        // this bundle as well.
        Bundle args = getExtrasBundle();
        WineExplorerSearch search = args.containsKey("we_search") ? (WineExplorerSearch) args.getSerializable("we_search") : null;
        if (filterKeys != null) {
            for (FilterKey filterKey : filterKeys) {
                // cases are the ordinals of the filter key's type
                switch (filterKey.filterType.ordinal()) {
                    case 1: {
                        ArrayList<String> countries = new ArrayList<>();
                        if (args.containsKey("countries")) {
                            countries = args.getStringArrayList("countries");
                        }
                        // Example: countries ["FR"] with a required key "IT" becomes ["FR","IT"].
                        // A key "FR" with required false becomes [] and is marked active. A
                        // required key "FR" leaves the list unchanged.
                        if (filterKey.required && !countries.contains(filterKey.value)) {
                            countries.add(filterKey.value);
                        } else if (!filterKey.required && countries.contains(filterKey.value)) {
                            countries.remove(filterKey.value);
                            filterKey.active = true;
                        }
                        getIntent().putExtra("countries", countries);
                        break;
                    }

                    case 2: {
                        ArrayList<Long> grapeIds = new ArrayList<>();
                        if (args.containsKey("grapes")) {
                            grapeIds = (ArrayList) args.getSerializable("grapes");
                        }
                        Long grapeId = Long.valueOf(filterKey.value);
                        toggleFilterId(grapeId, grapeIds, filterKey);
                        getIntent().putExtra("grapes", grapeIds);
                        break;
                    }

                    case 3: {
                        ArrayList<Long> foodIds = new ArrayList<>();
                        if (args.containsKey("foods")) {
                            foodIds = (ArrayList) args.getSerializable("foods");
                        }
                        Long foodId = Long.valueOf(filterKey.value);
                        toggleFilterId(foodId, foodIds, filterKey);
                        getIntent().putExtra("foods", foodIds);
                        break;
                    }

                    case 4: {
                        ArrayList<WineType> types = new ArrayList<>();
                        if (args.containsKey("types")) {
                            types = (ArrayList) args.getSerializable("types");
                        }
                        // The stored value is the wine type number, mapped to the WineType enum
                        // through WineType.get.
                        WineType wineType = WineType.get(Integer.valueOf(filterKey.value));
                        if (filterKey.required && !types.contains(wineType)) {
                            types.add(wineType);
                        } else if (!filterKey.required && types.contains(wineType)) {
                            types.remove(wineType);
                            filterKey.active = true;
                        }
                        getIntent().putExtra("types", types);
                        break;
                    }

                    case 5: {
                        ArrayList<Long> styleIds = new ArrayList<>();
                        if (args.containsKey("styles")) {
                            styleIds = (ArrayList) args.getSerializable("styles");
                        }
                        Long styleId = Long.valueOf(filterKey.value);
                        toggleFilterId(styleId, styleIds, filterKey);
                        getIntent().putExtra("styles", styleIds);
                        break;
                    }

                    case 6: {
                        ArrayList<Long> regionIds = new ArrayList<>();
                        if (args.containsKey("regions")) {
                            regionIds = (ArrayList) args.getSerializable("regions");
                        }
                        Long regionId = Long.valueOf(filterKey.value);
                        toggleFilterId(regionId, regionIds, filterKey);
                        getIntent().putExtra("regions", regionIds);
                        break;
                    }

                    case 7: {
                        ArrayList<Long> bottleSizeIds = new ArrayList<>();
                        if (args.containsKey("bottle_size_ids")) {
                            bottleSizeIds = (ArrayList) args.getSerializable("bottle_size_ids");
                        }
                        Long bottleSizeId = Long.valueOf(filterKey.value);
                        toggleFilterId(bottleSizeId, bottleSizeIds, filterKey);
                        getIntent().putExtra("bottle_size_ids", bottleSizeIds);
                        break;
                    }

                    case 8: {
                        // Structure dimensions live inside the we_search object and not in a list
                        // extra, and nothing changes when that object is missing. Selecting a
                        // dimension puts back the range stashed in pairsByDimension, or null if
                        // nothing was stashed.
                        if (filterKey.required) {
                            if (search != null) {
                                if (StructureDimension.ACIDITY.name().equals(filterKey.value)) {
                                    search.setAcidity(this.pairsByDimension.containsKey(filterKey.value) ? this.pairsByDimension.get(filterKey.value) : null);
                                } else if (StructureDimension.INTENSITY.name().equals(filterKey.value)) {
                                    search.setIntensity(this.pairsByDimension.containsKey(filterKey.value) ? this.pairsByDimension.get(filterKey.value) : null);
                                } else if (StructureDimension.FIZZINESS.name().equals(filterKey.value)) {
                                    search.setFizziness(this.pairsByDimension.containsKey(filterKey.value) ? this.pairsByDimension.get(filterKey.value) : null);
                                } else if (StructureDimension.SWEETNESS.name().equals(filterKey.value)) {
                                    search.setSweetness(this.pairsByDimension.containsKey(filterKey.value) ? this.pairsByDimension.get(filterKey.value) : null);
                                } else if (StructureDimension.TANNIN.name().equals(filterKey.value)) {
                                    search.setTannin(this.pairsByDimension.containsKey(filterKey.value) ? this.pairsByDimension.get(filterKey.value) : null);
                                }
                                getIntent().putExtra("we_search", search);
                            }
                            break;
                        }
                        // Unselecting is marked active before the null check, so it is recorded in
                        // previous_filters even when we_search is missing. The current range is
                        // stashed so that selecting the dimension again can restore it.
                        filterKey.active = true;
                        if (search != null) {
                            if (StructureDimension.ACIDITY.name().equals(filterKey.value)) {
                                this.pairsByDimension.put(filterKey.value, search.getAcidity());
                                search.setAcidity(null);
                            } else if (StructureDimension.INTENSITY.name().equals(filterKey.value)) {
                                this.pairsByDimension.put(filterKey.value, search.getIntensity());
                                search.setIntensity(null);
                            } else if (StructureDimension.FIZZINESS.name().equals(filterKey.value)) {
                                this.pairsByDimension.put(filterKey.value, search.getFizziness());
                                search.setFizziness(null);
                            } else if (StructureDimension.SWEETNESS.name().equals(filterKey.value)) {
                                this.pairsByDimension.put(filterKey.value, search.getSweetness());
                                search.setSweetness(null);
                            } else if (StructureDimension.TANNIN.name().equals(filterKey.value)) {
                                this.pairsByDimension.put(filterKey.value, search.getTannin());
                                search.setTannin(null);
                            }
                            getIntent().putExtra("we_search", search);
                        }
                        break;
                    }

                    case 9: {
                        ArrayList<Integer> years = new ArrayList<>();
                        if (args.containsKey("wine_years")) {
                            years = (ArrayList) args.getSerializable("wine_years");
                        }
                        Integer year = Integer.valueOf(filterKey.value);
                        if (filterKey.required && !years.contains(year)) {
                            years.add(year);
                        } else if (!filterKey.required && years.contains(year)) {
                            years.remove(year);
                            filterKey.active = true;
                        }
                        getIntent().putExtra("wine_years", years);
                        break;
                    }

                    case 10: {
                        // Selecting sets the wsa extra and search flag to true. Unselecting
                        // removes the extra and clears the flag to null, so the filter is absent
                        // and not set to false.
                        if (filterKey.required) {
                            getIntent().putExtra("wsa", true);
                            if (search != null) {
                                search.setWsa(Boolean.TRUE);
                            }
                        } else {
                            getIntent().removeExtra("wsa");
                            if (search != null) {
                                search.setWsa(null);
                            }
                        }
                        // Marks a key active only when it is being unselected, so previous_filters
                        // records the wsa filter just as the list cases do on removal.
                        filterKey.active = !filterKey.required;
                        break;
                    }

                    case 11: {
                        if (filterKey.required) {
                            // Selecting a WSA year also turns on wsa. Unselecting removes both the
                            // year and wsa, which also clears a plain wsa selection.
                            getIntent().putExtra("wsa_year", Integer.parseInt(filterKey.value));
                            getIntent().putExtra("wsa", true);
                            if (search != null) {
                                search.setWsa_year(Integer.parseInt(filterKey.value));
                                search.setWsa(Boolean.TRUE);
                            }
                        } else {
                            getIntent().removeExtra("wsa_year");
                            getIntent().removeExtra("wsa");
                            if (search != null) {
                                search.setWsa_year(null);
                                search.setWsa(null);
                            }
                        }
                        filterKey.active = !filterKey.required;
                        break;
                    }

                    case 12: {
                        if (filterKey.required) {
                            getIntent().putExtra("natural", true);
                            if (search != null) {
                                search.setNatural(Boolean.TRUE);
                            }
                        } else {
                            getIntent().removeExtra("natural");
                            if (search != null) {
                                search.setNatural(null);
                            }
                        }
                        filterKey.active = !filterKey.required;
                        break;
                    }

                    default:
                        break;
                }
                // previous_filters gathers unselected keys without duplicates, using FilterKey
                // equality through contains, and is written back only when a new key is added.
                if (filterKey.active) {
                    ArrayList<FilterKey> previousFilters = new ArrayList<>();
                    if (args.containsKey("previous_filters")) {
                        previousFilters = (ArrayList<FilterKey>) args.getSerializable("previous_filters");
                    }
                    if (!previousFilters.contains(filterKey)) {
                        previousFilters.add(filterKey);
                        getIntent().putExtra("previous_filters", previousFilters);
                    }
                }
                // The tab badge for the key's group is refreshed for each key, before the single
                // reload that follows.
                this.adapter.updateTabBadge(filterKey.group);
            }
        }

        reloadResults(false);
    }

    /**
     * Starts the search over from the current Intent extras. The order matters: the list is
     * emptied and the view scrolled to the top, then the paging helper is reset before page 0 is
     * requested, so that paging counts from the start again. The header and the filter chips are
     * redrawn after that.
     */
    public final void reloadResults(boolean reloadHeader) {
        ExploreResultsAdapter resultsAdapter = this.adapter;
        // The page loader changes the same vintages list from its own thread, so the list is
        // cleared while holding the adapter lock.
        synchronized (resultsAdapter) {
            resultsAdapter.vintages.clear();
            resultsAdapter.notifyDataSetChanged();
        }
        Bundle extrasBundle = getIntent().getExtras();
        // merchant_id is read again on each reload because filter screens, the merchant callback
        // or onNewIntent may have changed the Intent. A missing extra drops the merchant scope.
        if (extrasBundle != null && extrasBundle.containsKey("merchant_id")) {
            this.merchantId = Long.valueOf(extrasBundle.getLong("merchant_id", 0L));
        } else {
            this.merchantId = null;
        }
        this.adapter.merchantId = this.merchantId;
        ((RecyclerView) this.binding.contentView).scrollToPosition(0);
        this.pagingHelper.reset();
        loadNextPage(0L);
        updateHeader();
        ExploreResultsAdapter filtersAdapter = this.adapter;
        // The adapter gets a fresh snapshot of the extras so that buildActiveFilters reflects the
        // change just made. Any exception while rebuilding the chips is ignored, and the reload
        // still happens.
        filtersAdapter.arguments = getExtrasBundle();
        SearchFilterAdapter filterAdapter = filtersAdapter.filterPickerAdapter;
        if (filterAdapter != null) {
            try {
                filterAdapter.updateItems(filtersAdapter.buildActiveFilters(), reloadHeader);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Copies every filter extra that is present onto an Intent for the filter screen, and sets its
     * action. Price bounds are copied only when no recent_history_currency exists, or when its
     * currency code equals the code of the current PriceRange currency. For example, a recent
     * currency of EUR against a range in USD drops the prices, and so does a null PriceRange.
     */
    public final void copyFilterExtras(Intent filterActivity) {
        filterActivity.setAction("soltator.web.app.filter");
        if (getIntent().hasExtra("styles")) {
            filterActivity.putExtra("styles", getIntent().getSerializableExtra("styles"));
        }
        if (getIntent().hasExtra("types")) {
            filterActivity.putExtra("types", getIntent().getSerializableExtra("types"));
        }
        if (getIntent().hasExtra("countries")) {
            filterActivity.putExtra("countries", getIntent().getSerializableExtra("countries"));
        }
        if (getIntent().hasExtra("grapes")) {
            filterActivity.putExtra("grapes", getIntent().getSerializableExtra("grapes"));
        }
        if (getIntent().hasExtra("foods")) {
            filterActivity.putExtra("foods", getIntent().getSerializableExtra("foods"));
        }
        if (getIntent().hasExtra("regions")) {
            filterActivity.putExtra("regions", getIntent().getSerializableExtra("regions"));
        }
        if (getIntent().hasExtra("bottle_size_ids")) {
            filterActivity.putExtra("bottle_size_ids", getIntent().getSerializableExtra("bottle_size_ids"));
        }
        if (getIntent().hasExtra("min_rating")) {
            filterActivity.putExtra("min_rating", getIntent().getFloatExtra("min_rating", 0.0f));
        }
        if (getIntent().hasExtra("wine_years")) {
            filterActivity.putExtra("wine_years", getIntent().getSerializableExtra("wine_years"));
        }
        if (getIntent().hasExtra("wsa")) {
            filterActivity.putExtra("wsa", getIntent().getSerializableExtra("wsa"));
        }
        if (getIntent().hasExtra("wsa_year")) {
            filterActivity.putExtra("wsa_year", getIntent().getSerializableExtra("wsa_year"));
        }
        if (getIntent().hasExtra("natural")) {
            filterActivity.putExtra("natural", getIntent().getSerializableExtra("natural"));
        }
        if (getIntent().hasExtra("recent_history_currency")) {
            Currency recentCurrency = (Currency) getIntent().getSerializableExtra("recent_history_currency");
            PriceRange priceRange = FilterBuilder.getPriceRange(false);
            if (priceRange != null && priceRange.currency != null && !TextUtils.isEmpty(priceRange.currency.getCurrencyCode()) && !TextUtils.isEmpty(recentCurrency.getCurrencyCode())) {
                if (recentCurrency.getCurrencyCode().equals(priceRange.currency.getCurrencyCode())) {
                    putPriceExtras(filterActivity);
                }
            }
        } else {
            putPriceExtras(filterActivity);
        }
        if (getIntent().hasExtra("main_filter")) {
            filterActivity.putExtra("main_filter", getIntent().getSerializableExtra("main_filter"));
        }
    }

    /**
     * Adds or removes one id, following the same rule as the list cases. Example: ids [3] with a
     * key for 3 and required false becomes [] and sets active. The same key with required true
     * leaves [3] unchanged and does not touch active. The list passed in is changed in place.
     */
    public static void toggleFilterId(Long id, ArrayList<Long> ids, FilterKey filterKey) {
        if (filterKey.required && !ids.contains(id)) {
            ids.add(id);
        } else if (!filterKey.required && ids.contains(id)) {
            ids.remove(id);
            filterKey.active = true;
        }
    }

    /**
     * Turns the Intent's data URI into filter extras and expects that URI to be non-null, which
     * onCreate checks. A path such as /merchants/123 sets merchant_id to 123, while
     * /merchants/some-shop sets merchant_seo. Any other link must have a query, in either a
     * compressed form under "e" or a plain form with full parameter names. Number parsing errors
     * are NumberFormatException, a kind of IllegalArgumentException, which onCreate catches and
     * answers by finishing the activity.
     */
    public final void parseDeepLink() throws DataFormatException, UnsupportedEncodingException, MissingQueryException {
        Uri data = getIntent().getData();

        // The pattern needs at least one character after "/merchants/", so "/merchants/" on its
        // own falls through to the query branch.
        if (Pattern.compile("\\/merchants\\/..*").matcher(data.getPath()).matches()) {
            List<String> pathSegments = data.getPathSegments();
            // Path segment 1 is the part after "merchants". A value that fails Long.parseLong is
            // kept as an SEO key.
            if (pathSegments.size() > 1) {
                try {
                    getIntent().putExtra("merchant_id", Long.parseLong(pathSegments.get(1)));
                } catch (Exception e) {
                    getIntent().putExtra("merchant_seo", pathSegments.get(1));
                }
            }
        } else {
            if (TextUtils.isEmpty(data.getQuery())) {
                throw new MissingQueryException();
            }
            // The same parameters have short names in the compressed form, for example "ws[]" and
            // "mr", and full names in the plain form, for example "wine_style_ids[]" and
            // "min_rating".
            String exploreParam = data.getQueryParameter("e");
            List<String> styleIds;
            List<String> typeIds;
            List<String> countryCodes;
            List<String> grapeIds;
            List<String> foodIds;
            List<String> regionIds;
            List<String> merchantIds;
            List<String> wineYears;
            String wsa;
            String wsaYear;
            String naturalOnly;
            String minRating;
            String priceMin;
            String priceMax;
            String currencyCode;
            String vcOnly;
            String merchantParam;
            String merchantType;
            if (exploreParam != null) {
                // compressed, url-safe Base64 explore query
                byte[] decodedExploreUrl = Base64.decode(exploreParam, 8);
                Inflater decompresser = new Inflater();
                decompresser.setInput(decodedExploreUrl);
                // A single inflate call writes at most this 1000-byte buffer, and only the bytes
                // actually written are decoded as UTF-8.
                byte[] result = new byte[1000];
                int resultLength;
                try {
                    resultLength = decompresser.inflate(result);
                } finally {
                    decompresser.end();
                }
                // The inflated text is itself a query string, so it goes through the same
                // buildExploreUri parsing as the plain form.
                Uri exploreUri = buildExploreUri(new String(result, 0, resultLength, StandardCharsets.UTF_8));

                styleIds = exploreUri.getQueryParameters("ws[]");
                typeIds = exploreUri.getQueryParameters("wt[]");
                countryCodes = exploreUri.getQueryParameters("cys[]");
                grapeIds = exploreUri.getQueryParameters("g[]");
                foodIds = exploreUri.getQueryParameters("f[]");
                regionIds = exploreUri.getQueryParameters("r[]");
                merchantIds = exploreUri.getQueryParameters("mcs[]");
                wineYears = exploreUri.getQueryParameters("wy[]");
                wsa = exploreUri.getQueryParameter("wsa[]");
                wsaYear = exploreUri.getQueryParameter("wsay[]");
                naturalOnly = exploreUri.getQueryParameter("no[]");
                minRating = exploreUri.getQueryParameter("mr");
                priceMin = exploreUri.getQueryParameter("min");
                priceMax = exploreUri.getQueryParameter("max");
                currencyCode = exploreUri.getQueryParameter("c");
                vcOnly = exploreUri.getQueryParameter("vc");
                merchantParam = exploreUri.getQueryParameter("mc");
                merchantType = exploreUri.getQueryParameter("mt");
                this.orderBy = exploreUri.getQueryParameter("oby");
                this.order = exploreUri.getQueryParameter("ord");
            } else {
                // getEncodedQuery keeps the percent-encoding, so the text is decoded only once,
                // when buildExploreUri parses it.
                Uri exploreUri = buildExploreUri(data.getEncodedQuery());

                styleIds = exploreUri.getQueryParameters("wine_style_ids[]");
                typeIds = exploreUri.getQueryParameters("wine_type_ids[]");
                countryCodes = exploreUri.getQueryParameters("country_codes[]");
                grapeIds = exploreUri.getQueryParameters("grape_ids[]");
                foodIds = exploreUri.getQueryParameters("food_ids[]");
                regionIds = exploreUri.getQueryParameters("region_ids[]");
                merchantIds = exploreUri.getQueryParameters("merchant_ids[]");
                wineYears = exploreUri.getQueryParameters("wine_years[]");
                wsa = exploreUri.getQueryParameter("wsa");
                wsaYear = exploreUri.getQueryParameter("wsa_year");
                naturalOnly = exploreUri.getQueryParameter("natural_only");
                minRating = exploreUri.getQueryParameter("min_rating");
                priceMin = exploreUri.getQueryParameter("price_range_min");
                priceMax = exploreUri.getQueryParameter("price_range_max");
                currencyCode = exploreUri.getQueryParameter("currency");
                // The plain form accepts both "currency" and "currency_code", with "currency"
                // taking priority.
                if (currencyCode == null) {
                    currencyCode = exploreUri.getQueryParameter("currency_code");
                }
                vcOnly = exploreUri.getQueryParameter("vc_only");
                merchantParam = exploreUri.getQueryParameter("merchant_id");
                merchantType = exploreUri.getQueryParameter("merchant_type");
                this.orderBy = exploreUri.getQueryParameter("order_by");
                this.order = exploreUri.getQueryParameter("order");
            }
            // List extras are written only when at least one value is present, so an empty
            // parameter leaves any existing extra untouched.
            if (styleIds != null && !styleIds.isEmpty()) {
                ArrayList<Long> ids = new ArrayList<>(styleIds.size());
                for (String str : styleIds) {
                    ids.add(Long.valueOf(Long.parseLong(str)));
                }
                getIntent().putExtra("styles", ids);
            }
            if (typeIds != null && !typeIds.isEmpty()) {
                ArrayList<WineType> types = new ArrayList<>(typeIds.size());
                for (String id : typeIds) {
                    types.add(WineType.get(Integer.parseInt(id)));
                }
                getIntent().putExtra("types", types);
            }
            if (countryCodes != null && !countryCodes.isEmpty()) {
                ArrayList<String> list = new ArrayList<>(countryCodes.size());
                list.addAll(countryCodes);
                getIntent().putExtra("countries", list);
            }
            if (grapeIds != null && !grapeIds.isEmpty()) {
                ArrayList<Long> list2 = new ArrayList<>(grapeIds.size());
                for (String str8 : grapeIds) {
                    list2.add(Long.valueOf(Long.parseLong(str8)));
                }
                getIntent().putExtra("grapes", list2);
            }
            if (foodIds != null && !foodIds.isEmpty()) {
                ArrayList<Long> list3 = new ArrayList<>(foodIds.size());
                for (String id2 : foodIds) {
                    list3.add(Long.valueOf(Long.parseLong(id2)));
                }
                getIntent().putExtra("foods", list3);
            }
            if (regionIds != null && !regionIds.isEmpty()) {
                ArrayList<Long> list4 = new ArrayList<>(regionIds.size());
                for (String str9 : regionIds) {
                    list4.add(Long.valueOf(Long.parseLong(str9)));
                }
                getIntent().putExtra("regions", list4);
            }
            // An explicit merchant parameter wins. A merchant list counts only when it holds
            // exactly one id; two or more ids set no merchant scope. The raw value is also stored
            // under "merchant", which onCreate reads back.
            if (merchantParam != null || (merchantIds != null && merchantIds.size() == 1)) {
                String merchantValue = merchantParam == null ? merchantIds.get(0) : merchantParam;
                try {
                    getIntent().putExtra("merchant_id", Long.parseLong(merchantValue));
                } catch (Exception e2) {
                    getIntent().putExtra("merchant_seo", merchantValue);
                }
                getIntent().putExtra("merchant", merchantValue);
            }
            if (minRating != null) {
                float valueOf = Float.parseFloat(minRating);
                getIntent().putExtra("min_rating", valueOf);
            }
            if (wineYears != null && !wineYears.isEmpty()) {
                ArrayList<Integer> list5 = new ArrayList<>(wineYears.size());
                for (String str10 : wineYears) {
                    list5.add(Integer.valueOf(Integer.parseInt(str10)));
                }
                getIntent().putExtra("wine_years", list5);
            }
            if (wsa != null) {
                getIntent().putExtra("wsa", Boolean.parseBoolean(wsa));
            }
            if (wsaYear != null) {
                getIntent().putExtra("wsa_year", Integer.parseInt(wsaYear));
            }
            if (naturalOnly != null) {
                getIntent().putExtra("natural", Boolean.parseBoolean(naturalOnly));
            }
            if (priceMin != null) {
                float valueOf2 = Float.parseFloat(priceMin);
                getIntent().putExtra("price_min", valueOf2);
            }
            if (priceMax != null) {
                float valueOf3 = Float.parseFloat(priceMax);
                getIntent().putExtra("price_max", valueOf3);
            }
            // An unknown currency code is only logged, and the rest of the link is still applied.
            if (currencyCode != null) {
                try {
                    Currency instance = Currency.getInstance(currencyCode);
                    getIntent().putExtra("currency", instance);
                } catch (IllegalArgumentException e3) {
                    Log.e("ExploreResultsActivity", "cannot parse currency", e3);
                }
            }
            // Maps "1" to true. Boolean.valueOf gives true only for "true" in any letter case, so
            // "0" or "yes" become false.
            if (vcOnly != null) {
                String vcValue = "1".equals(vcOnly) ? "true" : vcOnly;
                getIntent().putExtra("vc_only", Boolean.valueOf(vcValue).booleanValue());
            }
            if (merchantType != null) {
                getIntent().putExtra("merchant_type", merchantType);
            }
            try {
                // The merchant type is lowercased with the device locale and matched against the
                // PriceAvailabilityType names. An unknown name throws inside the try and leaves
                // the offer extra unset.
                if (merchantType != null && PriceAvailabilityType.xdo == PriceAvailabilityType.valueOf(merchantType.toLowerCase(Locale.getDefault()))) {
                    getIntent().putExtra("offer", true);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Parses a bare query string by adding a fixed explore URL in front of it. Each "[]" is first
     * encoded as "%5B%5D", for example "ws[]=1&ws[]=2" becomes "ws%5B%5D=1&ws%5B%5D=2". Android's
     * Uri encodes the key it is asked for the same way before matching, so
     * getQueryParameters("ws[]") finds both values.
     */
    public static Uri buildExploreUri(String exploreQuery) throws UnsupportedEncodingException {
        return Uri.parse("https://www.soltator.com/explore?" + exploreQuery.replace("[]", URLEncoder.encode("[]", "UTF-8")));
    }

    /**
     * Builds the "N wines" plural text from resultCount, with a count of 1 choosing the singular
     * form. It sets that text as both the toolbar subtitle and the title view. Every TextView
     * child of the toolbar is then set to ellipsize in the middle, so long merchant or type titles
     * keep both ends visible.
     */
    public final void updateTitleSubtitle() {
        String subtitle = getResources().getQuantityString(R.plurals.wine_plural, this.resultCount, Integer.valueOf(this.resultCount));
        ((Toolbar) this.binding.toolbar).setSubtitle(subtitle);
        this.binding.titleView.setText(subtitle);
        ViewUtils.setActionBarTypeface(this, (Toolbar) this.binding.toolbar);
        for (int i = 0; i < ((Toolbar) this.binding.toolbar).getChildCount(); i++) {
            View view = ((Toolbar) this.binding.toolbar).getChildAt(i);
            if (view instanceof TextView) {
                TextView title2 = (TextView) view;
                title2.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
        }
    }

    /**
     * Picks the header. A large title and image appear only when main_filter is STYLE, TYPE or
     * FOOD and the matching list holds exactly one id. Otherwise the app bar is collapsed and the
     * title is built from the selected types or a generic string. The local named subtitle holds
     * an image location, not text.
     */
    public final void updateHeader() {
        String title;
        String subtitle = null;
        String title2 = null;
        MainFilter filter = null;
        List<Long> useStyles = null;
        List<WineType> useTypes = null;
        List<Long> useFoods = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("main_filter")) {
                filter = (MainFilter) extras.getSerializable("main_filter");
            }
            if (extras.containsKey("styles")) {
                useStyles = (List<Long>) extras.getSerializable("styles");
            }
            if (extras.containsKey("types")) {
                useTypes = (List<WineType>) extras.getSerializable("types");
            }
            if (extras.containsKey("foods")) {
                useFoods = (List<Long>) extras.getSerializable("foods");
            }
        }
        if (filter != null) {
            // For a single style, the style's background image is preferred, and the wine image of
            // its local region is the fallback. A style missing from the database gives a null
            // title, which leads to the plain header.
            if (MainFilter.STYLE.equals(filter) && (useStyles != null ? useStyles.size() : 0) == 1) {
                WineStyle style = DatabaseHelper.getWineStyleDao2().load(useStyles.get(0));
                String title3 = style == null ? null : style.getName();
                if (style != null && style.getBackgroundImage() != null && style.getBackgroundImage().getLocation() != null) {
                    subtitle = style.getBackgroundImage().getLocation();
                    title2 = title3;
                } else if (style == null || style.getLocal_region() == null || style.getLocal_region().getWineImage() == null) {
                    title2 = title3;
                } else {
                    subtitle = style.getLocal_region().getWineImage().getLocation();
                    title2 = title3;
                }
            } else if (MainFilter.TYPE.equals(filter) && (useTypes != null ? useTypes.size() : 0) == 1) {
                WineType wineType = useTypes.get(0);
                String title4 = WineTypeUtils.getLocalizedName(wineType, getResources());
                // The type's number is the key of the stored wine type row, whose background image
                // is used when there is one.
                com.soltator.databasemanager.vivinomodels.WineType dbWineType = DatabaseHelper.getWineTypeDao2().load(Long.valueOf(wineType.number()));
                subtitle = (dbWineType == null || dbWineType.getBackgroundImage() == null) ? null : dbWineType.getBackgroundImage().getLocation();
                title2 = title4;
            } else if (MainFilter.FOOD.equals(filter) && (useFoods != null ? useFoods.size() : 0) == 1) {
                Food useFood = DatabaseHelper.getFoodDao2().load(useFoods.get(0));
                String title5 = useFood == null ? null : useFood.getName();
                if (useFood != null && useFood.getBackgroundImage() != null) {
                    subtitle = useFood.getBackgroundImage().getLocation();
                    title2 = title5;
                } else {
                    title2 = title5;
                }
            }
        }
        ((ImageView) this.binding.imageView).setVisibility(8);
        if (title2 != null) {
            setTitleText(title2);
            if (subtitle != null) {
                RequestCreator request = Picasso.get().load(UrlUtils.toHttpsUrl(subtitle));
                request.noFade();
                request.centerCrop();
                request.into((ImageView) this.binding.imageView, null);
                ((ImageView) this.binding.imageView).setVisibility(0);
            }
            // Nested scrolling is turned on only with the large header, so the list can collapse
            // and expand the app bar. Without it the app bar stays collapsed.
            ViewCompat.setNestedScrollingEnabled((RecyclerView) this.binding.contentView, true);
        } else {
            ((AppBarLayout) this.binding.secondaryView).setExpanded(false);
            ViewCompat.setNestedScrollingEnabled((RecyclerView) this.binding.contentView, false);
            // The title lists the selected type names joined by ", ", for example two types give
            // "Red, White" in the user's language. With no types extra, the generic search results
            // string is used.
            if (getIntent().hasExtra("types")) {
                if (!TextUtils.isEmpty("")) {
                    title = ", ";
                } else {
                    title = "";
                }
                List<WineType> selectedTypes = (List<WineType>) getIntent().getSerializableExtra("types");
                StringBuilder builder = new StringBuilder(title);
                int index = 0;
                for (WineType wineType2 : selectedTypes) {
                    builder.append(WineTypeUtils.getLocalizedName(wineType2, getResources()));
                    index++;
                    if (index < selectedTypes.size()) {
                        builder.append(", ");
                    }
                }
                title = builder.toString();
            } else {
                title = getString(R.string.search_results);
            }
            setTitleText(title);
        }
        // Offer mode replaces whatever title was chosen above. The plural subtitle is then
        // reapplied last.
        if (this.offerOnly) {
            setTitleText(getString(R.string.offers));
        }
        updateTitleSubtitle();
    }

    /**
     * When merchantKey is set, the argument is ignored and the merchant's name is shown instead.
     * The name comes from the database, loaded once by merchantId, and an empty title is shown
     * until it is known. The same text goes to the toolbar, the action bar and the subtitle view.
     */
    public final void setTitleText(String str) {
        String sb;
        if (this.merchantKey != null) {
            if (this.merchantId != null) {
                if (this.merchant == null) {
                    this.merchant = DatabaseHelper.getMerchantDao2().load(this.merchantId);
                }
                if (this.merchant == null || TextUtils.isEmpty(this.merchant.getName())) {
                    sb = "";
                } else {
                    sb = this.merchant.getName();
                }
            } else {
                sb = "";
            }
        } else {
            sb = str;
        }
        ((Toolbar) this.binding.toolbar).setTitle(sb);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(sb);
        }
        this.binding.subtitleView.setText(sb);
    }

    @Override
    public final int getSelectedNumberOfItems(FilterCategory type) {
        Bundle extras = getIntent().getExtras();
        int numberOfItems = 0;
        if (extras != null && type != null) {
            // cases are the ordinals of the filter category
            switch (type.ordinal()) {
                case 0: {
                    if (extras.containsKey("types")) {
                        ArrayList selected = (ArrayList) extras.getSerializable("types");
                        if (selected != null) {
                            return selected.size();
                        }
                    }
                    break;
                }
                case 1: {
                    if (extras.containsKey("countries")) {
                        ArrayList selected = (ArrayList) extras.getSerializable("countries");
                        if (selected != null) {
                            return selected.size();
                        }
                    }
                    break;
                }
                case 2: {
                    if (extras.containsKey("grapes")) {
                        ArrayList selected = (ArrayList) extras.getSerializable("grapes");
                        if (selected != null) {
                            return selected.size();
                        }
                    }
                    break;
                }
                case 3: {
                    if (extras.containsKey("styles")) {
                        ArrayList selected = (ArrayList) extras.getSerializable("styles");
                        if (selected != null) {
                            return selected.size();
                        }
                    }
                    break;
                }
                case 4: {
                    if (extras.containsKey("we_search")) {
                        WineExplorerSearch search = (WineExplorerSearch) extras.getSerializable("we_search");
                        // Gives 0 to 5, one for each structure dimension that has a range in the
                        // we_search object.
                        return (search.getAcidity() != null ? 1 : 0) + (search.getFizziness() != null ? 1 : 0) + (search.getIntensity() != null ? 1 : 0) + (search.getSweetness() != null ? 1 : 0) + (search.getTannin() != null ? 1 : 0);
                    }
                    break;
                }
                case 5: {
                    if (extras.containsKey("regions")) {
                        ArrayList selected = (ArrayList) extras.getSerializable("regions");
                        if (selected != null) {
                            return selected.size();
                        }
                    }
                    break;
                }
                case 6: {
                    if (extras.containsKey("bottle_size_ids")) {
                        ArrayList selected = (ArrayList) extras.getSerializable("bottle_size_ids");
                        if (selected != null) {
                            return selected.size();
                        }
                    }
                    break;
                }
                // Gives 0 to 2: one for wsa being true and one for natural being true. A stored
                // false or null adds nothing.
                case 8: {
                    if (extras.containsKey("wsa")) {
                        Boolean wsa = (Boolean) extras.getSerializable("wsa");
                        if (Boolean.TRUE.equals(wsa)) {
                            numberOfItems = 1;
                        }
                    }
                    if (extras.containsKey("natural")) {
                        Boolean natural = (Boolean) extras.getSerializable("natural");
                        if (Boolean.TRUE.equals(natural)) {
                            numberOfItems++;
                        }
                    }
                    return numberOfItems;
                }
                case 9: {
                    if (extras.containsKey("wine_years")) {
                        ArrayList selected = (ArrayList) extras.getSerializable("wine_years");
                        if (selected != null) {
                            return selected.size();
                        }
                    }
                    break;
                }
                case 10: {
                    if (extras.containsKey("foods")) {
                        ArrayList selected = (ArrayList) extras.getSerializable("foods");
                        if (selected != null) {
                            return selected.size();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return 0;
    }

    @Override
    public final void loadNextPage(long currentPage) {
        synchronized (this) {
            this.pageLoader.executor.shutdownNow();
            this.pageLoader = new SingleThreadExecutor();
            ExploreResultsAdapter adapter = this.adapter;
            synchronized (adapter) {
                // The loading footer is inserted only when it was not already showing, so repeated
                // calls do not announce the same row twice.
                boolean wasLoading = adapter.loadingFooter;
                adapter.loadingFooter = true;
                if (!wasLoading) {
                    adapter.notifyItemInserted(adapter.getItemCount() - adapter.getFooterCount());
                }
            }
            // Facets are cleared so that onResume does not post facets from the previous request
            // again. ExploreResultsLoader gets this activity and the page number.
            this.facets = null;
            this.pageLoader.execute(new ExploreResultsLoader(this, currentPage));
        }
    }

    @Override
    public final void handleJsonResponse(JSONObject response, boolean append) {
    }

    @Override
    public final void onItemClicked(FilterKey filterKey) {
        analytics.trackEvent(EventTracker.EventName.FULL_FILTERS_LIST_BUTTON_FILTER_VALUE, "Event type", filterKey.required ? "Select" : "Unselect", "Filter", filterKey.group.name(), "Value", SearchFilterAdapter.getLabel(filterKey, getResources()));
        WineExplorerSearch search = (WineExplorerSearch) getIntent().getSerializableExtra("we_search");
        Bundle args = getExtrasBundle();
        // cases are the ordinals of the filter key's type
        switch (filterKey.filterType.ordinal()) {
            case 1: {
                ArrayList<String> countries = new ArrayList<>();
                if (args.containsKey("countries")) {
                    countries = args.getStringArrayList("countries");
                }
                if (filterKey.required && !countries.contains(filterKey.value)) {
                    countries.add(filterKey.value);
                } else if (!filterKey.required && countries.contains(filterKey.value)) {
                    countries.remove(filterKey.value);
                    filterKey.active = true;
                }
                getIntent().putExtra("countries", countries);
                break;
            }
            case 2: {
                ArrayList<Long> grapeIds = new ArrayList<>();
                if (args.containsKey("grapes")) {
                    grapeIds = (ArrayList) args.getSerializable("grapes");
                }
                Long grapeId = Long.valueOf(filterKey.value);
                toggleFilterId(grapeId, grapeIds, filterKey);
                getIntent().putExtra("grapes", grapeIds);
                if (filterKey.required) {
                    // Signals are sent only on selection, carrying the grape id.
                    SignalInput input = new SignalInput(SignalType.Name.UWP_GRAPE_LOOKUP, grapeId);
                    SendSignalWorker.enqueueSignal(this, input);
                }
                break;
            }
            case 3: {
                ArrayList<Long> foodIds = new ArrayList<>();
                if (args.containsKey("foods")) {
                    foodIds = (ArrayList) args.getSerializable("foods");
                }
                Long foodId = Long.valueOf(filterKey.value);
                toggleFilterId(foodId, foodIds, filterKey);
                getIntent().putExtra("foods", foodIds);
                break;
            }
            case 4: {
                ArrayList<WineType> types = new ArrayList<>();
                if (args.containsKey("types")) {
                    types = (ArrayList) args.getSerializable("types");
                }
                WineType wineType = WineType.get(Integer.valueOf(filterKey.value));
                if (filterKey.required && !types.contains(wineType)) {
                    types.add(wineType);
                } else if (!filterKey.required && types.contains(wineType)) {
                    types.remove(wineType);
                    filterKey.active = true;
                }
                getIntent().putExtra("types", types);
                break;
            }
            case 5: {
                ArrayList<Long> styleIds = new ArrayList<>();
                if (args.containsKey("styles")) {
                    styleIds = (ArrayList) args.getSerializable("styles");
                }
                Long styleId = Long.valueOf(filterKey.value);
                toggleFilterId(styleId, styleIds, filterKey);
                getIntent().putExtra("styles", styleIds);
                if (filterKey.required) {
                    SignalInput input = new SignalInput(SignalType.Name.UWP_STYLE_LOOKUP, styleId);
                    SendSignalWorker.enqueueSignal(this, input);
                }
                break;
            }
            case 6: {
                ArrayList<Long> regionIds = new ArrayList<>();
                if (args.containsKey("regions")) {
                    regionIds = (ArrayList) args.getSerializable("regions");
                }
                Long regionId = Long.valueOf(filterKey.value);
                toggleFilterId(regionId, regionIds, filterKey);
                getIntent().putExtra("regions", regionIds);
                if (filterKey.required) {
                    SignalInput input = new SignalInput(SignalType.Name.UWP_REGION_LOOKUP, regionId);
                    SendSignalWorker.enqueueSignal(this, input);
                }
                break;
            }
            case 7: {
                ArrayList<Long> bottleSizeIds = new ArrayList<>();
                if (args.containsKey("bottle_size_ids")) {
                    bottleSizeIds = (ArrayList) args.getSerializable("bottle_size_ids");
                }
                Long bottleSizeId = Long.valueOf(filterKey.value);
                toggleFilterId(bottleSizeId, bottleSizeIds, filterKey);
                getIntent().putExtra("bottle_size_ids", bottleSizeIds);
                break;
            }
            case 8:
                // The structure dimension branch runs only when we_search exists in the extras, so
                // the search object read from the Intent is taken to be present there.
                if (filterKey.required) {
                    if (args.containsKey("we_search")) {
                        if (StructureDimension.ACIDITY.name().equals(filterKey.value)) {
                            if (this.pairsByDimension.containsKey(filterKey.value)) {
                                search.setAcidity(this.pairsByDimension.get(filterKey.value));
                            } else {
                                search.setAcidity(null);
                            }
                        } else if (StructureDimension.INTENSITY.name().equals(filterKey.value)) {
                            if (this.pairsByDimension.containsKey(filterKey.value)) {
                                search.setIntensity(this.pairsByDimension.get(filterKey.value));
                            } else {
                                search.setIntensity(null);
                            }
                        } else if (StructureDimension.FIZZINESS.name().equals(filterKey.value)) {
                            if (this.pairsByDimension.containsKey(filterKey.value)) {
                                search.setFizziness(this.pairsByDimension.get(filterKey.value));
                            } else {
                                search.setFizziness(null);
                            }
                        } else if (StructureDimension.SWEETNESS.name().equals(filterKey.value)) {
                            if (this.pairsByDimension.containsKey(filterKey.value)) {
                                search.setSweetness(this.pairsByDimension.get(filterKey.value));
                            } else {
                                search.setSweetness(null);
                            }
                        } else if (StructureDimension.TANNIN.name().equals(filterKey.value)) {
                            if (this.pairsByDimension.containsKey(filterKey.value)) {
                                search.setTannin(this.pairsByDimension.get(filterKey.value));
                            } else {
                                search.setTannin(null);
                            }
                        }
                        getIntent().putExtra("we_search", search);
                    }
                } else {
                    filterKey.active = true;
                    if (args.containsKey("we_search")) {
                        if (StructureDimension.ACIDITY.name().equals(filterKey.value)) {
                            this.pairsByDimension.put(filterKey.value, search.getAcidity());
                            search.setAcidity(null);
                        } else if (StructureDimension.INTENSITY.name().equals(filterKey.value)) {
                            this.pairsByDimension.put(filterKey.value, search.getIntensity());
                            search.setIntensity(null);
                        } else if (StructureDimension.FIZZINESS.name().equals(filterKey.value)) {
                            this.pairsByDimension.put(filterKey.value, search.getFizziness());
                            search.setFizziness(null);
                        } else if (StructureDimension.SWEETNESS.name().equals(filterKey.value)) {
                            this.pairsByDimension.put(filterKey.value, search.getSweetness());
                            search.setSweetness(null);
                        } else if (StructureDimension.TANNIN.name().equals(filterKey.value)) {
                            this.pairsByDimension.put(filterKey.value, search.getTannin());
                            search.setTannin(null);
                        }
                        getIntent().putExtra("we_search", search);
                    }
                }
                break;
            case 9: {
                ArrayList<Integer> years = new ArrayList<>();
                if (args.containsKey("wine_years")) {
                    years = (ArrayList) args.getSerializable("wine_years");
                }
                Integer year = Integer.valueOf(filterKey.value);
                if (filterKey.required && !years.contains(year)) {
                    years.add(year);
                } else if (!filterKey.required && years.contains(year)) {
                    years.remove(year);
                    filterKey.active = true;
                }
                getIntent().putExtra("wine_years", years);
                break;
            }
            case 10:
                // Unlike onItemsSelected, wsa is always written, as false when unselected, instead
                // of being removed.
                getIntent().putExtra("wsa", filterKey.required);
                if (search != null) {
                    search.setWsa(filterKey.required);
                }
                filterKey.active = !filterKey.required;
                break;
            case 11: {
                Integer valueOf3 = null;
                // The year extra is removed on unselect. The wsa extra is written only when a
                // search object exists, as true on selection and null on unselect.
                if (filterKey.required) {
                    valueOf3 = Integer.valueOf(Integer.parseInt(filterKey.value));
                    getIntent().putExtra("wsa_year", valueOf3.intValue());
                } else {
                    getIntent().removeExtra("wsa_year");
                }
                if (search != null) {
                    search.setWsa_year(filterKey.required ? Integer.valueOf(Integer.parseInt(filterKey.value)) : null);
                    search.setWsa(filterKey.required ? Boolean.TRUE : null);
                    getIntent().putExtra("wsa", filterKey.required ? Boolean.TRUE : null);
                }
                filterKey.active = !filterKey.required;
                break;
            }
            case 12:
                // natural is always written, as false when unselected.
                getIntent().putExtra("natural", filterKey.required);
                if (search != null) {
                    search.setNatural(filterKey.required);
                }
                filterKey.active = !filterKey.required;
                break;
            default:
                break;
        }
        if (filterKey.active) {
            ArrayList<FilterKey> previousFilters = new ArrayList<>();
            if (args.containsKey("previous_filters")) {
                previousFilters = (ArrayList) args.getSerializable("previous_filters");
            }
            if (!previousFilters.contains(filterKey)) {
                previousFilters.add(filterKey);
                getIntent().putExtra("previous_filters", previousFilters);
            }
        }
        reloadResults(false);
        this.adapter.updateTabBadge(filterKey.group);
    }

    @Override
    public final void onBackPressed() {
        EventBus.getDefault().removeStickyEvent(FacetsEvent.class);
        super.onBackPressed();
    }

    @Override
    public final void onClick(View view, FilterCategory selectedFilterType) {
        analytics.trackEvent(EventTracker.EventName.EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, "Filter", selectedFilterType.name(), "Number of results", this.resultCount);
        Intent intent = new Intent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getSerializable("we_search") instanceof WineExplorerSearch) {
                WineExplorerSearch newSearch = (WineExplorerSearch) extras.getSerializable("we_search");
                if (this.exploreRequest != null) {
                    newSearch.setPrice_range_minimum(this.exploreRequest.minPrice);
                    newSearch.setPrice_range_maximum(this.exploreRequest.maxPrice);
                    extras.putSerializable("we_search", newSearch);
                }
            }
            intent.putExtras(extras);
        }
        intent.setClassName(getPackageName(), "com.soltator.activities.FilterSelectActivity");
        intent.putExtra("merchant_id", this.merchantId);
        intent.putExtra("ARG_SELECTED_FILTER_TYPE", selectedFilterType);
        intent.putExtra("ARG_EXPLORE_REQUEST_MODEL", this.exploreRequest);
        intent.putExtra("ARG_RESULT_COUNT", this.resultCount);
        intent.putExtra("ARG_IS_NEW_DEFAULT_SORTING_BEST_PICKS", this.bestPicksSorting);
        copyFilterExtras(intent);
        Bundle transition = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, getString(R.string.activity_filter_select_transition_name)).toBundle();
        startActivity(intent, transition);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        reloadResults(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            EventBus.getDefault().removeStickyEvent(FacetsEvent.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!(item.getItemId() == R.id.action_menu_shopping_cart || item.getItemId() == R.id.action_notifications)) {
                menu.findItem(item.getItemId()).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ExploreResultsAdapter resultsAdapter = this.adapter;
        if (resultsAdapter != null) {
            if (resultsAdapter.headerHolder != null && resultsAdapter.headerHolder.filterTabs != null) {
                for (int i = 0; i < resultsAdapter.headerHolder.filterTabs.getTabCount(); i++) {
                    TabLayout.Tab tab = resultsAdapter.headerHolder.filterTabs.getTabAt(i);
                    FilterCategory category = (FilterCategory) tab.getTag();
                    ExploreResultsAdapter.updateFilterBadge(resultsAdapter.filterHelper.getSelectedNumberOfItems(category), tab);
                }
            }
            this.resumeTasks.post(new androidx.activity.b_2(this, 15));
        }
        if (this.facets != null && EventBus.getDefault().getStickyEvent(FacetsEvent.class) == null) {
            EventBus.getDefault().postSticky(new FacetsEvent(this.facets, true));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("app_bar_collapsed", !this.appBarExpanded);
        this.pagingHelper.onSaveInstanceState(outState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_explore_results, null, false);
        int i = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            i = R.id.filter_image;
            ImageView filterImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.filter_image);
            if (filterImageView != null) {
                i = R.id.listView;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.listView);
                if (listView != null) {
                    i = R.id.subtitle;
                    TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                    if (subtitleTextView != null) {
                        i = com.facebook.R.id.title;
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, com.facebook.R.id.title);
                        if (titleTextView != null) {
                            i = R.id.toning;
                            View toningView = ViewBindings.findChildViewById(rootView, R.id.toning);
                            if (toningView != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    this.binding = new ShimmerCardBinding((CoordinatorLayout) rootView, appBar, filterImageView, listView, subtitleTextView, titleTextView, toningView, toolbar);
                                    setContentView((View) rootView);
                                    // Deep link parse errors of the caught kinds, including number
                                    // format errors, are logged and close the screen. A link with
                                    // no query sends the user to MainActivity.
                                    if (getIntent().getData() != null) {
                                        try {
                                            parseDeepLink();
                                        } catch (IllegalArgumentException | DataFormatException | UnsupportedEncodingException e) {
                                            Log.e("ExploreResultsActivity", "error loading uri: " + getIntent().getData().toString(), e);
                                            supportFinishAfterTransition();
                                            return;
                                        } catch (MissingQueryException missingQuery) {
                                            Intent intent = new Intent(this, MainActivity.class);
                                            intent.putExtra("show_tab", 2);
                                            startActivity(intent);
                                            supportFinishAfterTransition();
                                            return;
                                        }
                                    }
                                    // getExtras returns a copy, so ids added to this Bundle below
                                    // are read only from it; a numeric merchant id is also written
                                    // to the Intent so that reloads keep the merchant scope.
                                    Bundle extras = getIntent().getExtras();
                                    if (extras != null) {
                                        // A "merchant" extra from a link is used as merchant_id
                                        // when it is numeric and none is set yet, and as
                                        // merchant_seo otherwise. Example: "42" gives merchant_id
                                        // 42 and "some-shop" gives merchant_seo "some-shop".
                                        if (extras.containsKey("merchant")) {
                                            String value = getIntent().getStringExtra("merchant");
                                            if (value != null) {
                                                Long merchantId = null;
                                                try {
                                                    merchantId = Long.parseLong(value);
                                                } catch (Exception ignored) {
                                                }
                                                if (!extras.containsKey("merchant_id") && merchantId != null) {
                                                    extras.putLong("merchant_id", Long.parseLong(value));
                                                    getIntent().putExtra("merchant_id", Long.parseLong(value));
                                                } else if (!extras.containsKey("merchant_seo") && merchantId == null) {
                                                    extras.putString("merchant_seo", value);
                                                }
                                            }
                                        }
                                        if (extras.containsKey("merchant_id")) {
                                            this.merchantId = extras.getLong("merchant_id", 0L);
                                        }
                                        if (extras.containsKey("facet_merchant_ids")) {
                                            this.facetMerchantId = extras.getLong("facet_merchant_ids", 0L);
                                        }
                                        if (extras.containsKey("offer")) {
                                            this.offerOnly = extras.getBoolean("offer");
                                        }
                                        if (extras.containsKey("ARG_SELECTED_FILTER_TYPE")) {
                                            this.selectedFilterType = (FilterCategory) getIntent().getSerializableExtra("ARG_SELECTED_FILTER_TYPE");
                                        }
                                        FilterCategory openFilterType = (FilterCategory) extras.getSerializable("ARG_OPEN_FILTER_TYPE");
                                        setSupportActionBar((Toolbar) this.binding.toolbar);
                                        String merchantSeo = extras.getString("merchant_seo");
                                        // merchantKey prefers the numeric id, so an SEO key counts
                                        // only when there is no id.
                                        this.merchantKey = this.merchantId != null ? String.valueOf(this.merchantId) : merchantSeo;
                                        ActionBar supportActionBar = getSupportActionBar();
                                        if (supportActionBar != null) {
                                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                                            supportActionBar.setHomeButtonEnabled(true);
                                        }
                                        float minPrice = getIntent().getFloatExtra("price_min", 0.0f);
                                        float maxPrice = getIntent().getFloatExtra("price_max", 0.0f);
                                        PriceRange priceRange = FilterBuilder.getPriceRange(false);
                                        // A price bound of 0 also stands for a missing extra. When
                                        // both bounds are 0, the PriceRange defaults are used.
                                        // They are written back to the Intent only for
                                        // merchant-scoped searches, while other searches pass them
                                        // to the adapter alone.
                                        if (priceRange != null && minPrice == 0.0f && maxPrice == 0.0f) {
                                            minPrice = priceRange.defaults.minimum;
                                            maxPrice = priceRange.defaults.maximum;
                                            if (this.merchantKey != null) {
                                                getIntent().putExtra("price_min", minPrice);
                                                getIntent().putExtra("price_max", maxPrice);
                                            }
                                        }
                                        if ("single_note".equals(config.getString("flavors_on_explore"))) {
                                            this.singleNoteFlavors = true;
                                        } else if ("notes_row".equals(config.getString("flavors_on_explore"))) {
                                            this.notesRowFlavors = true;
                                        }
                                        this.mostDiscountedSorting = "on".equals(config.getString("default_sorting_most_discounted_user"));
                                        this.bestPicksSorting = "on".equals(config.getString("new_default_sorting_best_picks"));
                                        ((RecyclerView) this.binding.contentView).setHasFixedSize(true);
                                        ((RecyclerView) this.binding.contentView).addItemDecoration(new SpacingItemDecoration(this, 24));
                                        ((RecyclerView) this.binding.contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                // Hides the keyboard whenever the scroll state
                                                // changes. getCurrentFocus may be null, and any
                                                // exception from this is swallowed.
                                                try {
                                                    ((InputMethodManager) ExploreResultsActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(ExploreResultsActivity.this.getCurrentFocus().getWindowToken(), 2);
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                        boolean singleCell;
                                        // A single-cell layout is used unless at least one style
                                        // is selected. A missing or empty styles list both give
                                        // true.
                                        if (extras.containsKey("styles")) {
                                            List styles = (List) extras.get("styles");
                                            singleCell = (styles != null ? styles.size() : 0) == 0;
                                        } else {
                                            singleCell = true;
                                        }
                                        this.adapter = new ExploreResultsAdapter(this, singleCell, this, this, minPrice, maxPrice, getExtrasBundle(), BandSource.EXPLORE_RESULTS_ACTIVITY, this.mostDiscountedSorting, this.bestPicksSorting);
                                        this.adapter.showOnlinePrice = true;
                                        this.adapter.showDiscountedFrom = this.offerOnly;
                                        this.adapter.highlightMode = this.offerOnly;
                                        this.adapter.merchantId = this.merchantId;
                                        this.adapter.selectionMode = true;
                                        // An explicit order from the deep link is used when
                                        // present; otherwise the adapter's default, based on
                                        // popularity and impression tracking, applies.
                                        this.adapter.sortData = ExploreResultsSortData.getExploreResultsSortData(this.orderBy, this.order, ExploreResultsSortData.getDefaultSorting(this.adapter.sortByPopularity, this.adapter.trackImpressions));
                                        this.adapter.flavorNotesEnabled = this.singleNoteFlavors;
                                        this.adapter.pairingsEnabled = this.notesRowFlavors;
                                        ((RecyclerView) this.binding.contentView).setAdapter(this.adapter);
                                        this.pagingHelper = new PagingScrollHelper(this, savedInstanceState);
                                        // Pages hold 50 results each, and the helper is added as a
                                        // scroll listener so it can request the next page.
                                        this.pagingHelper.setPageSize(50);
                                        ((RecyclerView) this.binding.contentView).addOnScrollListener(this.pagingHelper);
                                        ((RecyclerView) this.binding.contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                                            @Override
                                            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                                                ExploreResultsAdapter resultsAdapter = ExploreResultsActivity.this.adapter;
                                                boolean hasVintages;
                                                synchronized (resultsAdapter) {
                                                    hasVintages = !resultsAdapter.vintages.isEmpty();
                                                }
                                                if (!hasVintages) {
                                                    return;
                                                }
                                                try {
                                                    if (scrollState == 0 && view.getLayoutManager() instanceof LinearLayoutManager) {
                                                        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                                                        int first = layoutManager.findFirstVisibleItemPosition();
                                                        int last = layoutManager.findLastVisibleItemPosition();
                                                        ExploreResultsActivity.this.loadVisibleVintages(first, last);
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        });
                                        // A fresh start loads page 0 and may open the filter
                                        // screen right away, using the selected category or else
                                        // ARG_OPEN_FILTER_TYPE. A restored instance loads no page
                                        // here and only collapses the app bar again if it was
                                        // collapsed.
                                        if (savedInstanceState == null) {
                                            loadNextPage(0L);
                                            FilterCategory missingFilterType = this.selectedFilterType;
                                            if (missingFilterType == null) {
                                                missingFilterType = openFilterType;
                                            }
                                            if (missingFilterType != null) {
                                                Intent filterActivity = new Intent();
                                                filterActivity.setClassName(getPackageName(), "com.soltator.activities.FilterSelectActivity");
                                                filterActivity.putExtra("merchant_id", this.merchantId);
                                                filterActivity.putExtra("ARG_SELECTED_FILTER_TYPE", missingFilterType);
                                                filterActivity.putExtra("ARG_EXPLORE_REQUEST_MODEL", this.exploreRequest);
                                                filterActivity.putExtra("ARG_RESULT_COUNT", this.resultCount);
                                                filterActivity.putExtra("ARG_IS_NEW_DEFAULT_SORTING_BEST_PICKS", this.bestPicksSorting);
                                                copyFilterExtras(filterActivity);
                                                startActivity(filterActivity);
                                            }
                                        } else if (savedInstanceState.getBoolean("app_bar_collapsed")) {
                                            this.appBarExpanded = false;
                                            ((AppBarLayout) this.binding.secondaryView).setExpanded(false);
                                        }
                                        updateHeader();
                                        ((AppBarLayout) this.binding.secondaryView).addOnOffsetChangedListener(new AppBarOffsetListener(this, 0));
                                        if (this.merchantKey != null) {
                                            // Fetches the merchant by id or SEO key. On failure,
                                            // the header is bound from whatever merchant row is in
                                            // the database for merchantId.
                                            android.support.v4.media.c_2.e().getMerchant(this.merchantKey).enqueue(new Callback<MerchantBackend>() {
                                                @Override
                                                public void onFailure(Call<MerchantBackend> call, Throwable throwable) {
                                                    ExploreResultsActivity.this.merchant = DatabaseHelper.getMerchantDao2().load(ExploreResultsActivity.this.merchantId);
                                                    ExploreResultsActivity.this.adapter.bindMerchantHeader(ExploreResultsActivity.this.merchant);
                                                    ExploreResultsActivity.this.setTitleText("");
                                                }

                                                @Override
                                                public void onResponse(Call<MerchantBackend> call, Response<MerchantBackend> apiResponse) {
                                                    // A finishing activity ignores the answer. When the
                                                    // link held only an SEO key, the backend id becomes
                                                    // merchantId, is stored on the Intent, and triggers
                                                    // a reload scoped to that merchant.
                                                    if (!ExploreResultsActivity.this.isFinishing()) {
                                                        if (apiResponse.isSuccessful()) {
                                                            MerchantBackend merchantBackend = apiResponse.body();
                                                            if (ExploreResultsActivity.this.merchantId == null) {
                                                                ExploreResultsActivity.this.merchantId = merchantBackend.getId();
                                                                ExploreResultsActivity.this.getIntent().putExtra("merchant_id", ExploreResultsActivity.this.merchantId);
                                                                ExploreResultsActivity.this.adapter.merchantId = ExploreResultsActivity.this.merchantId;
                                                                ExploreResultsActivity.this.resumeTasks.post(new androidx.activity.b_2(ExploreResultsActivity.this, 16));
                                                                ExploreResultsActivity.this.reloadResults(false);
                                                            }
                                                            // The merchant is saved to the database and
                                                            // detached, and then loaded again, so the header
                                                            // binds a fresh row.
                                                            MerchantUtils.saveMerchant(merchantBackend);
                                                            DatabaseHelper.getMerchantDao2().detach(merchantBackend);
                                                        }
                                                        ExploreResultsActivity.this.merchant = DatabaseHelper.getMerchantDao2().load(ExploreResultsActivity.this.merchantId);
                                                        ExploreResultsActivity.this.adapter.bindMerchantHeader(ExploreResultsActivity.this.merchant);
                                                        ExploreResultsActivity.this.setTitleText("");
                                                    }
                                                }
                                            });
                                        }
                                        return;
                                    }
                                    // Reached only when the Intent has no extras at all, which
                                    // closes the screen.
                                    supportFinishAfterTransition();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // Stops the page loader thread so that a running request does not outlive the activity.
        this.pageLoader.executor.shutdownNow();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadFailedEvent(HelpfulReviewsLoadFailedEvent event) {
        int position = this.adapter.findPosition(event.reviewId);
        if (position > 0 && !this.adapter.skippedIds.contains(Long.valueOf(event.reviewId))) {
            if (!this.adapter.skippedIds.contains(Long.valueOf(event.reviewId))) {
                this.adapter.skippedIds.add(Long.valueOf(event.reviewId));
            }
            this.adapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpfulCommunityReviewsLoadedEvent(HelpfulReviewsLoadedEvent event) {
        int position = this.adapter.findPosition(event.reviewId);
        if (position > 0 && this.adapter.reviewsById.get(event.reviewId, null) == null) {
            ReviewBackend review = event.reviews.get(0);
            this.adapter.reviewsById.put(event.reviewId, review);
            this.adapter.notifyItemChanged(position, Long.valueOf(event.reviewId));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealLoadFailedEvent(DealLoadFailedEvent event) {
        int position = this.adapter.findPosition(event.dealId);
        if (position > 0 && !this.adapter.promoSkippedIds.contains(Long.valueOf(event.dealId))) {
            if (!this.adapter.promoSkippedIds.contains(Long.valueOf(event.dealId))) {
                this.adapter.promoSkippedIds.add(Long.valueOf(event.dealId));
            }
            this.adapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealLoadedEvent(DealLoadedEvent event) {
        int position = this.adapter.findPosition(event.dealId);
        if (position > 0 && this.adapter.checkoutPricesById.get(event.dealId, null) == null) {
            LongSparseArray<CheckoutPriceBackend> priceMap = new LongSparseArray<>(1);
            priceMap.put(event.dealId, event.checkoutPrice);
            this.adapter.checkoutPricesById.putAll(priceMap);
            this.adapter.notifyItemChanged(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExploreHelper.ExploreSearchFilters event) {
        getIntent().putExtra("we_search", event.search);
        getIntent().putExtra("types", event.wineTypes);
        getIntent().putExtra("styles", event.wineStyleIds);
        getIntent().putExtra("regions", event.regionIds);
        getIntent().putExtra("bottle_size_ids", event.bottleSizeIds);
        getIntent().putExtra("countries", event.countryCodes);
        getIntent().putExtra("grapes", event.grapeIds);
        getIntent().putExtra("foods", event.foodPairingIds);
        getIntent().putExtra("wine_years", event.wineYears);
        getIntent().putExtra("wsa", event.wsa);
        getIntent().putExtra("wsa_year", event.wsaYear);
        getIntent().putExtra("natural", event.natural);
        getIntent().putExtra("previous_filters", new ArrayList());
        reloadResults(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExploreSearchEvent event) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            WineExplorerSearch search = (WineExplorerSearch) extras.getSerializable("we_search");
            if (search != null) {
                if (extras.containsKey("price_min")) {
                    search.setPrice_range_minimum(extras.getFloat("price_min", 0.0f));
                }
                if (extras.containsKey("price_max")) {
                    search.setPrice_range_maximum(extras.getFloat("price_max", 0.0f));
                }
                FilterBuilder.persistSearch(search);
                SearchEventLogger.getInstance().log(EventTracker.EventName.FULL_FILTERS_LIST_BUTTON_FIND_WINES, "Wine type", SearchEventLogger.joinList(search.getWine_types()), "Price range min", Double.valueOf((double) search.getPrice_range_minimum().floatValue()), "Price range max", Double.valueOf((double) search.getPrice_range_maximum().floatValue()), "Average rating", Float.valueOf(search.getAverage_rating() != null ? search.getAverage_rating().floatValue() : 0.0f), "Styles", SearchEventLogger.joinList(search.getWine_style_ids()), "Regions", SearchEventLogger.joinList(search.getRegion_ids()), "Grapes", SearchEventLogger.joinList(search.getGrape_ids()), "Countries", SearchEventLogger.joinList(search.getCountry_codes()), "Food pairing", SearchEventLogger.joinList(search.getFood_pairing_ids()), "Vintages", SearchEventLogger.joinList(search.getWine_years()), "WSA", Boolean.TRUE.equals(search.getWsa()), "Natural", Boolean.TRUE.equals(search.getNatural()), "Bottle size ids", SearchEventLogger.joinList(search.getBottle_size_ids()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExploreHelper.FiltersResetEvent event) {
        ExploreResultsAdapter resultsAdapter = this.adapter;
        for (int i = 0; i < resultsAdapter.headerHolder.filterTabs.getTabCount(); i++) {
            ExploreResultsAdapter.updateFilterBadge(0, resultsAdapter.headerHolder.filterTabs.getTabAt(i));
        }
    }
}
