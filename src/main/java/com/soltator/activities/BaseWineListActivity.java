/*
 * Drives a wine list screen. onCreate builds a SortAndFilterViewModel from the intent extras, list
 * name and collection type, and passes the subclass's where clause, lock and no-match text to the
 * embedded list fragment. It then sets up the filter bubbles, swipe refresh and the
 * sort-and-filter bar. Search text typed into the action-bar SearchView is kept in searchQuery and
 * handed to a debouncer. Results from the sort-and-filter picker (request 700) update the view
 * model's selections, store the chosen sort per list name and log an analytics event. Subclasses
 * supply the list name, sort order, where clause and cellar flag.
 */
package com.soltator.activities;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SearchFilterAdapter;

import app.analytics.EventTracker;

import jp.wasabeef.blurry.Blurry;

import callbacks.WineClubBaseActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.fragments.BaseWineListFragment;
import com.soltator.views.ViewUtils;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import app.search.ui.FilterKey;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

import app.sortfilter.SearchKey;

import app.collection.CollectionType;
import winelist.SectionType2;

import app.campaign2.Debouncer;

import app.viewmodel.jobs.SortAndFilterViewModel;
import app.viewmodel.jobs.WineListViewModelFactory;

import yv.k_2;

import soltator.web.app.R;

@SuppressLint("Registered")
public abstract class BaseWineListActivity extends BaseFragmentActivity implements SearchFilterAdapter.FilterListener, WineClubBaseActivity {
	public static final int NO_FLAGS = 0;

	/**
	 * Looked up in onCreate, and most methods after that use it without a null check;
	 * getDefaultSortOrder is the one that checks.
	 */
	public BaseWineListFragment listFragment;

	public SearchView searchView;
	/**
	 * Latest text from the search field. It is reset to null in onCreate, and a null or empty
	 * value together with no active filters lets onFiltersCleared hide the sort bar.
	 */
	public String searchQuery = null;

	public ViewGroup sortAndFilterContainer;
	public TextView sortAndFilterText;
	public RecyclerView recyclerView;
	public SoltatorSwipeRefreshLayout swipeRefreshLayout;
	public SearchFilterAdapter filterAdapter;
	public View divider;

	public SortAndFilterViewModel viewModel;

	public Debouncer debouncer;
	/**
	 * Read only by updateSortAndFilterVisibility: true shows the sort-and-filter container, false
	 * removes it from layout.
	 */
	public boolean sortAndFilterVisible = true;
	/**
	 * When false, setActionBarTitle leaves the action bar unchanged.
	 */
	public boolean showTitle = true;

	public ViewGroup rootView;

	/**
	 * Returns a fragment that begins with " AND ", to be appended to a WHERE clause. The query
	 * must alias the user-vintage table as UV and join a LATEST relation with latest_review_id and
	 * latest_user_vintage columns. A row passes if its review id equals LATEST's review id, or if
	 * LATEST has no review id and the row's id equals latest_user_vintage.
	 */
	public static String latestReviewClause() {
		return " AND ((UV."
			+ UserVintageDao.Properties.Review_id.columnName
			+ " IS NOT NULL AND  UV."
			+ UserVintageDao.Properties.Review_id.columnName + " = LATEST.latest_review_id)"
			+ " OR ( LATEST.latest_review_id IS NULL AND UV."
			+ UserVintageDao.Properties.Id.columnName
			+ " = LATEST.latest_user_vintage))";
	}

	public abstract String getListName();
	public boolean isSearchEnabled() {
		return true;
	}

	/**
	 * onCreate calls this before it resets searchQuery, so the default passes whatever the field
	 * holds at that moment.
	 */
	public String getNoMatchQueryText() {
		return searchQuery;
	}
	public abstract String getSortOrder();
	public abstract String getWhereClause();
	public abstract boolean isCellarList();

	/**
	 * Layout inflated into the fragment's empty view, shown when the list has no rows.
	 */
	public int getLayoutResId() {
		return R.layout.no_wines_my_wines;
	}

