/*
 * Region browser screen with live search over the local SQLite region tables. On creation it fills
 * a RegionAdapter with one row per country that has regions. Each change to the search text either
 * restores that country list through a DiffUtil diff or replaces it with the matching regions
 * grouped under their countries. An adapter observer, registered after the first load, switches
 * between the list and a no-results group. Tapping an entry builds a detail intent that is posted
 * on the list after a short delay.
 */
package app.market;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.StyleDetailActivity;
import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.analytics.EventTracker;
import androidx.core.content.ContextCompat;
import org.greenrobot.greendao.Property;
import app.database.DatabaseHelper;
import decorations.DividerDecoration;
import app.dispatch5.TaggedRunnable;
import app.listeners2.MenuItemActionListener;
import app.market2.RegionAdapter;
import app.market2.StyleSearchAdapter;
import app.elbevik.WineStyleModels;
import app.campaign.WinePreferenceQueries;

/**
 * Country rows are RegionItem type 1 with no parent. Region rows are type 2 and point at their
 * country row. The activity receives taps as the adapter's StyleListener.
 */
public class RegionSearchActivity extends BaseActivity implements StyleSearchAdapter.StyleListener {
    public static final int DEFAULT_VALUE;
    /**
     * Its database field runs the raw SQL in loadCountries and in the search listener. Both
     * queries are built from greenDAO column names, so they follow the DAO schema.
     */
    public DatabaseHelper daoSession;
    public TextView subtitleView;
    public RecyclerView recyclerView;
    /**
     * Besides showing rows, the adapter supplies allItems as the old list for diffing and
     * regionsById for the ratings shown on search hits.
     */
    public RegionAdapter adapter;
    public SoltatorSearchView2 searchView;
    /**
     * Shown, together with a subtitle naming the query, whenever a full data change leaves the
     * adapter empty.
     */
    public Group noResultsGroup;

    static {
        DEFAULT_VALUE = 0;
    }

    // Lists every country that has regions, with its number of regions.
    public final ArrayList<RegionAdapter.RegionItem> loadCountries() {
        ArrayList<RegionAdapter.RegionItem> arrayList = new ArrayList<>(61);
        DatabaseHelper databaseHelper = this.daoSession;
        LinkedHashMap<Country, Integer> regionCounts = new LinkedHashMap<>(61);
        StringBuilder builder = android.support.v4.media.e_2.h("SELECT C.*, COUNT(*) REGION_COUNT FROM REGION AS R JOIN COUNTRY C ON C.")
                .append(CountryDao.Properties.Code.columnName).append(" = R.");
        Property countryColumn = RegionDao.Properties.Country;
        String query = builder.append(countryColumn.columnName).append(" GROUP BY ").append(countryColumn.columnName)
                .append(" ORDER BY C.").append(CountryDao.Properties.Name.columnName).append(", R.")
                .append(RegionDao.Properties.Name.columnName).toString();
        Cursor cursor = null;
        try {
            cursor = databaseHelper.database.rawQuery(query, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // C.* comes first in each row, so the country entity is read from column 0,
                    // while the count is looked up by its REGION_COUNT alias.
                    regionCounts.put(DatabaseHelper.getCountryDao().readEntity(cursor, 0),
                            cursor.getInt(cursor.getColumnIndex("REGION_COUNT")));
                }
                // Closed here on the normal path; the finally block also closes the cursor when
                // the loop throws.
                cursor.close();
            }
        } catch (Exception exception) {
            // query errors are ignored
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (Map.Entry<Country, Integer> entry : regionCounts.entrySet()) {
            Country key = entry.getKey();
            int regionCount = entry.getValue();
            WineStyleModels.WineStyleEntry countryEntry = new WineStyleModels.WineStyleEntry(key.getId(), key.getName(),
                    TypeOf.INFERRED, key.getCode());
            key.getId().longValue();
            // Each country becomes a type 1 item with no parent, whose count is the number of
            // REGION rows joined to it, e.g. 12 rows for one country code gives 12.
            arrayList.add(new RegionAdapter.RegionItem(1, null, regionCount, countryEntry));
        }
        return arrayList;
    }

