/*
 * Lists wine styles, regions and grapes from the local database as tappable taste rows, each
 * marked by the user's stored preference or by a selection made on this screen. Rows come from a
 * cursor whose SQL is a UNION of one SELECT per table; loadDefaultCursor builds a fixed-id
 * suggestion list, while buildQuery and buildVirtualSelect join each table to its virt_ full-text
 * table for the search SearchFilter runs. Binding reads cursor columns by index: 0 is the
 * table-name-plus-rowid key, 2 the table id and 3 the name. Selections are keyed by that column-0
 * string and pushed to visible rows as Boolean payloads that only change the background and icon.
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

import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.elbevik.R;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.campaign2.ColorUtils;
import app.campaign2.ExploreHelper;
import app.database.DatabaseHelper;
import app.ui.WineListAdapterBase;
import androidx.core.content.ContextCompat;
import search.SearchType;

public final class TasteSearchAdapter extends WineListAdapterBase implements Filterable {
    /**
     * Static default query shared by every instance; built once by loadDefaultCursor and replaced
     * by updateQuery.
     */
    public static String sqlQuery;
    public final SearchFilter filter;
    /**
     * Set by SearchFilter to true while the query text is non-empty.
     */
    public boolean filtering;
    public final TasteSearchListener listener;
    /**
     * Stored preferences keyed by object id, filled by setPreferences and looked up by each row's
     * table id when binding.
     */
    public final HashMap preferencesByObjectId;
    /**
     * Accent-stripped query terms set by SearchFilter, null when not filtering; used to bold
     * matches in row names.
     */
    public String[] filterTerms;
    /**
     * Selections made on this screen, keyed by the column-0 string, so region rowid 7 is
     * "REGION7"; when binding they override the stored preference.
     */
    public final HashMap<String, Boolean> selectionByName;
    public final boolean sortByCountry;
    /**
     * Which tables are searched; order matters, since buildQuery adds UNION only before a region
     * or grape part that is not first in this list.
     */
    public final List<SearchType> types;

    public TasteSearchAdapter(Cursor cursor, TasteSearchListener tasteSearchListener) {
        // Defaults to no country sort over styles, regions and grapes, in that order.
        this(cursor, tasteSearchListener, false, Arrays.asList(SearchType.WINE_STYLE, SearchType.REGION, SearchType.GRAPE));
    }

    public TasteSearchAdapter(Cursor cursor, TasteSearchListener tasteSearchListener, boolean sortByCountry, List<SearchType> types) {
        super(cursor);
        this.selectionByName = new HashMap<>();
        this.filter = new SearchFilter(this);
        this.preferencesByObjectId = new HashMap<>();
        this.listener = tasteSearchListener;
        this.setHasStableIds(true);
        this.sortByCountry = sortByCountry;
        this.types = types;
    }

    /**
     * getCountryFilterIds must return at least three ids, or subList(0, 3) throws
     * IndexOutOfBoundsException.
     */
    public static Cursor loadDefaultCursor() {
        // Once built, the cached query is reused on later calls even if the country ids change,
        // until updateQuery replaces it.
        if (sqlQuery == null) {
            List<Long> countryGrapeIds = ExploreHelper.getCountryFilterIds();
            // Styles use the first three country filter ids; regions and grapes use fixed id
            // lists. The three parts are ordered 1, 2 and 3.
            sqlQuery = TasteSearchAdapter.buildTableSelect("WINE_STYLE", 1, countryGrapeIds.subList(0, 3)) + TasteSearchAdapter.buildTableSelect("REGION", 2, Arrays.asList(383L, 394L, 25L)) + TasteSearchAdapter.buildTableSelect("GRAPE", 3, Arrays.asList(2L, 5L, 14L)) + "ORDER BY ordering, name";
        }
        return DatabaseHelper.rawQuery(sqlQuery, null);
    }

    /**
     * Builds one SELECT over a fixed id list with columns key, table name, tableid, name, ordering
     * and _id. Ordering 1 marks the first part of the union, so each other call starts with UNION;
     * parts are joined with no separator, which is why each ends in a space.
     */
    public static String buildTableSelect(String tableName, int ordering, List<Long> ids) {
        StringBuilder sb = new StringBuilder();
        if (ordering != 1) {
            sb.append("UNION ");
        }
        sb.append("Select '").append(tableName).append("' || T.rowid, '").append(tableName).append("'").append(", T.id AS tableid").append(", T.name as name, ").append(ordering).append(" AS ordering,").append(" T.rowid + ");
        // Offset the rowid per table so the _id values stay unique across the union
        if (tableName.equals("REGION")) {
            sb.append(1000000);
        } else if (tableName.equals("GRAPE")) {
            sb.append(1000);
        } else {
            sb.append(0);
        }
        sb.append(" AS _id").append(" FROM ").append(tableName).append(" T").append(" WHERE tableid IN (").append(ColorUtils.joinWithoutNulls(ids)).append(") ");
        return sb.toString();
    }

    /**
     * Appends the SELECTs for the chosen types in the fixed order style, region, grape, then the
     * ORDER BY. With filter true each part carries its own MATCH placeholder, which is why
     * SearchFilter passes one argument per type. With ordering true and no GRAPE, the order
     * argument is replaced by ORDER BY countryname, NAME.
     */
    public static String buildQuery(List<SearchType> types, String order, boolean sortByCountry, boolean filter, boolean ordering) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(types.contains(SearchType.WINE_STYLE) ? buildVirtualSelect("WINE_STYLE", 1, sortByCountry, filter, false) : "");
        // For types [REGION, GRAPE] the region SELECT gets no UNION prefix and the grape SELECT
        // does.
        stringBuilder.append(types.contains(SearchType.REGION) ? buildVirtualSelect("REGION", 2, sortByCountry, filter, types.indexOf(SearchType.REGION) != 0) : "");
        stringBuilder.append(types.contains(SearchType.GRAPE) ? buildVirtualSelect("GRAPE", 3, sortByCountry, filter, types.indexOf(SearchType.GRAPE) != 0) : "");
        stringBuilder.append(ordering && !types.contains(SearchType.GRAPE) ? " ORDER BY countryname, NAME" : order);
        return stringBuilder.toString();
    }

    public static String buildVirtualSelect(String tableName, int ordering, boolean sortByCountry, boolean filter, boolean union) {
        StringBuilder sb = new StringBuilder();
        if (union) {
            sb.append("UNION ");
        }
        String virtTableName = "virt_" + tableName;
        sb.append("Select '").append(tableName).append("' || T.rowid, '").append(tableName).append("'").append(", T.id AS tableid").append(", T.name as name, ").append(ordering).append(" AS ordering,").append(" T.rowid + ");
        if (tableName.equals("REGION")) {
            sb.append(1000000);
        } else if (tableName.equals("GRAPE")) {
            sb.append(1000);
        } else {
            sb.append(0);
        }
        sb.append(" AS _id");
        // Grape tables have no country join here, so country fields are null placeholders that
        // keep the column count equal across the UNION parts.
        if (sortByCountry && "GRAPE".equals(tableName)) {
            sb.append(", NULL as country, NULL as countrycount");
        } else if (sortByCountry) {
            sb.append(", T.country as country");
            sb.append(", countries.count as countrycount");
        }
        sb.append("GRAPE".equals(tableName) ? ", NULL as countryname" : ", C.NAME as countryname");
        sb.append(" FROM ").append(tableName).append(" T ");
        if (sortByCountry && !"GRAPE".equals(tableName)) {
            // countrycount is how many rows of the same table share the row's country, letting
            // country-sorted queries put larger countries first.
            sb.append("JOIN (SELECT country, count(*) as count from ").append(tableName).append(" GROUP BY country) countries on T.country = countries.country ");
        }
        // Joining on rowid ties each row to its full-text row so the MATCH below filters it.
        sb.append("JOIN ").append(virtTableName).append(" ON ").append(virtTableName).append(".rowid = T.rowid ");

        if (!"GRAPE".equals(tableName)) {
            sb.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");
        }
        if (filter) {
            // One placeholder per part; SearchFilter supplies the same pattern for each.
            sb.append("WHERE ").append(virtTableName).append(" MATCH (?) ");
        }
        return sb.toString();
    }

    /**
     * Replaces the cached default query with caller-given id lists and orders by name only; the
     * current cursor is not reloaded.
     */
    public static void updateQuery(ArrayList wineStyle, ArrayList regions, ArrayList grape) {
        sqlQuery = TasteSearchAdapter.buildTableSelect("WINE_STYLE", 1, wineStyle) + TasteSearchAdapter.buildTableSelect("REGION", 2, regions) + TasteSearchAdapter.buildTableSelect("GRAPE", 3, grape) + "ORDER BY name";
    }

    /**
     * True gives the positive background and icon, false the negative ones; the neutral look is
     * set in the full bind.
     */
    public static void setPreferenceState(TasteViewHolder tasteViewHolder, boolean interested) {
        TextView textView = tasteViewHolder.nameView;
        int backgroundResource = interested ? R.drawable.cash_bright_background : R.drawable.cork_bright_background;
        textView.setBackgroundResource(backgroundResource);
        TextView textView2 = tasteViewHolder.nameView;
        int buttonResource = interested ? R.drawable.super_card_positive_response : R.drawable.super_card_negative_response;
        textView2.setCompoundDrawablesWithIntrinsicBounds(buttonResource, 0, 0, 0);
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        onBindViewHolder((TasteViewHolder) viewHolder, cursor);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        TasteViewHolder tasteViewHolder = (TasteViewHolder) viewHolder;
        if (list.isEmpty()) {
            onBindViewHolder(tasteViewHolder, cursor);
            return;
        }
        for (Object o : list) {
            if (o instanceof Boolean) {
                setPreferenceState(tasteViewHolder, (Boolean) o);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TasteViewHolder tasteViewHolder = new TasteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_taste_search, viewGroup, false));
        tasteViewHolder.itemView.setOnClickListener(new WinePreferenceClickListener(this, tasteViewHolder));
        return tasteViewHolder;
    }

    public final void onBindViewHolder(TasteViewHolder tasteViewHolder, Cursor cursor) {
        // Each full bind resets to neutral first because holders are recycled; the stored
        // preference may then override it, and an in-screen selection is applied last, so it wins
        // over the preference.
        long objectId = cursor.getLong(2);
        tasteViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_neutral_response, 0, 0, 0);
        tasteViewHolder.nameView.setBackgroundResource(R.drawable.ripple_smoke_backdrop_shape);
        tasteViewHolder.nameView.setTextColor(ContextCompat.getColor(tasteViewHolder.itemView.getContext(), R.color.smoke));
        if (preferencesByObjectId.containsKey(objectId)) {
            WinePreferenceGroup winePreferenceGroup = ((UserWinePreference) preferencesByObjectId.get(objectId)).getWinePreferenceGroup();
            if (winePreferenceGroup != null) {
                switch (winePreferenceGroup) {
                    case INTERESTED:
                        setPreferenceState(tasteViewHolder, true);
                        break;
                    case UNINTERESTED:
                        setPreferenceState(tasteViewHolder, false);
                        break;
                    default:
                        break;
                }
            }
        }
        String string = cursor.getString(3);
        // Matching terms are bolded in ruby color while a search is active.
        if (filterTerms != null && filterTerms.length > 0) {
            tasteViewHolder.nameView.setText(TextUtils.addFilterBolding(tasteViewHolder.nameView.getContext(), string, filterTerms, false, R.color.ruby));
        } else {
            tasteViewHolder.nameView.setText(string);
        }
        if (selectionByName.containsKey(cursor.getString(0))) {
            Boolean selected = this.selectionByName.get(cursor.getString(0));
            if (selected != null) {
                setPreferenceState(tasteViewHolder, selected);
            }
        }
    }

    /**
     * Records the selection, then scans the cursor for the row whose column 0 equals the name,
     * restoring the cursor's earlier position afterwards. Only a found row is notified, with the
     * Boolean as payload; a name not in the cursor is still stored and applies when such a row is
     * bound later.
     */
    public final void updateSelection(String name, boolean selected) {
        int position;
        this.selectionByName.put(name, selected);
        if (cursor.getCount() != 0) {
            int originalPosition = cursor.getPosition();
            cursor.moveToFirst();
            position = -1;
            do {
                if (name.equals(cursor.getString(0))) {
                    position = cursor.getPosition();
                    break;
                }
            } while (cursor.moveToNext());
            cursor.moveToPosition(originalPosition);
        } else {
            position = -1;
        }
        if (position != -1) {
            notifyItemChanged(position, Boolean.valueOf(selected));
        }
    }

    /**
     * Replaces all stored preferences; a later entry with the same object id overwrites an earlier
     * one. Rows already on screen are not refreshed here.
     */
    public final void setPreferences(ArrayList preferences) {
        preferencesByObjectId.clear();
        for (UserWinePreference preference : (ArrayList<UserWinePreference>) preferences) {
            preferencesByObjectId.put(preference.getObjectId(), preference);
        }
    }

    public interface TasteSearchListener {
        /**
         * Reports a chosen taste with its search type, object id, model and display name.
         */
        void onTasteSelected(SearchType type, long objectId, TypeOf namedModel, String name);
    }

    /**
     * Holds the single name view that shows the text, background and preference icon of a row.
     */
    public static final class TasteViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public TasteViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
        }
    }
}
