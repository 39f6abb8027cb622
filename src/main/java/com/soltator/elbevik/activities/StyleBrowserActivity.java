/*
 * Shows a searchable list of wine styles grouped under country headers, and opens a style's screen
 * when one is picked. onCreate accepts only the style object type from the launching intent,
 * builds a style query and wraps its raw cursor in the adapter; the section-header callback reads
 * and moves that same cursor. Search text flows from the SearchView into the adapter's filter. An
 * adapter observer swaps the list for a no-results message whenever the count drops to zero. The
 * query text is saved and restored across recreation, and picks come back through onStyleSelected.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.elbevik.R;
import com.soltator.models.ColorSet;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import app.database.DatabaseHelper;

import decorations.DividerDecoration;
import decorations.SectionHeaderDecoration2;

import search.SearchType;

import app.campaign2.CountryNames;

import app.campaign.WinePreferenceQueries;

import app.elbevik.WineStyleModels;

import app.market2.StyleSearchAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StyleBrowserActivity extends BaseActivity implements StyleSearchAdapter.StyleListener
{
    /**
     * Read from the "object_type" extra. onCreate goes on only when it equals STYLE, so the header
     * titles and the selection handler can rely on that value.
     */
    public ObjectTypeId objectType;
    public RecyclerView recyclerView;
    public StyleSearchAdapter adapter;
    public SearchView searchView;
    public TextView subtitleView;
    public Group noResultsGroup;
    public static final int DEFAULT_POSITION = 0;

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_browser);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setElevation(0);
        }

        // Handle toolbar actions
        Toolbar toolbar = ((Toolbar) findViewById(R.id.toolbar));
        toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener(item -> {
            supportFinishAfterTransition();
            return true;
        });

        ViewUtils.setActionBarTypeface(this, toolbar);

        objectType = (ObjectTypeId) getIntent().getSerializableExtra("object_type");
        // Any other type, or a missing extra, finishes the screen and returns before views,
        // adapter or listeners are set up, so those fields stay null in that case.
        if (!ObjectTypeId.STYLE.equals(objectType))
        {
            supportFinishAfterTransition();
            return;
        }
        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_ACTION, "Action", "See all", "Tab", "Styles");

        // Clear cache
        StyleSearchAdapter.cachedQuery = null;

        final List<SearchType> types = Collections.singletonList(SearchType.WINE_STYLE);
        // types holds only WINE_STYLE, so this picks the second form: rows sort by country count
        // descending, then ordering, then name.
        final String sortQuery = (types.contains(SearchType.GRAPE)) ? "ORDER BY ordering, name" : "ORDER BY countrycount desc, ordering, name";

        String query = StyleSearchAdapter.buildQuery(types, sortQuery, true, false, true);
        final ArrayList userStyles = WinePreferenceQueries.listUserWineStyles(CoreApplication.getUserId());
        adapter = new StyleSearchAdapter(DatabaseHelper.rawQuery(query, null), this, userStyles);

        recyclerView = ((RecyclerView) findViewById(R.id.recycler_view));
        recyclerView.setAdapter(adapter);

        // Adding the section header decoration
        int topHeight = getResources().getDimensionPixelSize(R.dimen.section_header_top_height);

        SectionHeaderDecoration2 sectionHeaderDecoration2 = new SectionHeaderDecoration2(topHeight, new SectionHeaderDecoration2.SectionHeaderCallback()
        {
            // A position starts a section when its column 6 value differs from the row before,
            // with null and non-null counting as different; position 0 always starts one. For
            // column 6 values "a", "a", null, headers fall at positions 0 and 2.
            @Override public boolean isSectionStart(int pos)
            {
                // No position, quit
                if (pos == RecyclerView.NO_POSITION)
                {
                    return false;
                }

                Cursor cursor = adapter.cursor;
                // The cursor is shared with the adapter, so its current position is saved here and
                // restored before returning, leaving the adapter's own reads where they were.
                int previousPosition = cursor.getPosition();
                cursor.moveToPosition(pos);
                String type = cursor.getString(6);

                String previousType;
                if (!cursor.isFirst())
                {
                    cursor.moveToPrevious();
                    previousType = cursor.getString(6);
                }
                else
                {
                    // The first row is compared with itself, which shows no change; the pos == 0
                    // check below is what marks it as a section start.
                    previousType = type;
                }
                cursor.moveToPosition(previousPosition);
                return pos == 0 || (type == null ? previousType != null : !type.equals(previousType));
            }

            @Override public void reset()
            {
                // Not needed
            }

            @Override public ColorSet getSectionColor(int position)
            {
                return null;
            }

            // Reads the same column 6 value, used here as a country ISO code, and builds a header
            // of a flag image followed by the styles_from_country text filled with that country's
            // name.
            @Override public SpannableString getSectionTitle(int pos)
            {
                // No position, quit
                if (pos == RecyclerView.NO_POSITION)
                {
                    return new SpannableString("");
                }

                Cursor mCursor = adapter.cursor;

                int posScr = mCursor.getPosition();
                mCursor.moveToPosition(pos);
                String countryISOcode = mCursor.getString(6);

                mCursor.moveToPosition(posScr);

                SpannableString countryNameWithFlag = new SpannableString("");
                // A null code gives an empty title with no flag.
                if (countryISOcode != null)
                {
                    if (objectType == ObjectTypeId.STYLE) {
                        // The text starts with two spaces so the first one can be covered by the
                        // flag span set below over the range 0 to 1.
                        countryNameWithFlag = new SpannableString("  " + getString(R.string.styles_from_country, CountryNames.getName(countryISOcode)));
                    }

                    Drawable flagDrawable = ViewUtils.getCountryFlagDrawable(StyleBrowserActivity.this.getBaseContext(), countryISOcode);
                    // An ImageSpan draws its drawable within the drawable's bounds, so they are
                    // set to the flag's intrinsic size.
                    flagDrawable.setBounds(0, 0, flagDrawable.getIntrinsicWidth(), flagDrawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new ImageSpan(flagDrawable, ImageSpan.ALIGN_CENTER);
                    countryNameWithFlag.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                return countryNameWithFlag;
            }
        }, R.layout.list_item_taste_profile_search_section_text);

        recyclerView.addItemDecoration(sectionHeaderDecoration2);

        // Add the divider decoration
        DividerDecoration dividerItemDecoration = new DividerDecoration(this);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        searchView = ((SearchView) findViewById(R.id.taste_profile_search));

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextChange(String text)
            {
                // Surrounding whitespace is trimmed before filtering, so " red " and "red" give
                // the same results.
                adapter.filter.filter(text.trim());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String text)
            {
                this.onQueryTextChange(text);
                return true;
            }
        };

        searchView.setOnQueryTextListener(queryTextListener);

        subtitleView = (TextView) findViewById(R.id.subtitle);
        noResultsGroup = (Group) findViewById(R.id.no_results_group);

        // On a full data-set change, an empty adapter hides the list and shows a message quoting
        // the current query; otherwise the list returns and the message group is hidden.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    AnimationUtils.hideView(recyclerView);
                    subtitleView.setText(getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, searchView.getQuery()));
                    AnimationUtils.showView(noResultsGroup);
                } else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);
                }
            }
        };
        adapter.registerAdapterDataObserver(observer);

        if (savedInstanceState != null)
        {
            // The query listener is already attached, so restoring the saved text also re-runs the
            // filter; false keeps it from being submitted. The key matches the one written in
            // onSaveInstanceState.
            searchView.setQuery(savedInstanceState.getString("text searched"), false);
        }
    }

    @Override public final void onResume()
    {
        super.onResume();
        // searchView is still null when onCreate returned early for a wrong object type. Clearing
        // focus keeps the search field from holding focus when the screen comes back.
        if (searchView != null)
        {
            searchView.clearFocus();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("text searched", searchView.getQuery().toString());
        super.onSaveInstanceState(outState);
    }

    @Override public final void onStyleSelected(WineStyleModels.WineStyleEntry userWineStyle, long styleId)
    {
        if (objectType == ObjectTypeId.STYLE)
        {
            Intent intent;

            // A null user entry opens the general style page, and a non-null one opens the user's
            // style detail screen; both get the style id under "object_id".
            if (userWineStyle == null)
            {
                intent = new Intent(this, StylePageDetailActivity.class);
            }
            else
            {
                intent = new Intent(this, StyleDetailActivity.class);
            }

            intent.putExtra("object_id", styleId);
            // The start is posted to the list with a 200 ms delay, so it runs after this callback
            // has returned rather than inside it.
            recyclerView.postDelayed(() -> startActivity(intent), 200);
        }
    }
}