    @Override
    public final void onStyleSelected(WineStyleModels.WineStyleEntry entry, long id) {
        Intent intent;
        if (entry == null) {
            intent = new Intent(this, StylePageDetailActivity.class);
        } else {
            intent = new Intent(this, StyleDetailActivity.class);
        }
        intent.putExtra("object_id", id);
        this.recyclerView.postDelayed(new TaggedRunnable(25, this, intent), 200L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_style_browser);
        // Logs the visit as a "See all" action on the Regions tab before any view is set up.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_TASTE_ACTION, "Action", "See all", "Tab", "Regions");
        this.searchView = (SoltatorSearchView2) this.findViewById(R.id.taste_profile_search);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        this.searchView.setQueryHint(this.getString(R.string.search_regions));
        this.noResultsGroup = (Group) this.findViewById(R.id.no_results_group);
        this.subtitleView = (TextView) this.findViewById(R.id.subtitle);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setElevation(0.0f);
        }
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // The toolbar's done item is handled by MenuItemActionListener with action 2.
        toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener(new MenuItemActionListener(this, 2));
        ViewUtils.setActionBarTypeface(this, toolbar);
        // The adapter is seeded with the current user's rated regions. The search listener later
        // reads each hit's rating from its regionsById map.
        RegionAdapter regionAdapter = this.adapter = new RegionAdapter(this, WinePreferenceQueries.listUserRatedRegions(CoreApplication.getUserId()));
        this.recyclerView.setAdapter(regionAdapter);
        DividerDecoration decoration = new DividerDecoration(this);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider));
        this.recyclerView.addItemDecoration(decoration);
        // The first country list is set and announced before the observer below is registered, so
        // this initial load does not run the empty-state logic.
        this.adapter.setItems(this.loadCountries());
        this.adapter.notifyDataSetChanged();
        // Only insertions and full changes are handled. An insert always shows the list, and a
        // full change shows the no-results group when the adapter is empty. notifyDataSetChanged
        // reaches onChanged, while DiffUtil updates can reach only the insert callback of these
        // two.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public final void onItemRangeInserted(int n, int n2) {
                AnimationUtils.showView(RegionSearchActivity.this.recyclerView);
                AnimationUtils.hideView(RegionSearchActivity.this.noResultsGroup);
            }

            @Override
            public final void onChanged() {
                if (RegionSearchActivity.this.adapter.getItemCount() == 0) {
                    AnimationUtils.hideView(RegionSearchActivity.this.recyclerView);
                    // The message embeds the current query text, i.e. the search that produced
                    // zero rows.
                    RegionSearchActivity.this.subtitleView.setText(RegionSearchActivity.this.getString(R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x, RegionSearchActivity.this.searchView.getQuery()));
                    AnimationUtils.showView(RegionSearchActivity.this.noResultsGroup);
                    return;
                }
                AnimationUtils.showView(RegionSearchActivity.this.recyclerView);
                AnimationUtils.hideView(RegionSearchActivity.this.noResultsGroup);
            }
        });
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public final boolean onQueryTextSubmit(String string) {
                return true;
            }

            @Override
            public final boolean onQueryTextChange(String string) {
                // Clearing the search restores the full country list with an animated diff instead
                // of a full reset.
                if (TextUtils.isEmpty(string)) {
                    RegionAdapter regionAdapter = RegionSearchActivity.this.adapter;
                    ArrayList<RegionAdapter.RegionItem> list = RegionSearchActivity.this.loadCountries();
                    ArrayList allItems = regionAdapter.allItems;
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RegionAdapter.RegionDiffCallback(list, allItems));
                    // Items are replaced before dispatchUpdatesTo, so the adapter already reports
                    // the new count when the RecyclerView applies the changes.
                    regionAdapter.setItems(list);
                    diffResult.dispatchUpdatesTo(regionAdapter);
                } else {
                    // Regions whose name starts with the query, grouped under their country.
                    ArrayList<RegionAdapter.RegionItem> list = new ArrayList<>(100);
                    DatabaseHelper databaseHelper = RegionSearchActivity.this.daoSession;
                    Map<Country, List<Region>> regionsByCountry = new LinkedHashMap<>();
                    StringBuilder builder = android.support.v4.media.e_2.h("SELECT C.*, R.* FROM REGION AS R JOIN COUNTRY C ON C.");
                    builder.append(CountryDao.Properties.Code.columnName);
                    builder.append(" = R.");
                    android.support.v4.media.a_2.q(builder, RegionDao.Properties.Country.columnName,
                            " WHERE lower(R.name) like ", "?", " ORDER BY C.");
                    String query = builder.append(CountryDao.Properties.Name.columnName).toString();
                    int position = 0;
                    Cursor cursor = null;
                    try {
                        // The typed text is bound as the only argument with % appended, so "bor"
                        // becomes the LIKE pattern "bor%".
                        cursor = databaseHelper.database.rawQuery(query, new String[]{string + "%"});
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                Country country = DatabaseHelper.getCountryDao().readEntity(cursor, 0);
                                Region region = DatabaseHelper.getRegionDao()
                                        .readEntity(cursor, DatabaseHelper.getCountryDao().getAllColumns().length);
                                // Rows for the same country key are collected into one list, and
                                // the LinkedHashMap keeps countries in the order the SQL sorted
                                // them.
                                List<Region> regions = regionsByCountry.get(country);
                                if (regions == null) {
                                    regions = new ArrayList<>();
                                    regionsByCountry.put(country, regions);
                                }
                                regions.add(region);
                                regions.size();
                            }
                            cursor.close();
                        }
                    } catch (Exception exception) {
                        // query errors are ignored
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Reset to 0 after each region, so a region with no known entry does not
                    // inherit the previous region's ratings count.
                    int ratingsCount = 0;
                    for (Map.Entry<Country, List<Region>> entry : regionsByCountry.entrySet()) {
                        Country key = entry.getKey();
                        WineStyleModels.WineStyleEntry countryEntry = new WineStyleModels.WineStyleEntry(key.getId(),
                                key.getName(), TypeOf.INFERRED, key.getCode());
                        key.getId().longValue();
                        // The country row shows the country's stored regions_count, not the number
                        // of matches, e.g. 3 hits in a country of 40 regions still shows 40.
                        RegionAdapter.RegionItem countryItem = new RegionAdapter.RegionItem(1, null, key.getRegions_count(), countryEntry);
                        // position always equals the list size here, so each insert appends: first
                        // a country row, then its matching regions.
                        list.add(position, countryItem);
                        Iterator<Region> iterator = entry.getValue().iterator();
                        position++;
                        while (iterator.hasNext()) {
                            Region region = iterator.next();
                            RegionAdapter regionAdapter = RegionSearchActivity.this.adapter;
                            WineStyleModels.WineStyleEntry knownEntry = (WineStyleModels.WineStyleEntry) regionAdapter.regionsById.get(region.getId());
                            // Regions the adapter knows from the user's ratings keep their rating
                            // and count; all others get 0 for both.
                            float rating = knownEntry != null ? knownEntry.rating : 0.0f;
                            if (knownEntry != null) {
                                ratingsCount = knownEntry.ratingsCount;
                            }
                            WineStyleModels.WineStyleEntry regionEntry = new WineStyleModels.WineStyleEntry(region.getId(),
                                    region.getName(), rating, ratingsCount, TypeOf.INFERRED, key.getCode(), region.getId());
                            // Each hit becomes a type 2 item that points at its country row and
                            // carries its sub-region count.
                            list.add(position, new RegionAdapter.RegionItem(2, countryItem, region.getSub_regions_count(), regionEntry));
                            position++;
                            ratingsCount = 0;
                        }
                    }
                    RegionSearchActivity.this.adapter.setItems(list);
                    // A full reset rather than a diff, so the observer's onChanged shows the
                    // no-results state when nothing matched.
                    RegionSearchActivity.this.adapter.notifyDataSetChanged();
                }
                // Returning true marks the text change as handled.
                return true;
            }
        });
    }
}
