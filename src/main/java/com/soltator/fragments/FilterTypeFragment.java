/*
 * Shows the selectable values of one filter category in a RecyclerView and lets the user toggle
 * them on a shared WineExplorerSearch. onCreateView reads the category, request model and sorting
 * flag from the arguments, and takes the search object from the FilterController that onAttach
 * stored. updateList and setItems pick and diff the rows into a FilterAdapter, while loadFacets
 * fetches per-value result counts on an AsyncTask and hands them to the adapter and the
 * controller. A chip tap mutates the search lists in place, logs an event and posts
 * ExploreSearchFilters on EventBus. This fragment receives Marker events only between onStart and
 * onStop.
 */
package com.soltator.fragments;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Response;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendSignalWorker;
import app.shopping.FilterController;
import app.shopping.FilterItemClickListener;
import app.shopping.MultiActionClickListener;

import app.analytics.EventTracker;
import app.campaign2.ExploreHelper;
import app.net.interceptors.SessionManager;
import app.search.ui.SearchFilters;

import filters.FilterCategory;

import errors.ErrorParser;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

/**
 * Fragment for one filter category; its fields are filled in onAttach and onCreateView, and
 * loadFacets, setItems and the adapter read them later.
 */
public class FilterTypeFragment extends Fragment {

    /**
     * Starting position for the header search that setItems runs before its first scroll.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Search state taken from callbacks.getWineExplorerSearch() in onCreateView; toggleFilterValue
     * edits its lists in place, and the same object is posted on EventBus after each change.
     */
    public WineExplorerSearch search;

    public ContentLoadingProgressBar loadingProgress;
    /**
     * Category this page shows, read from the "filter_type" argument; it selects which search list
     * every switch in this class reads or writes.
     */
    public FilterCategory filterType;
    /**
     * Set in onAttach only when the hosting context implements FilterController; onCreateView
     * checks it for null before reading the search object.
     */
    public FilterController callbacks;
    /**
     * At most one facet request is tracked; loadFacets and onDestroy cancel it, and onPostExecute
     * clears the reference once a result is applied.
     */
    public AsyncTask<Void, Void, Facet> facetTask;
    public RecyclerView recyclerView;
    /**
     * filterTypeValid caches ErrorParser.supportsFacets(filterType) from onCreateView and also
     * becomes the adapter's showFacetCount; showFacets switches updateList and loadFacets between
     * facet-driven rows and selection rows.
     */
    public boolean showFacets, filterTypeValid;
    /**
     * Request model from the "explore request model" argument, passed unchanged to every facet
     * query.
     */
    public SearchFilters exploreRequest;
    /**
     * Chooses ExploreHelper.searchExploreV910 over searchExplore for facet queries and is passed
     * on to ErrorParser.getFacet.
     */
    public boolean bestPicksSorting;

    /**
     * Checks whether an item's value is present in the matching list of the fragment's search,
     * comparing by the key that list stores: the WineType itself, the country code, the entity id
     * or the year. For example, a GRAPE item whose grape id is 12 is selected when the grape ids
     * are [5, 12]. A null list gives false, and any exception (null search, a value of the wrong
     * class) is swallowed and also gives false.
     */
    public static boolean isFilterSelected(FilterTypeFragment fragment, FilterSelectActivity.FilterItem item) {
        try {
            switch (item.type) {
                case TYPE:
                    List<WineType> wineTypes = fragment.search.getWine_types();
                    return wineTypes != null && wineTypes.contains(item.value);
                case COUNTRY:
                    List<String> countryCode = fragment.search.getCountry_codes();
                    return countryCode != null && countryCode.contains(((com.soltator.databasemanager.vivinomodels.Country)item.value).getCode());
                case GRAPE:
                    List<Long> grapeIds = fragment.search.getGrape_ids();
                    return grapeIds != null && grapeIds.contains(((Grape)item.value).getId());
                case PAIRING:
                    List<Long> foodIds = fragment.search.getFood_pairing_ids();
                    return foodIds != null && foodIds.contains(((Food)item.value).getId());
                case STYLE:
                    List<Long> styleIds = fragment.search.getWine_style_ids();
                    return styleIds != null && styleIds.contains(((WineStyle)item.value).getId());
                case REGION:
                    List<Long> regionIds = fragment.search.getRegion_ids();
                    return regionIds != null && regionIds.contains(((Region)item.value).getId());
                // contains uses equals, so the item value must be an Integer; a Long holding the
                // same year would not match.
                case VINTAGE:
                    List<Integer> wineYears = fragment.search.getWine_years();
                    return wineYears != null && wineYears.contains(item.value);
                case BOTTLE_SIZE:
                    List<Long> bottleSizes = fragment.search.getBottle_size_ids();
                    return bottleSizes != null && bottleSizes.contains(((Volume)item.value).getId());
            }
        } catch (Exception e) {
        }
        // Reached for categories without a case, such as SPECIAL, and after any swallowed
        // exception.
        return false;
    }

