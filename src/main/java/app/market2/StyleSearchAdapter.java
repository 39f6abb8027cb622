/*
 * Lists wine styles (and, through the shared query builders, regions and grapes) from the local
 * database as RecyclerView rows, each showing the name and, when a matching rating entry has
 * ratings, its average and count. Rows come from a Cursor that StyleFilter replaces: it builds SQL
 * with buildQuery and buildSelectPart, or queryAll, runs it and hands the cursor to swapCursor.
 * The filterTerms set by the filter drive highlighting in onBindViewHolder, and clicks reach the
 * StyleListener through StyleClickListener or, for rated rows, ItemClickListener.
 */
package app.market2;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.elbevik.R;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.campaign2.ColorUtils;
import app.campaign2.ExploreHelper;
import app.database.DatabaseHelper;
import app.elbevik.WineStyleModels;
import search.SearchType;
import app.ui.WineListAdapterBase;

/**
 * RecyclerView adapter listing wine styles, regions and grapes from the database.
 * Items can be filtered based on the user's input.
 */
public final class StyleSearchAdapter extends WineListAdapterBase implements Filterable {
    /**
     * Receives every row click, with the rating entry when the row is rated and null otherwise.
     */
    public final StyleListener listener;
    /**
     * Written by StyleFilter; true while a non-empty search is applied.
     */
    public boolean filtering;
    /**
     * Matched to rows by id in onBindViewHolder; when null, every row shows as not rated.
     */
    public List<WineStyleModels.WineStyleEntry> ratings;
    /**
     * Words of the current search after accent stripping, or null when unfiltered; used to bold
     * matches in names.
     */
    public String[] filterTerms;
    /**
     * Which tables the queries draw from; its order decides which select parts get a UNION prefix.
     */
    public final List<SearchType> categories;
    public final boolean withCountry;
    public StyleFilter filter;

    /**
     * Implement this to listen for user interaction with the list.
     */
    public interface StyleListener {
        void onStyleSelected(WineStyleModels.WineStyleEntry item, long id);
    }

    /**
     * Construct a new StyleSearchAdapter.
     *
     * @param cursor The initial data set.
     * @param listener A {@link StyleListener} to notify of user events.
     */
    public StyleSearchAdapter(Cursor cursor, StyleListener listener, ArrayList<WineStyleModels.WineStyleEntry> ratings) {
        super(cursor);
        filter = new StyleFilter(this);
        SearchType searchType = SearchType.WINE_STYLE;
        boolean showCountry = true;
        this.listener = listener;
        // Declares that getItemId gives each row a stable id, which RecyclerView uses to match
        // views across data changes.
        setHasStableIds(true);
        // The adapter is fixed to wine styles with country data, so the filter's grape-specific
        // branches do not apply here.
        this.categories = Collections.singletonList(searchType);
        this.withCountry = showCountry;
        this.ratings = ratings;
    }

    /**
     * The SQL is built on the first call and kept in cachedQuery, so the country filter ids read
     * then are reused by every later call; subList(0, 3) throws if fewer than three ids are
     * available.
     */
    public static Cursor queryAll() {
        if (cachedQuery == null) {
            // The three parts are joined by UNION and sorted by the ordering column, so styles (1)
            // come before regions (2) and grapes (3), each sorted by name.
            cachedQuery = buildUnionPart("WINE_STYLE", 1, ExploreHelper.getCountryFilterIds().subList(0, 3)) + buildUnionPart("REGION", 2, Arrays.asList(new Long[]{Long.valueOf(383), Long.valueOf(394), Long.valueOf(25)})) + buildUnionPart("GRAPE", 3, Arrays.asList(new Long[]{Long.valueOf(2), Long.valueOf(5), Long.valueOf(14)})) + "ORDER BY ordering, name";
        }
        return DatabaseHelper.rawQuery(cachedQuery, null);
    }

