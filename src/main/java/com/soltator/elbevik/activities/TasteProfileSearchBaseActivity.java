/*
 * Shows a searchable list of taste items read from a database cursor, using the "object_type"
 * extra to choose region, grape or (for any other value) style rows, or a default cursor when the
 * extra is absent. Choosing an item starts the signal screen with request code 9004, and its
 * result either marks that item in the adapter or refreshes the list on cancel. For regions and
 * styles, a section decoration groups rows by the country code in column 6 of the adapter's
 * cursor. Its callbacks move that shared cursor and then put it back. A data observer switches
 * between the list and a no-results group, and the query text is kept across recreation.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.elbevik.R;
import com.soltator.models.ColorSet;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import app.market2.TasteSearchAdapter;
import analytics.Analytics;
import app.campaign2.CountryNames;
import app.database.DatabaseHelper;
import decorations.SectionHeaderDecoration2;
import listeners.DoneClickListener;
import search.SearchType;
import androidx.core.app.ActivityOptionsCompat;

import java.util.Collections;
import java.util.List;

/**
 * Search screen for taste profile items (grapes, regions or styles). When the user selects an item, open
 * {@link TasteProfileSearchSignalActivity} which when it finishes calls {@link #onActivityResult} here.
 */
public class TasteProfileSearchBaseActivity extends BaseActivity implements TasteSearchAdapter.TasteSearchListener {
    public SearchView searchView;
    public TasteSearchAdapter adapter;
    public RecyclerView recyclerView;
    public TextView subtitleView;

    public Group noResultsGroup;
    /**
     * Item count at which the data observer hides the list and shows the no-results group.
     */
    public static final int NO_RESULT = 0;
    /**
     * Read from the "object_type" extra in onCreate and may be null. The section title callback
     * also reads it to pick between the region and style header strings.
     */
    public ObjectTypeId objectType;

