/*
 * Runs the style search for a StyleSearchAdapter: performFiltering, on the Filter's worker thread,
 * turns the typed text into a full-text pattern, builds SQL with the adapter's static query
 * builders and returns an open Cursor, and publishResults, on the UI thread, swaps that cursor in
 * and closes the previous one. Both also share the adapter's filtering and filterTerms fields,
 * which binding reads to highlight matches.
 */
package app.market2;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Filter;

import java.text.Normalizer;

import app.database.DatabaseHelper;
import search.SearchType;

public final class StyleFilter extends Filter {
    public final StyleSearchAdapter adapter;

    public StyleFilter(StyleSearchAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public synchronized FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        Cursor queryCursor;
        // A null or empty constraint means no search, and the full list is loaded instead.
        String userSearchTerms = constraint != null ? constraint.toString() : "";
        adapter.filtering = !TextUtils.isEmpty(userSearchTerms);
        if (adapter.filtering) {
            // Accents are stripped so a search for "Rosé" runs as "Rose"; splitting on single
            // spaces means a double space yields an empty term.
            userSearchTerms = Normalizer.normalize(userSearchTerms, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

            adapter.filterTerms = userSearchTerms.split(" ");

            // Each term is wrapped in asterisks: "pinot noir" becomes "*pinot*noir*".
            StringBuilder bigStringP = new StringBuilder(100);
            bigStringP.append("*");
            for (String nextWord : adapter.filterTerms) {
                bigStringP.append(nextWord).append("*");
            }
            userSearchTerms = bigStringP.toString();

            // One copy of the pattern per category, since each select part built with filtering on
            // adds one MATCH (?) placeholder.
            String[] args = new String[adapter.categories.size()];
            for (int i = 0; i < adapter.categories.size(); i++) {
                args[i] = userSearchTerms;
            }

            String order = (adapter.withCountry && !adapter.categories.contains(SearchType.GRAPE)) ? "ORDER BY countrycount desc, ordering, name" : "ORDER BY ordering, name";

            queryCursor = DatabaseHelper.rawQuery(StyleSearchAdapter.buildQuery(adapter.categories, order, adapter.withCountry, true, false), args);

        } else {
            adapter.filterTerms = null;
            if (adapter.withCountry) {
                // With includeGlobalResults true, buildQuery ignores this string and sorts by
                // countryname unless GRAPE is listed, so the order chosen here only takes effect
                // with grapes.
                String order = adapter.categories.contains(SearchType.GRAPE) ? "ORDER BY ordering, name" : "ORDER BY countrycount desc, ordering, name";
                queryCursor = DatabaseHelper.rawQuery(StyleSearchAdapter.buildQuery(adapter.categories, order, true, false, true), null);

            } else {
                queryCursor = StyleSearchAdapter.queryAll();
            }
            queryCursor.moveToFirst();
        }
        // A null cursor is published as no values, which publishResults leaves unswapped.
        if (queryCursor != null) {
            results.count = queryCursor.getCount();
            results.values = queryCursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

        @Override
        public synchronized void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                // swapCursor returns the cursor it replaced, which is closed here only after the
                // new one is in place.
                Cursor oldCursor = adapter.swapCursor((Cursor) results.values);
                if (oldCursor != null) {
                    oldCursor.close();
                }
            }
        }
}