    public static String cachedQuery;
    /**
     * Builds one SELECT limited to rows whose id is in the given list; only order 1 is left
     * without a UNION prefix, so the part with order 1 must come first.
     */
    public static String buildUnionPart(String type, int order, List<Long> country_ids) {
        StringBuilder sb = new StringBuilder();
        if (order != 1) {
            sb.append("UNION ");
        }
        sb.append("Select '");
        sb.append(type);
        sb.append("' || T.rowid, '");
        sb.append(type);
        sb.append("', T.id AS tableid");
        sb.append(", T.name as name, ");
        sb.append(order);
        sb.append(" AS ordering,");
        sb.append(" T.rowid + ");
        // The offset shifts each table's rowid into its _id: rowid 5 gives _id 5 for WINE_STYLE,
        // 1005 for GRAPE and 1000005 for REGION.
        sb.append(type.equals("REGION") ? 1000000 : type.equals("GRAPE") ? 1000 : 0);
        sb.append(" AS _id");
        sb.append(" FROM ");
        sb.append(type);
        sb.append(" T");
        sb.append(" WHERE tableid IN (");
        sb.append(ColorUtils.joinWithoutNulls(country_ids));
        sb.append(") ");
        return sb.toString();

    }


    /**
     * Concatenates one select part per listed category, always in the order styles, regions,
     * grapes, then appends the ordering clause; with filtering on, the caller must bind one
     * argument per category.
     */
    public static String buildQuery(List<SearchType> categories, String orderBy, boolean showCountry, boolean filtering, boolean includeGlobalResults) {
        StringBuilder sb = new StringBuilder();

        if (categories.contains(SearchType.WINE_STYLE)) {
            sb.append(buildSelectPart("WINE_STYLE", 1, showCountry, filtering, false));
        }

        if (categories.contains(SearchType.REGION)) {
            // REGION and GRAPE parts get a UNION prefix unless they are the first entry of
            // categories; the WINE_STYLE part never gets one.
            sb.append(buildSelectPart("REGION", 2, showCountry, filtering, categories.indexOf(SearchType.REGION) != 0));
        }

        if (categories.contains(SearchType.GRAPE)) {
            sb.append(buildSelectPart("GRAPE", 3, showCountry, filtering, categories.indexOf(SearchType.GRAPE) != 0));
        }

        // countryname comes from the COUNTRY join, which grape parts lack, so sorting by it needs
        // GRAPE to be absent.
        if (includeGlobalResults && !categories.contains(SearchType.GRAPE)) {
            sb.append(" ORDER BY countryname, NAME");
        } else {
            sb.append(orderBy);
        }

        return sb.toString();
    }

    /**
     * Columns come out as key, type, tableid, name, ordering, _id, then the optional country
     * columns and countryname; onBindViewHolder reads tableid at index 2 and name at index 3.
     */
    public static String buildSelectPart(String type, int order, boolean showCountry, boolean filtering, boolean preceedWithUnion) {
        StringBuilder select = new StringBuilder();
        if (preceedWithUnion) {
            select.append("UNION ");
        }

        // Each table is paired with a virt_ table sharing its rowids, which the MATCH clause
        // searches.
        String name = "virt_" + type;

        select.append("Select '");
        select.append(type);
        select.append("' || T.rowid, '");
        select.append(type);
        select.append("', T.id AS tableid");
        select.append(", T.name as name, ");
        select.append(order);
        select.append(" AS ordering,");
        select.append(" T.rowid + ");
        select.append(type.equals("REGION") ? 1000000 : type.equals("GRAPE") ? 1000 : 0);
        select.append(" AS _id");
        // These columns feed "ORDER BY countrycount desc". Grapes have no country, so their parts
        // fill the columns with NULL to keep the union's column count.
        if (showCountry && "GRAPE".equals(type)) {
            select.append(", NULL as country, NULL as countrycount");
        } else if (showCountry) {
            select.append(", T.country as country");
            select.append(", countries.count as countrycount");
        }
        select.append("GRAPE".equals(type) ? ", NULL AS countryname" : ", C.NAME AS countryname");

        select.append(" FROM ");
        select.append(type);
        select.append(" T ");

        // The subquery counts rows per country across the whole table, so a style's countrycount
        // is how many styles share its country.
        if (showCountry && !"GRAPE".equals(type)) {
            select.append("JOIN (SELECT country, count(*) as count from ");
            select.append(type);
            select.append(" GROUP BY country) countries on T.country = countries.country ");
        }

        select.append("JOIN ");
        select.append(name);
        select.append(" ON ");
        select.append(name);
        select.append(".rowid = T.rowid ");

        // This inner join drops non-grape rows whose country code has no COUNTRY row.
        if (!"GRAPE".equals(type)) select.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");

        // With filtering off no WHERE is added, so the part returns every row of its table.
        if (filtering) {
            select.append("WHERE ");
            select.append(name);
            select.append(" MATCH (?) ");
        }

        return select.toString();
    }


