/*
 * Shows search rows for wine styles, regions and grapes in a RecyclerView, reading each row from a
 * cursor whose SQL is built here. queryAll builds a fixed preselection query once and caches it.
 * buildQuery and buildTypeSelect assemble the full-text search query that GrapeSearchFilter runs
 * with the user's terms. The filter also stores the split terms in filterTerms, which binding uses
 * to bold matches in names, and it swaps the resulting cursor into this adapter. Binding looks up
 * each row's table id in the ratings list to choose between a not-rated hint and a rating chip,
 * and sets the click listener to match.
 */
package app.market2;

import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.ColorUtils;
import app.campaign2.ExploreHelper;
import app.database.DatabaseHelper;
import app.elbevik.WineStyleModels;
import search.SearchType;
import app.ui.WineListAdapterBase;
import com.google.android.material.chip.Chip;
import com.soltator.elbevik.R;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GrapeSearchAdapter extends WineListAdapterBase implements Filterable {
    /**
     * SQL text built by the first queryAll call. It is shared by all instances and reused for the
     * life of the process, so later changes to the country filter ids are not picked up.
     */
    public static String cachedQuery;
    /**
     * Accent-stripped search words set by the filter; null or empty means names are shown without
     * bolding.
     */
    public String[] filterTerms;
    public GrapeSearchFilter filter = new GrapeSearchFilter(this);
    /**
     * True while the filter's last input was non-empty; written by
     * GrapeSearchFilter.performFiltering.
     */
    public boolean filtering;
    public final GrapeSearchCallback listener;
    /**
     * Rating summaries matched to rows by comparing entry.id with the row's table id. It may be
     * null, in which case every row shows the not-rated hint.
     */
    public List<WineStyleModels.WineStyleEntry> ratings;
    /**
     * Fixed to GRAPE alone, so the search query has one select and one MATCH placeholder, and
     * binding always picks the grape not-rated text.
     */
    public final List<SearchType> types = Collections.singletonList(SearchType.GRAPE);
    /**
     * Makes the filter request the country columns; buildTypeSelect fills them with NULL for
     * grapes.
     */
    public final boolean withCountry = true;

    public static final class GrapeSearchViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView notRatedView;
        public final Chip ratingChip;
        public final TextView ratingsView;

        public GrapeSearchViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.notRatedView = (TextView) itemView.findViewById(R.id.not_rated_yet);
            this.ratingChip = (Chip) itemView.findViewById(R.id.avg_rating);
            this.ratingsView = (TextView) itemView.findViewById(R.id.ratings);
        }
    }

    public interface GrapeSearchCallback {
        void onItemSelected(WineStyleModels.WineStyleEntry wineEntry, long id);
    }

    public GrapeSearchAdapter(Cursor cursor, GrapeSearchCallback listener, ArrayList<WineStyleModels.WineStyleEntry> rating) {
        super(cursor);
        this.listener = listener;
        setHasStableIds(true);
        this.ratings = rating;
    }

    public static Cursor queryAll() {
        if (cachedQuery == null) {
            List<Long> grapes = ExploreHelper.getCountryFilterIds();
            StringBuilder stringBuilder = new StringBuilder();
            // Styles are limited to the first three country filter ids, and subList throws if
            // fewer than three ids are returned. Only the ordering 1 select omits UNION, so this
            // call must come first.
            stringBuilder.append(buildTypeQuery("WINE_STYLE", 1, grapes.subList(0, 3)));
            stringBuilder.append(buildTypeQuery("REGION", 2, Arrays.asList(383L, 394L, 25L)));
            stringBuilder.append(buildTypeQuery("GRAPE", 3, Arrays.asList(2L, 5L, 14L)));
            // Every select ends with a space, so this clause joins cleanly; rows come out as
            // styles, then regions, then grapes, each sorted by name.
            stringBuilder.append("ORDER BY ordering, name");
            cachedQuery = stringBuilder.toString();
        }
        return DatabaseHelper.rawQuery(cachedQuery, null);
    }

    /**
     * Returns one SELECT of the preselection query over table type, limited to rows whose id is in
     * the given list. The columns are, in order, the type joined to the rowid, the type, the table
     * id, the name, the ordering and _id; onBindViewHolder reads the table id from index 2 and the
     * name from index 3.
     */
    public static String buildTypeQuery(String type, int ordering, List<Long> preselectedCountries) {
        StringBuilder sb = new StringBuilder();
        if (ordering != 1) {
            sb.append("UNION ");
        }
        sb.append("Select '");
        sb.append(type);
        sb.append("' || T.rowid, '");
        sb.append(type);
        sb.append("'");
        sb.append(", T.id AS tableid");
        sb.append(", T.name as name, ");
        sb.append(ordering);
        sb.append(" AS ordering,");
        sb.append(" T.rowid + ");
        // The offsets keep _id values from different tables apart: rowid 5 becomes 5 for a style,
        // 1005 for a grape and 1000005 for a region.
        sb.append(type.equals("REGION") ? 1000000 : type.equals("GRAPE") ? 1000 : 0);
        sb.append(" AS _id");
        sb.append(" FROM ");
        sb.append(type);
        sb.append(" T");
        sb.append(" WHERE tableid IN (");
        sb.append(ColorUtils.joinWithoutNulls(preselectedCountries));
        sb.append(") ");
        return sb.toString();
    }

    /**
     * Joins one select per requested type, always in style, region, grape order. z adds the
     * country columns and z2 adds a MATCH placeholder to each select. Region and grape selects get
     * a UNION prefix when their type is not first in the list; the style select never does. For
     * [GRAPE], the single select has no prefix.
     */
    public static String buildQuery(List<SearchType> list, String str, boolean z, boolean z2, boolean z3) {
        StringBuilder sb = new StringBuilder();
        sb.append(list.contains(SearchType.WINE_STYLE) ? buildTypeSelect("WINE_STYLE", 1, z, z2, false) : "");
        SearchType searchType = SearchType.REGION;
        sb.append(list.contains(searchType) ? buildTypeSelect("REGION", 2, z, z2, list.indexOf(searchType) != 0) : "");
        SearchType searchType2 = SearchType.GRAPE;
        sb.append(list.contains(searchType2) ? buildTypeSelect("GRAPE", 3, z, z2, list.indexOf(searchType2) != 0) : "");
        // The default country-name order is used only when z3 is true and GRAPE is absent;
        // otherwise the caller's str is appended as the order clause.
        sb.append((!z3 || list.contains(searchType2)) ? str : " ORDER BY countryname, NAME");
        return sb.toString();
    }

    /**
     * Builds one select over table str, joined by rowid to its virt_ counterpart, with the same
     * first six columns as buildTypeQuery plus the country columns and countryname. i is the
     * ordering value, z adds country and countrycount, z2 adds a MATCH filter on the bound
     * argument, and z3 prefixes UNION.
     */
    public static String buildTypeSelect(String str, int i, boolean z, boolean z2, boolean z3) {
        StringBuilder sb = new StringBuilder();
        String str2 = "virt_" + str;
        if (z3) {
            sb.append("UNION ");
        }
        sb.append("Select '");
        sb.append(str);
        sb.append("' || T.rowid, '");
        sb.append(str);
        sb.append("'");
        sb.append(", T.id AS tableid");
        sb.append(", T.name as name, ");
        sb.append(i);
        sb.append(" AS ordering,");
        sb.append(" T.rowid + ");
        sb.append(str.equals("REGION") ? 1000000 : str.equals("GRAPE") ? 1000 : 0);
        sb.append(" AS _id");
        // Grapes have no country, so their selects fill the country columns with NULL.
        if (z && "GRAPE".equals(str)) {
            sb.append(", NULL as country, NULL as countrycount");
        } else if (z) {
            sb.append(", T.country as country");
            sb.append(", countries.count as countrycount");
        }
        sb.append("GRAPE".equals(str) ? ", NULL AS countryname" : ", C.NAME AS countryname");
        sb.append(" FROM ");
        sb.append(str);
        sb.append(" T ");
        // countrycount is the number of rows in this table that share the row's country. The
        // filter's ORDER BY countrycount desc uses it to list rows from the countries with the
        // most entries first.
        if (z && !"GRAPE".equals(str)) {
            sb.append("JOIN (SELECT country, count(*) as count from ");
            sb.append(str);
            sb.append(" GROUP BY country) countries on T.country = countries.country ");
        }
        sb.append("JOIN ");
        sb.append(str2);
        sb.append(" ON ");
        sb.append(str2);
        // The rowid join ties each row to its virt_ entry, so the MATCH below filters T.
        sb.append(".rowid = T.rowid ");
        // Grapes skip the COUNTRY join, so their countryname is NULL.
        if (!"GRAPE".equals(str)) {
            sb.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");
        }
        // Each select adds one placeholder, so the caller must bind one argument per search type.
        if (z2) {
            sb.append("WHERE ");
            sb.append(str2);
            sb.append(" MATCH (?) ");
        }
        return sb.toString();
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        GrapeSearchViewHolder viewHolder = (GrapeSearchViewHolder) holder;
        // Column 2 is tableid and column 3 the name, following the select column order.
        long id = cursor.getLong(2);
        String name = cursor.getString(3);
        if (this.filterTerms == null || this.filterTerms.length <= 0) {
            viewHolder.nameView.setText(name);
        } else {
            viewHolder.nameView.setText(TextUtils.addFilterBolding(viewHolder.nameView.getContext(), name, this.filterTerms, false, R.color.ruby));
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        viewHolder.notRatedView.setVisibility(0);
        if (this.types.contains(SearchType.WINE_STYLE)) {
            viewHolder.notRatedView.setText(R.string.you_have_not_rated_this_style);
        } else if (this.types.contains(SearchType.REGION)) {
            viewHolder.notRatedView.setText(R.string.you_have_not_rated_this_region);
        } else if (this.types.contains(SearchType.GRAPE)) {
            viewHolder.notRatedView.setText(R.string.you_have_not_rated_this_grape);
        }
        viewHolder.ratingsView.setVisibility(8);
        viewHolder.ratingChip.setVisibility(8);
        // Default listener for unrated rows; it is replaced below only when a rated entry is
        // found.
        viewHolder.itemView.setOnClickListener(new GrapeClickListener(this, id));
        List<WineStyleModels.WineStyleEntry> list = this.ratings;
        if (list != null) {
            Iterator<WineStyleModels.WineStyleEntry> it = list.iterator();
            WineStyleModels.WineStyleEntry entry;
            // Find the first rating entry for this row
            do {
                if (!it.hasNext()) {
                    return;
                }
                entry = it.next();
            } while (entry.id != id);
            // An entry with zero ratings leaves the not-rated state and the default listener in
            // place.
            if (entry.ratingsCount > 0) {
                viewHolder.notRatedView.setVisibility(8);
                viewHolder.ratingsView.setVisibility(0);
                viewHolder.ratingChip.setVisibility(0);
                viewHolder.ratingChip.setText(TextUtils.getRatingString(entry.rating));
                TextView textView = viewHolder.ratingsView;
                Resources resources = textView.getContext().getResources();
                int i = R.plurals.x_ratings;
                int i2 = entry.ratingsCount;
                // The count is both the plural selector and the format argument, so 3 picks the
                // plural form and fills in 3.
                textView.setText(resources.getQuantityString(i, i2, Integer.valueOf(i2)));
                viewHolder.itemView.setOnClickListener(new RegionClickListener(this, entry, id));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GrapeSearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grape_browser_search, viewGroup, false));
    }
}