	/**
	 * Hook called in onCreate after viewModel is set but before the fragment and the filter views
	 * are looked up, so overrides can use viewModel but not those fields.
	 */
	public void initViews() {}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_menu, menu);

		// Setup search menu
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem item = menu.findItem(R.id.search_action);
		// The search_action menu item must carry a SearchView action view, or this cast fails.
		searchView = (SearchView) item.getActionView();
		TextView text = searchView.findViewById(com.facebook.R.id.search_src_text);
		text.setTextColor(getResources().getColor(R.color.glass_bright_247));

		searchView.setQueryHint(getString(R.string.search_for_it));
		SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
		searchView.setSearchableInfo(searchableInfo);
		// Keeps the field expanded instead of collapsing it to an icon.
		searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				searchQuery = s;
				// Submits pass true to the debouncer and typing passes false; both share the 600
				// ms debouncer built in onCreate.
				debouncer.debounce(s, true);
				// Dropping focus after a submit takes the cursor out of the field.
				searchView.clearFocus();
				return true;
			}

			@Override
			public boolean onQueryTextChange(String s) {
				searchQuery = s;
				debouncer.debounce(s, false);
				return true;
			}
        });

		return true;
	}

	/**
	 * Writes the subtitle, not the title, and only when showTitle is set and an action bar exists.
	 */
	public void setActionBarTitle(String title) {
		if (showTitle) {
			ActionBar supportActionBar = getSupportActionBar();
			if (supportActionBar != null)
				supportActionBar.setSubtitle(title);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.search_action) {
			// Starts the search, focuses the field and toggles the soft keyboard so the user can
			// type at once.
			onSearchRequested();
			searchView.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_wine_list);

		// Window root, kept so onResume can remove any Blurry overlay drawn on it.
		rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();

		// The provider is scoped to this activity, so a recreated activity gets the existing view
		// model instead of a fresh one.
		SortAndFilterViewModel viewModel2 = new ViewModelProvider(
			this,
			new WineListViewModelFactory(
				getResources(),
				getIntent().getExtras(),
				this.getListName(),
				getCollectionType()
			)
		).get(SortAndFilterViewModel.class);

		this.viewModel = viewModel2;

		initViews();

		// The layout must contain R.id.fab, which is tagged "FAB" for shared-element transitions.
		ViewCompat.setTransitionName(findViewById(R.id.fab), "FAB");

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
		}

		// The new_wine_list layout must declare this fragment as a BaseWineListFragment, or the
		// cast throws.
		listFragment = (BaseWineListFragment) getSupportFragmentManager().findFragmentById(R.id.wine_list_fragment);
		listFragment.listState.componentLock = getComponentLock();
		// The list keeps to this screen's wines (the outer condition of the adapter's query)
		listFragment.adapter.wineryFilter = getWhereClause();

		listFragment.listState.noMatchQueryText = getNoMatchQueryText();
		// Inflate the empty-list layout into the fragment's container
		LayoutInflater.from(listFragment.getContext()).inflate(this.getLayoutResId(), listFragment.emptyView, true);
		searchQuery = null;
		// Waits 600 ms before dispatching a query, so fast typing sends only the last text.
		debouncer = new Debouncer(600L, new app.dispatch.CallbackDispatcher(this, 10));

		sortAndFilterContainer = findViewById(R.id.sort_and_filter_container);
		sortAndFilterText = findViewById(R.id.sort_and_filter);
		divider = findViewById(R.id.divider);

		recyclerView = findViewById(R.id.filter_picker);
		swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

		// Starts with no bubbles; this activity is both the context and the filter listener.
		this.filterAdapter = new SearchFilterAdapter(this, new ArrayList<>(), this);
		this.recyclerView.setAdapter(this.filterAdapter);

		// Hides the bubble row and divider while there are no filters.
		updateVisibility();

		swipeRefreshLayout.setOnRefreshListener(new com.facebook.e_2(this, 12));

		sortAndFilterText.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 7));

		// Observing with this activity as the lifecycle owner means updates stop once it is
		// destroyed.
		viewModel2.sortOrder.observe(this, new androidx.lifecycle.o_2(this, 9));

		viewModel2.filterResults.observe(this, new app.observers.LiveDataDispatcher(this, 10));
	}

	@Override
	public final void onFiltersCleared() {
		// Hides the bar only when there are no filters and the search text is null or empty;
		// otherwise the visibility is left as it is.
		if (this.viewModel.currentFilters().isEmpty() && TextUtils.isEmpty(searchQuery)) {
			this.sortAndFilterContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onJsonLoaded(JSONObject jSONObject, boolean loaded) {
	}

	@Override
	public final void updateSortAndFilterVisibility() {
		if (this.sortAndFilterVisible)
			this.sortAndFilterContainer.setVisibility(View.VISIBLE);
		else
			this.sortAndFilterContainer.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (rootView != null) {
			Blurry.delete(rootView);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a RESULT_OK from request 700 is handled; cancelled or other results change nothing.
		if (resultCode != RESULT_OK || requestCode != 700) {
			return;
		}

		// The blended flag changes only when the extra is present, and the same value is copied
		// into the fragment's list state.
		if (intent.hasExtra("blended")) {
			this.viewModel.setShowBlended(intent.getBooleanExtra("blended", true));
			listFragment.listState.showBlended = this.viewModel.getShowBlended();
		}

		try {
			// If the extra has the wrong type, the selections fall back to an empty map instead of
			// crashing.
			this.viewModel.setSelections((HashMap)intent.getSerializableExtra("selection"));
		} catch (ClassCastException e) {
			this.viewModel.setSelections(new HashMap<>());
		}

		// Stores the sort's ordinal under "wine_list_sort_type" plus the list name, so a list
		// named "Cellar" uses "wine_list_sort_typeCellar". Any failure is swallowed so tracking
		// still runs.
		if (this.viewModel.getSelections().containsKey(SearchKey.SORT)) {
			try {
				SectionType2 sortType = this.viewModel.currentSort();
                String listName = this.getListName();
                SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
				preferences.edit().putInt("wine_list_sort_type" + listName, sortType.ordinal()).apply();
			} catch (Exception ignored) {}
		}

		// Tracking
		SortAndFilterViewModel viewModel2 = this.viewModel;
		Resources resources = this.getResources();

		Iterable filters = viewModel2.currentFilters();
		// Capacity is the filter count when the iterable is a collection, otherwise 10.
		ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filters, 10));

		for (FilterKey filterKey : (Iterable<FilterKey>) filters) {
			String label = SearchFilterAdapter.getLabel(filterKey, resources);

			// Runs of whitespace become one underscore, so a label "Red wine" is logged as
			// "Red_wine".
			Pattern pattern = Pattern.compile("\\s+");

			String replacement = "_";
			Matcher matcher = pattern.matcher(label);

			label = matcher.replaceAll(replacement);

			list.add(label);
		}

		String listName = this.getListName();
		String sortingName = this.viewModel.currentSort().name();
		// Produces text such as "[Red_wine, France]" for the event.
		String filters2 = list.toString();
		int currentFiltersSize = this.viewModel.currentFilters().size();

		EventTracker.EventName eventName2 = EventTracker.EventName.WINE_LIST_SCREEN_SHOW;
		AnalyticsTracker.trackEvent(eventName2, "List", listName, "Sorting", sortingName, "Filters", filters2, "Number of filters", currentFiltersSize);
	}

	@Override
	public final void onItemClicked(FilterKey filterKey) {
		int updated = 0;
		SortAndFilterViewModel viewModel2 = this.viewModel;
		// The clicked key's required flag is copied onto the matching entry in filterResults.
		boolean active = filterKey.required;
		Iterable<FilterKey> resultSet = viewModel2.filterResults.getValue();
		if (resultSet != null) {
			Iterator<FilterKey> iterator = resultSet.iterator();
			Object key;
			Object entry;
			// Finds the first entry with the same filterType and an equal value (Objects.equals
			// also matches two nulls); key stays null when nothing matches.
			do {
				if (!iterator.hasNext()) {
					key = null;
					break;
				}
				entry = iterator.next();
				key = entry;
			} while (!(filterKey.filterType == ((FilterKey)entry).filterType && Objects.equals(filterKey.value, ((FilterKey)entry).value)));
			FilterKey filter = (FilterKey) key;

			int changed = updated;
			if (filter != null) {
				filter.required = active;
				k_2.H0(viewModel2.filterResults);
				changed = 1;
			}
			// An event is logged only when a matching entry was found, as "Bubble-activate" or
			// "Bubble-deactivate" depending on the flag.
			if (changed != 0) {
				EventTracker.EventName eventName = EventTracker.EventName.WINE_LIST_BUTTON_SORT_AND_FILTER;
				String listName = getListName();
				String string = active ? "Bubble-activate" : "Bubble-deactivate";
				String filterType = SearchFilterAdapter.getLabel(filterKey, getResources());

				AnalyticsTracker.trackEvent(eventName, "List", listName, "Action", string, "Filter", filterType);
			}
		}

		// The fragment is refreshed in every case, even when filterResults has no value or nothing
		// matched.
		listFragment.refreshListState();
	}

	@Override
	public final void onItemsSelected(List<FilterKey> list) {
	}

	public CollectionType getCollectionType() {
		return CollectionType.ALL_WINES;
	}

	public String getComponentLock() {
		return "";
	}

	/** The order of the list while no sort option is picked: the order_by its fragment was given, this screen's own order otherwise. */
	public String getDefaultSortOrder() {
		// Guarded because this may run before onCreate has found the fragment, or when the
		// fragment has no arguments.
		Bundle arguments = listFragment != null ? listFragment.getArguments() : null;
		String orderBy = arguments != null ? arguments.getString("order_by") : null;
		return orderBy != null ? orderBy : getSortOrder();
	}

	/** Shows the picked sort option in the sort-and-filter bar. */
	public void setSortLabel(String label) {
		if (sortAndFilterText != null) {
			sortAndFilterText.setText(label);
		}
	}

	/**
	 * Needs viewModel, recyclerView and divider to be set, so it must run after they are assigned
	 * in onCreate.
	 */
	public final void updateVisibility() {
		if (viewModel.currentFilters().isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}
	}
}
