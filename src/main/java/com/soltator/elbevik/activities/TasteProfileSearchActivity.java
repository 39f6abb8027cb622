/*
 * Lets the user search wine styles, regions and grapes, and mark results through a separate signal
 * screen. A query typed in the SearchView is trimmed and sent to the adapter's filter. A data
 * observer switches between the result list and a no-results message. Tapping a result opens the
 * signal screen with request code 9004, and onActivityResult writes the returned signal into the
 * adapter's selection map. It also records the item id in the matching id list. The query text
 * survives recreation through the saved instance state.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import analytics.Analytics;
import androidx.core.app.ActivityOptionsCompat;
import app.market.MenuItemClickListener;
import app.market.NavigateUpListener;
import app.market2.TasteSearchAdapter;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.elbevik.R;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import search.SearchType;

import java.util.ArrayList;
import java.util.Objects;

import decorations.SectionHeaderDecoration2;

public class TasteProfileSearchActivity extends BaseActivity implements TasteSearchAdapter.TasteSearchListener {
    public static final int defaultRequestCode = 0;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public TasteSearchAdapter searchResultsAdapter;
    public TextView subtitleView;
    public Group noResultsGroup;

    public Long lastSelectedId;
    /**
     * These lists are filled only in onActivityResult, hold each id at most once, and are never
     * cleared here.
     */
    public final ArrayList<Long> selectedWineStyleIds;
    public final ArrayList<Long> selectedRegionIds;
    public final ArrayList<Long> selectedGrapeIds;

    public TasteProfileSearchActivity() {
        super();
        selectedWineStyleIds = new ArrayList<>();
        selectedRegionIds = new ArrayList<>();
        selectedGrapeIds = new ArrayList<>();
    }

    /**
     * The analytics event names, the screen name and the signal screen class come from overridable
     * methods, so a subclass can change them without touching the flow.
     */
    public EventTracker.EventName getActionType() {
        return EventTracker.EventName.MARKET_ONBOARDING_ACTION;
    }

    public EventTracker.EventName getShowType() {
        return EventTracker.EventName.MARKET_ONBOARDING_SHOW;
    }

    public String getScreenName() {
        return "Search";
    }

    public Intent createSearchSignalIntent() {
        return new Intent(this, TasteProfileSearchSignalActivity.class);
    }

    @Override
    public void onTasteSelected(SearchType searchType, long itemId, TypeOf typeOf, String name) {
        // The selection is logged every time, even when the screen is not resumed and no signal
        // screen opens.
        Analytics.logEvent(getActionType(),
                "Type", getScreenName(),
                "Action", "Select",
                "Category", searchType.category,
                "Name", name);
                Objects.toString(getLifecycle().getCurrentState());
        // The signal screen is started only while this activity is resumed. A selection that
        // arrives in any other state is logged and then ignored.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Check if the signal data already exists
            String selectionName = searchType.name() + itemId;
            // The key joins the enum name and the id, so REGION with id 42 becomes "REGION42". It
            // is null for an item that has not been marked yet, and then the "signal" extra is
            // left out.
            Boolean signal = searchResultsAdapter.selectionByName.get(selectionName);

            // open signal screen
            Intent intent = createSearchSignalIntent();
            intent.putExtra("taste profile search type", searchType);
            intent.putExtra("taste profile search type id", itemId);
            intent.putExtra("type_of", typeOf);
            if (signal != null) {
                intent.putExtra("signal", signal);
            }
            // 9004 is the request code that onActivityResult checks before reading the result.
            startActivityForResult(intent, 9004, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
            closeKeyboard();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the signal request is applied, and the branch returns so
        // the cancel handling below never runs for it.
        if (resultCode == RESULT_OK && requestCode == 9004) {
            if (data != null) {
                SearchType searchType = (SearchType) data.getSerializableExtra("taste profile search type");
                // A missing id reads as 0, and a missing signal reads as true.
                long itemId = data.getLongExtra("taste profile search type id", 0);
                if (searchType != null) {
                    String selectionName = searchType.name() + itemId;
                    boolean signal = data.getBooleanExtra("taste profile search signal type", true);
                    // Uses the same name-plus-id key as onTasteSelected, so the row's stored
                    // signal is replaced.
                    searchResultsAdapter.updateSelection(selectionName, signal);
                }
                // The contains checks keep each id unique. A null or any other search type matches
                // none of the branches, so no id is recorded.
                if (searchType == SearchType.WINE_STYLE && !selectedWineStyleIds.contains(itemId)) {
                    selectedWineStyleIds.add(itemId);
                } else if (searchType == SearchType.REGION && !selectedRegionIds.contains(itemId)) {
                    selectedRegionIds.add(itemId);
                } else if (searchType == SearchType.GRAPE && !selectedGrapeIds.contains(itemId)) {
                    selectedGrapeIds.add(itemId);
                }
            }
            return;
        }

        if (resultCode == RESULT_CANCELED) {
            // Redraws every row from the adapter's current state. This also fires the onChanged
            // observer registered in onCreate.
            searchResultsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_search);

        // configure action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The Done menu item is wired on the toolbar's own menu.
        toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener(new MenuItemClickListener(this));
        ViewUtils.setActionBarTypeface(this, toolbar);

        // The static cache is cleared first, so loadDefaultCursor() does not reuse a query kept from an
        // earlier instance.
        TasteSearchAdapter.sqlQuery = null;
        searchResultsAdapter = new TasteSearchAdapter(TasteSearchAdapter.loadDefaultCursor(), this);
        // Section headers use the section_header_top_height dimension and a dedicated text layout.
        SectionHeaderDecoration2 decoration = new SectionHeaderDecoration2(getResources().getDimensionPixelSize(R.dimen.section_header_top_height),new NavigateUpListener(this), R.layout.list_item_taste_profile_search_section_text);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(searchResultsAdapter);

        // configure search view
        searchView = findViewById(R.id.taste_profile_search);
        // A submit is passed to onQueryTextChange, so pressing search filters exactly like typing
        // does.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onQueryTextChange(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The query is trimmed first, so "  merlot " filters as "merlot" and a query of
                // only spaces filters as an empty string.
                searchResultsAdapter.filter.filter(newText.trim());
                return true;
            }
        });

        subtitleView = findViewById(R.id.subtitle);
        noResultsGroup = findViewById(R.id.no_results_group);

        // Only notifyDataSetChanged reaches onChanged. Item-range notifications call other
        // observer methods, which are left empty here.
        searchResultsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // With zero results, the list is hidden and the message quotes the current query
                // text.
                if (searchResultsAdapter.getItemCount() == 0) {
                    AnimationUtils.hideView(recyclerView);
                    subtitleView.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, searchView.getQuery()));
                    AnimationUtils.showView(noResultsGroup);
                } else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);
                }
            }
        });

        if (savedInstanceState != null) {
            // false restores the text without submitting it. The restored text still goes through
            // onQueryTextChange, which filters the results again.
            searchView.setQuery(savedInstanceState.getString("text searched"), false);
        }

        Analytics.logEvent(getShowType(), "Type", getScreenName());
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (searchView != null) {
            // Clears focus from the search field each time the screen comes back to the
            // foreground, including after the signal screen finishes.
            searchView.clearFocus();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the current query under the same key that onCreate reads back when the activity
        // is recreated.
        savedInstanceState.putString("text searched", searchView.getQuery().toString());
        super.onSaveInstanceState(savedInstanceState);
    }
}