    @Override
    public Filter getFilter() {
        return filter;
    }


    public static final class StyleViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView notRatedView;
        public final Chip ratingChip;
        public final TextView ratingsView;


        public StyleViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
            this.notRatedView = (TextView) itemView.findViewById(R.id.not_rated_yet);
            this.ratingChip = (Chip) itemView.findViewById(R.id.avg_rating);
            this.ratingsView = (TextView) itemView.findViewById(R.id.ratings);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        final StyleViewHolder vh = (StyleViewHolder) viewHolder;
        // Index 2 is the tableid column, not the rowid, and it is matched against rating.id below.
        long rowId = cursor.getLong(2);
        String styleName = cursor.getString(3);
        // Matches are bolded only while a search is active; an empty terms array is treated like
        // none.
        if (this.filterTerms != null && this.filterTerms.length > 0) {
            vh.nameView.setText(TextUtils.addFilterBolding(vh.nameView.getContext(), styleName, this.filterTerms, false, R.color.ruby));
        } else {
            vh.nameView.setText(styleName);
        }

        // Every row starts in the not-rated state; the text follows the first category found,
        // checked in the order style, region, grape.
        vh.notRatedView.setVisibility(View.VISIBLE);
        if (this.categories.contains(SearchType.WINE_STYLE)) {
            vh.notRatedView.setText(R.string.you_have_not_rated_this_style);
        } else if (this.categories.contains(SearchType.REGION)) {
            vh.notRatedView.setText(R.string.you_have_not_rated_this_region);
        } else if (this.categories.contains(SearchType.GRAPE)) {
            vh.notRatedView.setText(R.string.you_have_not_rated_this_grape);
        }
        // Rating views are hidden and the plain click listener set before matching, so a recycled
        // view never keeps a previous row's rating or listener.
        vh.ratingsView.setVisibility(View.GONE);
        vh.ratingChip.setVisibility(View.GONE);
        vh.itemView.setOnClickListener(new StyleClickListener(this, rowId));
        // A linear scan: the first entry with the same id decides the row, and the method returns
        // there whether or not that entry has ratings.
        if (this.ratings != null) {
            for (WineStyleModels.WineStyleEntry rating : this.ratings) {
                if (rating.id == rowId) {
                    // An entry with zero ratings leaves the row as not rated, with the plain
                    // listener.
                    if (rating.ratingsCount > 0) {
                        vh.notRatedView.setVisibility(View.GONE);
                        vh.ratingsView.setVisibility(View.VISIBLE);
                        vh.ratingChip.setVisibility(View.VISIBLE);
                        vh.ratingChip.setText(TextUtils.getRatingString(rating.rating));
                        // getQuantityString picks the plural form from the count, which is also
                        // passed as the format argument.
                        vh.ratingsView.setText(vh.ratingsView.getContext().getResources().getQuantityString(R.plurals.x_ratings, rating.ratingsCount, rating.ratingsCount));
                        // Rated rows report their entry on click instead of null.
                        vh.itemView.setOnClickListener(new ItemClickListener(this, rating, rowId));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeId) {
        // One layout serves every row; the view type is ignored.
        return new StyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_browser_search, parent, false));
    }

}