    @Override
    public void onTasteSelected(SearchType searchType, long signalTypeId, TypeOf parentType, String tastedText) {
        Analytics.trackEvent(app.analytics.EventTracker.EventName.MARKET_ONBOARDING_ACTION, "Type", "Search", "Action", "Select",
                "Category", searchType.trackingName, "Name", tastedText);

        getLifecycle().getCurrentState();
        // Selections that arrive while the activity is not at least resumed are dropped, so no
        // signal screen is started from a paused or stopped activity.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // These extras keys must match the ones read back in onActivityResult. The signal screen
        // returns this same intent as its result, so the search type and id come back unchanged.
        Intent intent = new Intent(this, TasteProfileSearchSignalActivity.class);
        intent.putExtra("taste profile search type", searchType);
        intent.putExtra("taste profile search type id", signalTypeId);
        intent.putExtra("type_of", parentType);

        // 9004 must match the request code checked in onActivityResult.
        startActivityForResult(intent,
                9004,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
        applyForwardTransition();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 9004) {
            if (data != null) {
                SearchType selectedSearchType = (SearchType) data.getSerializableExtra("taste profile search type");
                // Falls back to 0 when the extra is missing.
                long selectedSearchTypeId = data.getLongExtra("taste profile search type id", 0);
                if (selectedSearchType != null) {
                    // The signal screen sets this extra, and it defaults to like when absent.
                    boolean isLike = data.getBooleanExtra("taste profile search signal type", true);
                    adapter.updateSelection(selectedSearchType.name() + selectedSearchTypeId, isLike);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taste_profile_search);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's done item is handled by DoneClickListener.
        toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener(new DoneClickListener(this));

        ViewUtils.setActionBarTypeface(this, toolbar);
        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        Cursor cursor = null;
        // sqlQuery is a static field of the adapter, so it is cleared here before either adapter
        // branch is built.
        TasteSearchAdapter.sqlQuery = null;
        if (objectType != null) {
            SearchType searchType;
            String orderByString;
            List<SearchType> searchTypeList;
            // REGION maps to REGION and GRAPE to GRAPE. Every other object type, STYLE included,
            // falls to WINE_STYLE.
            switch (objectType) {
                case REGION:
                    searchType = SearchType.REGION;
                    break;
                case GRAPE:
                    searchType = SearchType.GRAPE;
                    break;
                default:
                    searchType = SearchType.WINE_STYLE;
                    break;
            }
            searchTypeList = Collections.singletonList(searchType);
            // Grapes sort by ordering, then name. Regions and styles sort first by countrycount
            // descending.
            orderByString = searchTypeList.contains(SearchType.GRAPE) ?
                    "ORDER BY ordering, name" :
                    "ORDER BY countrycount desc, ordering, name";
            // The adapter takes ownership of this cursor. The section callbacks below reach the
            // same cursor through adapter.cursor.
            cursor = DatabaseHelper.rawQuery(TasteSearchAdapter.buildQuery(searchTypeList, orderByString, true, false, true), null);
            adapter = new TasteSearchAdapter(
                    cursor,
                    this,
                    true,
                    Collections.singletonList(searchType));
        } else {
            // With no object type the default cursor is used, and the null check below adds no
            // section decoration.
            adapter = new TasteSearchAdapter(TasteSearchAdapter.loadDefaultCursor(), this);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        // equals is called on the constants, so a null objectType simply skips the decoration.
        if (ObjectTypeId.REGION.equals(objectType) || ObjectTypeId.STYLE.equals(objectType)) {
            SectionHeaderDecoration2 sectionItemDecoration =
                    new SectionHeaderDecoration2(getResources().getDimensionPixelSize(R.dimen.section_header_top_height),
                            new SectionHeaderDecoration2.SectionHeaderCallback() {
                                @Override
                                public void reset(){}

                                @Override
                                public SpannableString getSectionTitle(int position) {
                                    if (position == RecyclerView.NO_POSITION) {
                                        return new SpannableString("");
                                    }
                                    Cursor cursor = adapter.cursor;
                                    // The adapter binds rows from this same cursor, so its
                                    // position is saved here and restored on both return paths.
                                    int currentPosition = cursor.getPosition();
                                    cursor.moveToPosition(position);
                                    String currentCountry = cursor.getString(6);
                                    if (currentCountry != null) {
                                        SpannableString header;
                                        switch (objectType) {
                                            case REGION:
                                                header = new SpannableString(new StringBuilder("  ")
                                                        .append(getString(R.string.regions_in_country, CountryNames.getCountryName(currentCountry))).toString());
                                                break;
                                            default:
                                                header = new SpannableString(new StringBuilder("  ")
                                                        .append(getString(R.string.styles_from_country, CountryNames.getCountryName(currentCountry))).toString());
                                        }
                                        Drawable draw = ViewUtils.getCountryFlagDrawable(getBaseContext(), currentCountry);
                                        // ImageSpan draws a drawable within its bounds, so those
                                        // bounds are set to the flag's intrinsic size before it is
                                        // wrapped.
                                        draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
                                        ImageSpan imageSpan = new ImageSpan(draw, ImageSpan.ALIGN_CENTER);

                                        // The span covers only index 0, the first of the two
                                        // leading spaces.
                                        header.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                        cursor.moveToPosition(currentPosition);
                                        return header;
                                    } else {
                                        cursor.moveToPosition(currentPosition);
                                        return new SpannableString("");
                                    }
                                }


                                @Override
                                public boolean isSectionStart(int position) {
                                    if (position == RecyclerView.NO_POSITION) {
                                        return false;
                                    }
                                    Cursor cursor = adapter.cursor;
                                    int currentPosition = cursor.getPosition();
                                    cursor.moveToPosition(position);
                                    String currentCountry = cursor.getString(6);
                                    // For the first row there is no previous row, so the current
                                    // value is reused and the position == 0 check decides.
                                    String previousCountry = currentCountry;
                                    if (!cursor.isFirst()) {
                                        cursor.moveToPrevious();
                                        previousCountry = cursor.getString(6);
                                    }
                                    cursor.moveToPosition(currentPosition);
                                    return position == 0 || !android.text.TextUtils.equals(currentCountry, previousCountry);
                                }

                                @Override
                                public ColorSet getSectionColor(int adapterPosition) {
                                    return null;
                                }
                            },
                            R.layout.list_item_taste_profile_search_section_text);
            recyclerView.addItemDecoration(sectionItemDecoration);
        }
        searchView = (SearchView) findViewById(R.id.taste_profile_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Surrounding whitespace is trimmed before filtering. Submitting goes through this
                // same path.
                adapter.filter.filter(query.trim());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return onQueryTextChange(query);
            }
        });
        subtitleView = (TextView) findViewById(R.id.subtitle);
        noResultsGroup = (Group) findViewById(R.id.no_results_group);
        // Only onChanged is overridden, so notifications for item ranges never toggle the
        // no-results view.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == NO_RESULT) {
                    AnimationUtils.hideView(recyclerView);
                    // The message includes the current query text.
                    subtitleView.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, searchView.getQuery()));
                    AnimationUtils.showView(noResultsGroup);
                } else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);
                }
            }
        });
        // The listener is already registered, so setting the restored text runs onQueryTextChange
        // and filters the list again. false keeps the query from being submitted.
        if (savedInstanceState != null) {
            searchView.setQuery(savedInstanceState.getString("text searched"), false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The key "text searched" matches the one read in onCreate. searchView is assigned in
        // onCreate before this can run.
        outState.putString("text searched", searchView.getQuery().toString());
        super.onSaveInstanceState(outState);
    }
}
