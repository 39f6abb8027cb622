/*
 * Shows a searchable list of grapes from the local database, grouped under letter headers, and
 * opens a grape page when one is chosen. onCreate finishes at once unless the "object_type" extra
 * is GRAPE. Otherwise it runs the grape query, hands the cursor to GrapeSearchAdapter, and adds a
 * header decoration that reads column 3 of that same cursor. Trimmed SearchView text goes to the
 * adapter's filter, and an adapter observer switches between the list and a no-results message.
 * The query text is saved on recreation and put back into the SearchView.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import androidx.core.content.ContextCompat;
import app.database.DatabaseHelper;
import decoration.DividerItemDecoration;
import decorations.SectionHeaderDecoration2;
import app.market.DoneMenuClickListener;
import app.campaign.WinePreferenceQueries;
import search.SearchType;
import app.elbevik.WineStyleModels;
import app.market2.GrapeSearchAdapter;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;
import com.soltator.models.ColorSet;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrapeBrowserActivity extends BaseActivity implements GrapeSearchAdapter.GrapeSearchCallback {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    public SearchView searchView;
    public GrapeSearchAdapter adapter;
    public Group noResultsGroup;
    public TextView subtitleView;
    public ObjectTypeId objectType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_style_browser);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setElevation(0);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);

        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_done);
        menuItem.setOnMenuItemClickListener(new DoneMenuClickListener(GrapeBrowserActivity.this, 0));

        ViewUtils.setActionBarTypeface(this, toolbar);

        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");

        // A missing extra leaves objectType null, which also fails this check. Returning here
        // leaves searchView and the other views unset, which is why onResume checks searchView for
        // null.
        if (!ObjectTypeId.GRAPE.equals(objectType)) {
            supportFinishAfterTransition();
            return;
        }

        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_ACTION, "Action", "See all", "Tab", "Grapes");

        // cachedQuery is static, so without this reset a value from an earlier screen would still
        // be there when the new adapter is built.
        GrapeSearchAdapter.cachedQuery = null;
        SearchType searchType = SearchType.GRAPE;
        List<SearchType> searchTypes = Collections.singletonList(searchType);

        String orderBy = "ORDER BY countrycount desc, ordering, name";
        // The list built above holds only GRAPE, so this branch is always taken and the query is
        // ordered by "ordering, name".
        if (searchTypes.contains(SearchType.GRAPE)) {
            orderBy = "ORDER BY ordering, name";
        }

        // The current user's rated grape ids, passed to the adapter together with the cursor.
        ArrayList userRatedGrapeIds = WinePreferenceQueries.listUserRatedGrapes(
                CoreApplication.getUserId());

        String query = GrapeSearchAdapter.buildQuery(searchTypes, orderBy, true, false, true);

        Cursor cursor = DatabaseHelper.rawQuery(query, null);

        adapter = new GrapeSearchAdapter(cursor, this, userRatedGrapeIds);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SectionHeaderDecoration2(getResources().getDimensionPixelSize(R.dimen.section_header_top_height), new SectionHeaderDecoration2.SectionHeaderCallback() {
            @Override
            public boolean isSectionStart(int positionWithinGlobalCursor) {
                // -1 means there is no real row, so no header is drawn.
                if (positionWithinGlobalCursor == -1) {
                    return false;
                }

                Cursor c = adapter.cursor;

                // The adapter also uses this cursor, so its position is saved here and restored
                // after peeking at rows.
                int oldPos = c.getPosition();

                c.moveToPosition(positionWithinGlobalCursor);
                String currentLetter = c.getString(3);

                String prevLetter = currentLetter;

                // Compares column 3 of this row with the row before it. For example, with values
                // "A", "A", "B", position 2 starts a section and position 1 does not. The first
                // row always starts one.
                if (!c.isFirst()) {
                    c.moveToPrevious();
                    prevLetter = c.getString(3);
                }

                c.moveToPosition(oldPos);

                return positionWithinGlobalCursor == 0 || !currentLetter.equals(prevLetter);
            }

            @Override
            public SpannableString getSectionTitle(int positionWithinGlobalCursor) {
                if (positionWithinGlobalCursor == -1) {
                    return new SpannableString("");
                }
                Cursor c = adapter.cursor;

                int oldPos = c.getPosition();

                c.moveToPosition(positionWithinGlobalCursor);
                String letter = c.getString(3);

                c.moveToPosition(oldPos);

                SpannableString headerTitle = new SpannableString("");
                // A null or empty value gives an empty title. Otherwise the title is two spaces
                // plus the first character, so "Malbec" becomes "  M".
                if (!TextUtils.isEmpty(letter)) {
                    // Only GRAPE has a case; onCreate finishes for any other type, so the title is
                    // built for every row that reaches here.
                    switch (objectType) {
                        case GRAPE:
                            headerTitle = new SpannableString(new StringBuilder()
                                    .append("  ")
                                    .append(letter.substring(0, 1))
                                    .toString());
                            break;
                    }
                }
                return headerTitle;
            }

            @Override
            public ColorSet getSectionColor(int pos) {
                return null;
            }

            @Override
            public void reset() {
            }
        }, R.layout.list_item_taste_profile_search_section_text));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        searchView = findViewById(R.id.taste_profile_search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Submitting does the same as typing, so pressing enter only re-runs the filter.
                return onQueryTextChange(newText);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Trimming means trailing or leading spaces do not change the filter result.
                adapter.filter.filter(newText.trim());
                return true;
            }
        });

        subtitleView = findViewById(R.id.subtitle);
        noResultsGroup = findViewById(R.id.no_results_group);

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Runs only on full onChanged notifications. An empty result hides the list and
                // shows the message, with the current query text put into it.
                if (adapter.getItemCount() == 0) {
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
            // Puts back the text saved under the same key in onSaveInstanceState, without
            // submitting it.
            searchView.setQuery(savedInstanceState.getString("text searched"), false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (searchView != null) {
            // Takes focus off the search field on every resume. The null check covers onCreate
            // having returned before searchView was set.
            searchView.clearFocus();
        }
    }

    @Override
    public final void onItemSelected(WineStyleModels.WineStyleEntry wineEntry, long id) {
        Intent intent;
        switch (objectType) {
            case GRAPE:
                // A null entry opens GrapePageDetailActivity, and a non-null one opens
                // GrapeDetailActivity. Either way the grape id is passed as "object_id".
                if (wineEntry == null) {
                    intent = new Intent(this, GrapePageDetailActivity.class);
                } else {
                    intent = new Intent(this, GrapeDetailActivity.class);
                }
                intent.putExtra("object_id", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("text searched", searchView.getQuery().toString());
        super.onSaveInstanceState(outState);
    }
}