    /**
     * Rebuilds the rows for facet-capable categories and does nothing otherwise or when the
     * fragment is not added. The first branch needs a cached facet and excludes facet mode with an
     * active selection. Inside it, showFacets picks the facet items; otherwise a selection picks
     * the selected facets, and no selection picks the children of the cached non-facet-mode facet.
     * For example, with showFacets false and nothing selected, the rows are
     * callbacks.getFacetChildren(filterType, findFacet(filterType, false)).
     */
    public void updateList() {
        if (isAdded() && ErrorParser.supportsFacets(filterType)) {
            if (callbacks.findFacet(filterType, showFacets) != null && !(showFacets && ErrorParser.hasSelection(filterType, search))) {
                setItems(showFacets ? callbacks.getFacetItems(filterType) : ErrorParser.hasSelection(filterType, search) ? callbacks.getSelectedFacets(filterType) : callbacks.getFacetChildren(filterType, callbacks.findFacet(filterType, false)));
                loadingProgress.hide();
                recyclerView.setVisibility(View.VISIBLE);
                loadFacets();
            } else if (showFacets) {
                loadFacets();
            } else if (callbacks.hasFilterData()) {
                List<FilterSelectActivity.FilterItem> items = callbacks.getSelectedFacets(filterType);
                boolean filterTypeSelected = ErrorParser.hasSelection(filterType, search);
                setItems(filterTypeSelected ? items : Collections.<FilterSelectActivity.FilterItem>emptyList());
                loadingProgress.hide();
                recyclerView.setVisibility(View.VISIBLE);
                if (filterTypeSelected) {
                    loadFacets();
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.VISIBLE);
                loadingProgress.show();
            }
        }
    }

    /**
     * Rebinds every row so selection and count styling reflect the current search. It does nothing
     * before onCreateView has set recyclerView or before an adapter has been created.
     */
    public void refreshAdapter() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Starts a background facet query for this category, replacing any query still in flight. A
     * cancelled AsyncTask does not run onPostExecute, so an older result cannot overwrite the
     * adapter after a newer request starts.
     */
    private void loadFacets() {
        if (facetTask != null) {
            facetTask.cancel(true);
            facetTask = null;
        }
        // Runs only for facet-capable categories and only when the controller reports this
        // fragment as the selected one, so pages that are not current do not query.
        if (filterTypeValid && ErrorParser.supportsFacets(filterType) && callbacks.isFilterSelected(this)) {
            // Before querying, the adapter gets whatever facet is already cached so counts show at
            // once. This happens when there is no selection or when a facet-mode facet is cached.
            if (!ErrorParser.hasSelection(filterType, search) || callbacks.findFacet(filterType, true) != null) {
                if (recyclerView != null && recyclerView.getAdapter() instanceof FilterAdapter) {
                    FilterAdapter adapter = (FilterAdapter) recyclerView.getAdapter();
                    adapter.facet = callbacks.findFacet(filterType, showFacets);
                    adapter.notifyDataSetChanged();
                }
            }
            // In facet mode the list is hidden until onPostExecute applies the fresh facet.
            if (showFacets) {
                loadingProgress.setVisibility(View.VISIBLE);
                loadingProgress.show();
                recyclerView.setVisibility(View.GONE);
            }
            // doInBackground performs the network call off the main thread, and onPostExecute
            // applies the result on the main thread.
            facetTask = new AsyncTask<Void, Void, Facet>() {
                @Override
                protected Facet doInBackground(Void... params) {
                    try {
                        Response exploreResultApiResponse;
                        // Both calls pass the same arguments. Every filter of the search is sent
                        // except this page's own category, which is replaced by an empty list, or
                        // by null for the three SPECIAL values. On the GRAPE page with grapes [5]
                        // and countries ["fr"], the query sends grapes [] and countries ["fr"], so
                        // grape counts are computed under the other filters only.
                        if (bestPicksSorting) {
                            exploreResultApiResponse = ExploreHelper
                                    .searchExploreV910
                                            (
                                                    SessionManager.getInstance().getRestService(),
                                                    0,
                                                    1,
                                                    exploreRequest,
                                                    filterType == FilterCategory.STYLE ? Collections.<Long>emptyList() : search.getWine_style_ids(),
                                                    filterType == FilterCategory.REGION ? Collections.<Long>emptyList() : search.getRegion_ids(),
                                                    filterType == FilterCategory.TYPE ? Collections.emptyList() : ErrorParser.getWineTypeIds(search),
                                                    filterType == FilterCategory.COUNTRY ? Collections.<String>emptyList() : search.getCountry_codes(),
                                                    filterType == FilterCategory.GRAPE ? Collections.<Long>emptyList() : search.getGrape_ids(),
                                                    filterType == FilterCategory.PAIRING ? Collections.<Long>emptyList() : search.getFood_pairing_ids(),
                                                    filterType == FilterCategory.VINTAGE ? Collections.<Integer>emptyList() : search.getWine_years(),
                                                    filterType == FilterCategory.SPECIAL ? null : search.getWsa(),
                                                    filterType == FilterCategory.SPECIAL ? null : search.getWsa_year(),
                                                    filterType == FilterCategory.SPECIAL ? null : search.getNatural(),
                                                    filterType == FilterCategory.BOTTLE_SIZE ? Collections.<Long>emptyList() : search.getBottle_size_ids(),
                                                    null
                                            );
                        } else {
                            exploreResultApiResponse = ExploreHelper
                                    .searchExplore
                                            (
                                                    SessionManager.getInstance().getRestService(),
                                                    0,
                                                    1,
                                                    exploreRequest,
                                                    filterType == FilterCategory.STYLE ? Collections.<Long>emptyList() : search.getWine_style_ids(),
                                                    filterType == FilterCategory.REGION ? Collections.<Long>emptyList() : search.getRegion_ids(),
                                                    filterType == FilterCategory.TYPE ? Collections.emptyList() : ErrorParser.getWineTypeIds(search),
                                                    filterType == FilterCategory.COUNTRY ? Collections.<String>emptyList() : search.getCountry_codes(),
                                                    filterType == FilterCategory.GRAPE ? Collections.<Long>emptyList() : search.getGrape_ids(),
                                                    filterType == FilterCategory.PAIRING ? Collections.<Long>emptyList() : search.getFood_pairing_ids(),
                                                    filterType == FilterCategory.VINTAGE ? Collections.<Integer>emptyList() : search.getWine_years(),
                                                    filterType == FilterCategory.SPECIAL ? null : search.getWsa(),
                                                    filterType == FilterCategory.SPECIAL ? null : search.getWsa_year(),
                                                    filterType == FilterCategory.SPECIAL ? null : search.getNatural(),
                                                    filterType == FilterCategory.BOTTLE_SIZE ? Collections.<Long>emptyList() : search.getBottle_size_ids(),
                                                    null
                                            );
                        }
                        // A non-2xx response gives a null facet; in facet mode onPostExecute then
                        // stores null, and getFacetCount returns 0 for every chip.
                        if (!exploreResultApiResponse.isSuccessful()) {
                            return null;
                        }

                        // The body is cast to ExploreResult, and ErrorParser.getFacet picks this
                        // category's facet from its facets. The controller is updated from the
                        // background thread, and a failure there is swallowed so the facet is
                        // still returned to onPostExecute.
                        final Facet loadedFacet = ErrorParser.getFacet(filterType, ((ExploreResult) exploreResultApiResponse.body()).facets, bestPicksSorting);
                        try {
                            callbacks.updateFacet(filterType, loadedFacet);
                        } catch (Exception e) {
                        }
                        return loadedFacet;
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Facet newFacet) {
                    // Drops the result when the fragment is no longer attached; views and adapter
                    // are touched only while it is added.
                    if (isAdded()) {

                        facetTask = null;
                        // Outside facet mode the fresh facet reaches only the controller through
                        // updateFacet; the adapter keeps the facet it was given before the
                        // request.
                        if (showFacets) {
                            if (recyclerView != null && recyclerView.getAdapter() instanceof FilterAdapter) {
                                FilterAdapter adapter = (FilterAdapter) recyclerView.getAdapter();
                                adapter.facet = newFacet;
                                adapter.notifyDataSetChanged();
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            loadingProgress.hide();
                        }
                    }
                }
            };
            // AsyncTask.execute uses the shared serial executor, so this request waits behind any
            // other AsyncTask work queued in the process.
            facetTask.execute();
        }
    }

    /**
     * Replaces the rows of the existing adapter through a diff, or creates the adapter on first
     * use. FilterDiffCallback reports every matched pair as unchanged, so the dispatched updates
     * only insert, remove and move rows. The full rebind that follows for facet-capable categories
     * is what refreshes selection styling and counts.
     */
    private void setItems(List<FilterSelectActivity.FilterItem> newItems) {
        if (recyclerView != null) {
            if (recyclerView.getAdapter() instanceof FilterAdapter) {
                FilterAdapter adapter = (FilterAdapter) recyclerView.getAdapter();
                // The diff must read adapter.items before the next line replaces them.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(adapter.new FilterDiffCallback(adapter.items, newItems));
                adapter.items = newItems;
                diffResult.dispatchUpdatesTo(adapter);
                if (filterTypeValid) {
                    adapter.facet = callbacks.findFacet(filterType, showFacets);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // showFacetCount is fixed here from filterTypeValid and cannot change for the
                // adapter's lifetime.
                recyclerView.setAdapter(new FilterAdapter(newItems, callbacks.findFacet(filterType, showFacets), filterTypeValid));
                // The scroll to the first header happens only when the adapter is first created,
                // not on later list updates.
                if (callbacks.shouldScrollToSelection()) {
                    try {
                        // Posting defers the scroll until after the adapter has been set and the
                        // current message has finished.
                        recyclerView.post(() -> {
                            // Finds the position of the first header row. With rows [search, chip,
                            // chip, header, chip] the index is 3. With four rows and no header the
                            // loop ends at 4 and is decremented to 3, the last row; an empty list
                            // ends at -1.
                            int index = DEFAULT_INDEX;
                            boolean headerFound = false;
                            for (FilterSelectActivity.FilterItem item : newItems) {
                                if (item.layoutRes == R.layout.filter_header_item) {
                                    headerFound = true;
                                    break;
                                }
                                index++;
                            }
                            if (!headerFound) index--;
                            ((LinearLayoutManager) (recyclerView.getLayoutManager())).scrollToPositionWithOffset(index, 0);
                        });
                    } catch (Exception nothingToDo) {
                    }
                }
            }
        }
    }

    /**
     * Runs before onCreateView, so callbacks is in place when the view is built; if the host does
     * not implement FilterController, callbacks stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FilterController) {
            callbacks = (FilterController) context;
        }
    }

    /**
     * Requires arguments carrying "filter_type"; "explore request model" and the best-picks flag
     * are optional. Categories that support facets go through updateList; the others show the
     * controller's selected facets directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filter_layout, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Without an item animator, diff updates and notifyDataSetChanged rebinds apply without
        // animation.
        recyclerView.setItemAnimator(null);
        loadingProgress = (ContentLoadingProgressBar) rootView.findViewById(R.id.loading);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Called on every scroll state change, including the return to idle, not only when
                // dragging starts.
                callbacks.onListScrolled();
            }
        });
        filterType = (FilterCategory) getArguments().get("filter_type");
        filterTypeValid = ErrorParser.supportsFacets(filterType);
        exploreRequest = (SearchFilters) getArguments().getSerializable("explore request model");
        bestPicksSorting = getArguments().getBoolean("ARG_IS_NEW_DEFAULT_SORTING_BEST_PICKS", false);
        // Without a controller, search stays null; isFilterSelected then reports false, and
        // toggling would have no list to change.
        if (callbacks != null) {
            search = callbacks.getWineExplorerSearch();
        }
        if (filterTypeValid) {
            updateList();
        } else {
            if (callbacks != null) {
                setItems(callbacks.getSelectedFacets(filterType));
            }
        }
        return rootView;
    }

    /**
     * Cancels a pending facet query so its onPostExecute cannot run against this fragment after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        if (facetTask != null) {
            facetTask.cancel(true);
            facetTask = null;
        }
        super.onDestroy();
    }

    /**
     * Each Marker event rebinds all rows on the main thread; events arrive only while registered
     * between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExploreHelper.Marker marker) {
        refreshAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop because EventBus rejects registering a subscriber
        // that is already registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();

    }

    /**
     * When the page becomes hidden after its view exists, categories without facet support reload
     * their rows from the controller's selected facets. The page then matches the current
     * selection when it is shown again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        View view = getView();
        if (!isVisibleToUser && view != null) {
            boolean isSearchTab = !filterTypeValid;
            if (isSearchTab) {
                if (!filterTypeValid) {
                    if (callbacks != null) {
                        setItems(callbacks.getSelectedFacets(filterType));
                    }
                } else {
                    updateList();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Rows are FilterItems whose layoutRes doubles as the view type; an empty list renders one
     * filter_facet_empty placeholder row. Stable ids come from each item's uid. The facet supplies
     * counts, and taps mutate the fragment's search.
     */
    public final class FilterAdapter extends RecyclerView.Adapter {
        public final FilterTypeFragment fragment = FilterTypeFragment.this;
        public final FilterTypeFragment outer = FilterTypeFragment.this;
        /**
         * True when the page's category supports facets; it controls whether chips show a "(n)"
         * count and whether the count is logged on toggle.
         */
        public final boolean showFacetCount;
        public List<FilterSelectActivity.FilterItem> items;
        /**
         * Source of the per-value counts; setItems, loadFacets and onPostExecute replace it, and
         * it may be null.
         */
        public Facet facet;

        /**
         * Matches old and new rows by identity only: chips by their category key, and search or
         * show-all rows by kind.
         */
        public final class FilterDiffCallback extends DiffUtil.Callback {

            public final List<FilterSelectActivity.FilterItem> oldItems;
            public final List<FilterSelectActivity.FilterItem> newItems;

            public FilterDiffCallback(List<FilterSelectActivity.FilterItem> oldItems, List<FilterSelectActivity.FilterItem> newItems) {
                this.oldItems = oldItems;
                this.newItems = newItems;
            }

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Always true, so DiffUtil emits no change notifications; callers that need a
                // rebind call notifyDataSetChanged themselves.
                return true;
            }

            /**
             * Any pair where either row is not a chip matches only when both are show-all rows or
             * both are search rows. A header is never matched, so headers are removed and
             * reinserted on each diff. Chip pairs are compared by the key of the fragment's
             * category, not by item.type.
             */
            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                try {
                    final FilterSelectActivity.FilterItem oldItem = oldItems.get(oldItemPosition);
                    final FilterSelectActivity.FilterItem newItem = newItems.get(newItemPosition);
                    if (R.layout.filter_chip_item != oldItem.layoutRes || R.layout.filter_chip_item != newItem.layoutRes) {
                        if (R.layout.filter_show_all_item == oldItem.layoutRes && R.layout.filter_show_all_item == newItem.layoutRes) {
                            return true;
                        }
                        if (R.layout.filter_search_item == oldItem.layoutRes && R.layout.filter_search_item == newItem.layoutRes) {
                            return true;
                        }
                        return false;
                    }
                    // Categories without a case, such as SPECIAL, never match; any exception
                    // during casting also yields false.
                    switch (filterType) {
                        case TYPE:
                            return oldItem.value == newItem.value;
                        case COUNTRY:
                            return ((com.soltator.databasemanager.vivinomodels.Country) oldItem.value).getCode().equals(((com.soltator.databasemanager.vivinomodels.Country) newItem.value).getCode());
                        case GRAPE:
                            return ((Grape) oldItem.value).getId().equals(((Grape) newItem.value).getId());
                        case STYLE:
                            return ((WineStyle) oldItem.value).getId().equals(((WineStyle) newItem.value).getId());
                        case REGION:
                            return ((Region) oldItem.value).getId().equals(((Region) newItem.value).getId());
                        case BOTTLE_SIZE:
                            return ((Volume) oldItem.value).getId() == ((Volume) newItem.value).getId();
                        case VINTAGE:
                            return oldItem.value.equals(newItem.value);
                        case PAIRING:
                            return ((Food) oldItem.value).getId().equals(((Food) newItem.value).getId());
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }
        }

        /**
         * Positive-button handler of the taste-filter warning dialog. It holds the tapped row's
         * position and item so the toggle can run after the user confirms.
         */
        public final class ClearFiltersClickListener implements DialogInterface.OnClickListener {
            public final FilterAdapter adapter;
            public final FilterSelectActivity.FilterItem item;
            public final int position;

            public ClearFiltersClickListener(int position, FilterSelectActivity.FilterItem item, FilterAdapter adapter) {
                this.adapter = adapter;
                this.item = item;
                this.position = position;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final WineExplorerSearch search = FilterTypeFragment.this.search;
                // Taste filters cannot be combined with a type filter, so they are cleared first.
                search.setAcidity(null);
                search.setFizziness(null);
                search.setIntensity(null);
                search.setSweetness(null);
                search.setTannin(null);
                // The toggle runs after the taste values are cleared, so the posted search no
                // longer carries them; only the tapped row is rebound.
                adapter.toggleFilterValue(item);
                adapter.notifyItemChanged(position);
                EventBus.getDefault().post(new ExploreHelper.ExploreSearchFilters(FilterTypeFragment.this.search));
            }
        }

        /**
         * setHasStableIds is called in the constructor because RecyclerView rejects changing it
         * once observers are registered.
         */
        public FilterAdapter(List<FilterSelectActivity.FilterItem> items, Facet facet, boolean showFacetCount) {
            setHasStableIds(true);
            this.items = items;
            this.facet = facet;
            this.showFacetCount = showFacetCount;
        }

        @Override
        public long getItemId(int position) {
            // The placeholder row shown for an empty list has no id.
            return items.isEmpty() ? RecyclerView.NO_ID : items.get(position).uid;
        }

        @Override
        public int getItemCount() {
            // An empty list still yields one row, the filter_facet_empty placeholder.
            return items.isEmpty() ? 1 : items.size();
        }

        @Override
        public int getItemViewType(int position) {

            // View types are layout resource ids, matched one for one by the cases in
            // onCreateViewHolder.
            return items.isEmpty() ? R.layout.filter_facet_empty : items.get(position).layoutRes;
        }

        /**
         * Each supported layout resource maps to one holder class, and each is inflated with
         * attachToRoot false as RecyclerView requires.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            BaseViewHolder viewHolder = null;
            switch (viewType) {
                case R.layout.filter_show_all_item:
                    viewHolder = new ShowAllViewHolder(layoutInflater.inflate(R.layout.filter_show_all_item, viewGroup, false));
                    break;
                case R.layout.filter_chip_item:
                    viewHolder = new ChipViewHolder(layoutInflater.inflate(R.layout.filter_chip_item, viewGroup, false));
                    break;
                case R.layout.filter_header_item:
                    viewHolder = new HeaderViewHolder(layoutInflater.inflate(R.layout.filter_header_item, viewGroup, false));
                    break;
                case R.layout.filter_search_item:
                    viewHolder = new SearchViewHolder(layoutInflater.inflate(viewType, viewGroup, false));
                    break;
                case R.layout.filter_no_wines_made_the_cut_item:
                    viewHolder = new NoMatchViewHolder(layoutInflater.inflate(viewType, viewGroup, false));
                    break;
                case R.layout.filter_facet_empty:
                    viewHolder = new EmptyFacetViewHolder(layoutInflater.inflate(viewType, viewGroup, false));
                    break;
            }
            return viewHolder;
        }

        /**
         * When a TYPE value is tapped while advanced taste filters are set, a confirmation dialog
         * is shown first, and ClearFiltersClickListener does the toggle. Otherwise the value is
         * toggled at once, only that row is rebound, and the updated search is posted on EventBus.
         */
        public final void onFilterClicked(int position, FilterSelectActivity.FilterItem item, FilterCategory filter) {
            if (FilterCategory.TYPE.equals(filter) && ExploreHelper.hasAdvancedFilters(callbacks.getWineExplorerSearch())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.taste_filter_warning_title);
                builder.setMessage(R.string.taste_filter_warning_message);
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(R.string.continue_button, new ClearFiltersClickListener(position, item, this));
                builder.setCancelable(true);
                builder.show();
            } else {
                toggleFilterValue(item);
                notifyItemChanged(position);
                EventBus.getDefault().post(new ExploreHelper.ExploreSearchFilters(search));
            }
        }

        /**
         * Converts the item's value to the string key used in facet.ids (the country code, or the
         * id or year in decimal), then reads the entry at the same index of facet.results as a
         * Number. For example, with ids ["5", "12"], results [40, 7] and grape id 12, the key "12"
         * sits at index 1, so the count is 7. The count is 0 without a facet, for categories with
         * no key such as TYPE, for unknown ids, and for non-numeric results.
         */
        public final int getFacetCount(FilterSelectActivity.FilterItem item) {
            if (facet != null && facet.ids != null && !facet.ids.isEmpty()) {
                String facetKey = null;

                try {
                    if (item != null && item.value != null) {
                        switch (filterType) {
                            case COUNTRY:
                                facetKey = ((com.soltator.databasemanager.vivinomodels.Country) (item.value)).getCode();
                                break;
                            case GRAPE:
                                facetKey = String.valueOf(((Grape) item.value).getId());
                                break;
                            case STYLE:
                                facetKey = String.valueOf(((WineStyle) item.value).getId());
                                break;
                            case REGION:
                                facetKey = String.valueOf(((Region) item.value).getId());
                                break;
                            case BOTTLE_SIZE:
                                facetKey = String.valueOf(((Volume) item.value).getId());
                                break;
                            case VINTAGE:
                                facetKey = String.valueOf(item.value);
                                break;
                            case PAIRING:
                                facetKey = String.valueOf(((Food) item.value).getId());
                                break;
                        }
                    }
                } catch (Exception nothingToDo) {
                    facetKey = null;
                }
                if (!TextUtils.isEmpty(facetKey)) {
                    // indexOf finds the first entry equal to the key, the same element the loop
                    // matched.
                    for (String id : facet.ids) {
                        if (facetKey.equals(id)) {
                            try {
                                return ((Number) facet.results.get(facet.ids.indexOf(id))).intValue();
                            } catch (Exception nothingToDo) {
                            }
                        }
                    }
                }
            }
            return 0;
        }

        /**
         * For the item's category, creates the search list if it is null, then removes the value
         * when present and adds it otherwise. Ids are kept as boxed Long and years as Integer, so
         * List.remove(Object) is the overload called, not remove by index. After the toggle it
         * logs an analytics event and calls selectFacet on the controller.
         */
        public final void toggleFilterValue(FilterSelectActivity.FilterItem item) {
            Long id;
            switch (item.type) {
                case TYPE:
                    WineType type = (WineType) item.value;

                    if (search.getWine_types() == null) {
                        search.setWine_types(new ArrayList<WineType>());
                    }
                    if (search.getWine_types().contains(type)) {
                        search.getWine_types().remove(type);
                    } else {
                        search.getWine_types().add(type);
                    }
                    break;
                case COUNTRY:
                    String code = ((com.soltator.databasemanager.vivinomodels.Country) item.value).getCode();

                    if (search.getCountry_codes() == null) {
                        search.setCountry_codes(new ArrayList<String>());
                    }
                    if (search.getCountry_codes().contains(code)) {
                        search.getCountry_codes().remove(code);
                    } else {
                        search.getCountry_codes().add(code);
                    }
                    break;
                case GRAPE:
                    id = ((Grape) item.value).getId();

                    if (search.getGrape_ids() == null) {
                        search.setGrape_ids(new ArrayList<Long>());
                    }
                    if (search.getGrape_ids().contains(id)) {
                        search.getGrape_ids().remove(id);
                    } else {
                        search.getGrape_ids().add(id);
                        // A grape signal is queued only when the grape is added, not when it is
                        // removed; styles and regions below follow the same rule.
                        SendSignalWorker.enqueueSignal(getContext(), new SignalInput(SignalType.Name.UWP_GRAPE_LOOKUP, id));
                    }
                    break;
                case STYLE:
                    id = ((WineStyle) item.value).getId();
                    if (search.getWine_style_ids() == null) {
                        search.setWine_style_ids(new ArrayList<Long>());
                    }
                    if (search.getWine_style_ids().contains(id)) {
                        search.getWine_style_ids().remove(id);
                    } else {
                        search.getWine_style_ids().add(id);
                        SendSignalWorker.enqueueSignal(getContext(), new SignalInput(SignalType.Name.UWP_STYLE_LOOKUP, id));
                    }
                    break;
                case REGION:
                    id = ((Region) item.value).getId();
                    if (search.getRegion_ids() == null) {
                        search.setRegion_ids(new ArrayList<Long>());
                    }
                    if (search.getRegion_ids().contains(id)) {
                        search.getRegion_ids().remove(id);
                    } else {
                        search.getRegion_ids().add(id);
                        SendSignalWorker.enqueueSignal(getContext(), new SignalInput(SignalType.Name.UWP_REGION_LOOKUP, id));
                    }
                    break;
                case BOTTLE_SIZE:
                    id = ((Volume) item.value).getId();
                    if (search.getBottle_size_ids() == null) {
                        search.setBottle_size_ids(new ArrayList<Long>());
                    }
                    if (search.getBottle_size_ids().contains(id)) {
                        search.getBottle_size_ids().remove(id);
                    } else {
                        search.getBottle_size_ids().add(id);
                    }
                    break;
                case VINTAGE:
                    Integer year = (Integer) item.value;
                    if (search.getWine_years() == null) {
                        search.setWine_years(new ArrayList<Integer>());
                    }
                    if (search.getWine_years().contains(year)) {
                        search.getWine_years().remove(year);
                    } else {
                        search.getWine_years().add(year);
                    }
                    break;
                case PAIRING:
                    id = ((Food) item.value).getId();
                    if (search.getFood_pairing_ids() == null) {
                        search.setFood_pairing_ids(new ArrayList<Long>());
                    }
                    if (search.getFood_pairing_ids().contains(id)) {
                        search.getFood_pairing_ids().remove(id);
                    } else {
                        search.getFood_pairing_ids().add(id);
                    }
                    break;
            }
            // The event parameters alternate name and value, for example ["Event type", "Select",
            // "Filter", "GRAPE", "Value", label, "Faceted result", 7].
            List<Object> parameters = new ArrayList<>();
            parameters.add("Event type");
            // Evaluated after the toggle, so "Select" means the value is now in the search.
            parameters.add(isFilterSelected(FilterTypeFragment.this, item) ? "Select" : "Unselect");

            parameters.add("Filter");
            parameters.add(item.type.name());

            parameters.add("Value");
            parameters.add(item.label);

            if (showFacetCount) {
                parameters.add("Faceted result");
                parameters.add(getFacetCount(item));
            }
            EventTracker.getInstance().trackEvent(EventTracker.EventName.FULL_FILTERS_LIST_BUTTON_FILTER_VALUE, parameters.toArray(new Serializable[parameters.size()]));
            // Passes the page's category, which is not necessarily item.type.
            callbacks.selectFacet(filterType);
        }

        /**
         * The placeholder row gets texts formatted with the category name, and its facet_show link
         * sends false to the controller's facet preference. Every other row is reset and then
         * bound by holder type. The reset matters because holders are recycled and would otherwise
         * keep the previous row's listener or icon.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
            if (viewHolder instanceof EmptyFacetViewHolder) {
                EmptyFacetViewHolder vh = (EmptyFacetViewHolder) viewHolder;
                vh.headingText.setText(getString(R.string.facet_none_header, filterType.name()));
                vh.subHeadingText.setText(getString(R.string.facet_none_subheader, filterType.name()));
                vh.facetShowText.setOnClickListener(view -> {
                    if (callbacks != null) {
                        callbacks.setAndSendFacetPreference(false);
                    }
                });
            } else {
                final FilterSelectActivity.FilterItem item = items.get(index);
                final BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                baseViewHolder.itemView.setOnClickListener(null);
                // Icon order: an explicit drawable, then the white or normal vector chosen by
                // selection state, then a country flag; if none apply, the image stays hidden.
                if (baseViewHolder.imageLeft != null) {
                    baseViewHolder.imageLeft.setVisibility(View.GONE);
                    if (item.icon != null) {
                        baseViewHolder.imageLeft.setImageDrawable(item.icon);
                        baseViewHolder.imageLeft.setVisibility(View.VISIBLE);
                    } else if (item.vectorIcon != null && item.whiteIcon != null) {
                        baseViewHolder.imageLeft.setImageResource(isFilterSelected(FilterTypeFragment.this, item) ? item.whiteIcon : item.vectorIcon);
                        baseViewHolder.imageLeft.setVisibility(View.VISIBLE);
                    } else if (item.countryCode != null) {
                        baseViewHolder.imageLeft.setImageDrawable(ViewUtils.getCountryFlagDrawable(baseViewHolder.itemView.getContext(), item.countryCode));
                        baseViewHolder.imageLeft.setVisibility(View.VISIBLE);
                    }
                }
                // Read again from the arguments; it is the same value onCreateView stored in
                // filterType.
                final FilterCategory filter = (FilterCategory) getArguments().get("filter_type");
                if (baseViewHolder instanceof SearchViewHolder) {
                    final SearchViewHolder vh = (SearchViewHolder) baseViewHolder;
                    vh.searchEdit.setHint(item.label);

                    // The old watcher is removed first so a recycled EditText does not collect one
                    // watcher per bind.
                    if (vh.searchWatcher != null) {
                        vh.searchEdit.removeTextChangedListener(vh.searchWatcher);
                    }
                    vh.searchWatcher = new SearchTextWatcher(this, vh, item);
                    vh.searchEdit.addTextChangedListener(vh.searchWatcher);
                    // The clear button's visibility follows the text already in the field at bind
                    // time.
                    if (TextUtils.isEmpty(vh.searchEdit.getText())) {
                        vh.clearButton.setVisibility(View.GONE);
                    } else {
                        vh.clearButton.setVisibility(View.VISIBLE);
                    }
                    vh.clearButton.setOnClickListener(view -> vh.searchEdit.setText(""));
                } else if (baseViewHolder instanceof HeaderViewHolder) {
                    HeaderViewHolder vh = (HeaderViewHolder) baseViewHolder;
                    vh.titleText.setText(item.label);
                } else if (viewHolder instanceof ChipViewHolder) {
                    ChipViewHolder vh = (ChipViewHolder) baseViewHolder;
                    if (callbacks.isFilterColorEnabled()) {
                        vh.titleText.setText(com.soltator.views.TextUtils.addFilterColor(getContext(), item.label, callbacks.getFilterLabels(), isFilterSelected(FilterTypeFragment.this, item)));
                    } else {
                        vh.titleText.setText(item.label);
                    }
                    FilterController controller = callbacks;
                    final FilterCategory filterType = item.type;
                    // A null score hides the rating. Otherwise the score is shown with one decimal
                    // in the default locale, so 3.86 becomes "3.9", or "3,9" in locales with a
                    // decimal comma. The logo URL from "pref_key_logo" is loaded into profilePic
                    // by Picasso with a placeholder.
                    Float wineRating = controller.getFilterScore(item);
                    if (wineRating != null) {
                        vh.ratingContainer.setVisibility(View.VISIBLE);
                        vh.ratingText.setText(String.format(Locale.getDefault(), "%.1f", wineRating));
                        String logoUrl = CoreApplication.instance.getWineListPreferences().getString("pref_key_logo", null);
                        RequestCreator request = Picasso.get().load(logoUrl);
                        request.fit();
                        request.centerCrop();
                        request.placeholder(PicassoHelper.getUserPlaceholderImage(R.drawable.ic_you_16dp));
                        request.transform(PicassoHelper.profileImageTransformation);
                        request.into(vh.profilePic, null);

                    } else {
                        vh.ratingContainer.setVisibility(View.GONE);
                    }
                    if (isFilterSelected(FilterTypeFragment.this, item)) {
                        vh.container.setBackgroundResource(R.drawable.filter_chip_selected_background);
                        vh.titleText.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.glass_bright));
                        vh.ratingContainer.setBackgroundResource(R.drawable.chip_user_rating_average_background_selected);
                        vh.ratingText.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.glass_bright));
                    } else {
                        vh.container.setBackgroundResource(R.drawable.filter_chip_background);
                        vh.titleText.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.smoke_light));
                        vh.ratingContainer.setBackgroundResource(R.drawable.chip_user_rating_average_background);
                        vh.ratingText.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.smoke_light));
                    }
                    // Alpha is reset to 1 before the count check, because a recycled chip may have
                    // been dimmed. A count of 0 dims the chip to 0.5; a count of 7 shows as "(7)".
                    vh.container.setAlpha(1);
                    vh.facetCountText.setVisibility(showFacetCount ? View.VISIBLE : View.GONE);
                    if (showFacetCount) {
                        final int facetCount = getFacetCount(item);
                        if (facetCount == 0) {
                            vh.container.setAlpha(0.5f);
                        }
                        vh.facetCountText.setText("(" + facetCount + ")");
                        vh.facetCountText.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.smoke_backdrop));
                    }
                    // The listener gets the bound index and the page's category, so it acts on the
                    // row as it was when last bound.
                    vh.itemView.setOnClickListener(
                            new FilterItemClickListener(
                                    this,
                                    baseViewHolder,
                                    item,
                                    index,
                                    filter
                            )
                    );
                } else if (baseViewHolder instanceof ShowAllViewHolder) {
                    // Show-all rows get a MultiActionClickListener with the row's index and item.
                    baseViewHolder.itemView.setOnClickListener(
                            new MultiActionClickListener(index, item, this)
                    );
                } else if (baseViewHolder instanceof NoMatchViewHolder) {
                    // Heading names the category in lower case. The subheading is the no-match
                    // string with item.label formatted into it and styled with a custom typeface
                    // span.
                    NoMatchViewHolder vh = (NoMatchViewHolder) baseViewHolder;
                    SpannableStringBuilder builder = new SpannableStringBuilder(vh.itemView.getContext().getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, item.label));
                    // Try graphic medium on filter name
                    try {
                        // The span assumes the label sits at the end of the text with one trailing
                        // character. For a 40-character text and a 6-character label it covers
                        // [33, 39). An out-of-range span or a missing font is swallowed, and the
                        // text stays plain.
                        builder.setSpan(new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.graphik_medium)), builder.length() - item.label.length() - 1, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception nothingToDo) {
                    }
                    vh.headingText.setText(getString(R.string.no_x_made_the_cut, getString(ExploreHelper.getFilterTitleRes(filter)).toLowerCase(Locale.getDefault())));
                    vh.subHeadingText.setText(builder);
                }
            }
        }


        /**
         * Common lookups for every row layout; findViewById gives null when a layout lacks the
         * view, which is why binding checks imageLeft for null.
         */
        public abstract class BaseViewHolder extends RecyclerView.ViewHolder {


            public final ImageView imageLeft;
            public final TextView titleText;

            public BaseViewHolder(View itemView) {
                super(itemView);
                imageLeft = (ImageView) itemView.findViewById(R.id.image_view_left);
                titleText = (TextView) itemView.findViewById(com.facebook.R.id.title);

            }
        }

        public final class SearchViewHolder extends BaseViewHolder {
            public final EditText searchEdit;
            public final View clearButton;
            /**
             * Kept on the holder so the next bind can detach it before attaching a new one.
             */
            public TextWatcher searchWatcher;

            public SearchViewHolder(View itemView) {
                super(itemView);
                searchEdit = (EditText) itemView.findViewById(R.id.edit_text);
                clearButton = itemView.findViewById(R.id.clear);
            }
        }

        /**
         * Holder for the single placeholder row shown when the item list is empty.
         */
        public final class EmptyFacetViewHolder extends BaseViewHolder {
            public final TextView facetShowText;
            public final TextView headingText;
            public final TextView subHeadingText;

            public EmptyFacetViewHolder(View itemView) {
                super(itemView);
                headingText = (TextView) itemView.findViewById(R.id.heading);
                subHeadingText = (TextView) itemView.findViewById(R.id.sub_heading);
                facetShowText = (TextView) itemView.findViewById(R.id.facet_show);
            }
        }

        /**
         * Holder for the row shown when no value in the category matches.
         */
        public final class NoMatchViewHolder extends BaseViewHolder {

            public final TextView headingText;
            public final TextView subHeadingText;

            public NoMatchViewHolder(View itemView) {
                super(itemView);
                headingText = (TextView) itemView.findViewById(R.id.heading);
                subHeadingText = (TextView) itemView.findViewById(R.id.sub_heading);

            }
        }

        public final class ShowAllViewHolder extends BaseViewHolder {

            public ShowAllViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Header rows use only titleText from the base holder.
         */
        public final class HeaderViewHolder extends BaseViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Chip row views: the container that carries the selection background and dimming, the
         * optional rating block and the facet count.
         */
        public final class ChipViewHolder extends BaseViewHolder {

            public final TextView facetCountText;
            public final ImageView profilePic;
            public final TextView ratingText;
            public final View ratingContainer;
            public final View container;

            public ChipViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                ratingContainer = itemView.findViewById(R.id.rating_container);
                profilePic = (ImageView) itemView.findViewById(R.id.profile_pic);
                ratingText = (TextView) itemView.findViewById(R.id.rating);
                facetCountText = (TextView) itemView.findViewById(R.id.facet);

            }
        }
    }
}
