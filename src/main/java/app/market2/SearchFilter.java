/*
 * Runs the taste search for TasteSearchAdapter on the Filter worker thread and returns the
 * resulting cursor for publishing. performFiltering reads the adapter's types and sortByCountry,
 * writes its filtering flag and filterTerms, and builds either a full-text MATCH query from the
 * typed text or, for empty text, a query without MATCH. publishResults swaps the new cursor into
 * the adapter and closes the one it replaces.
 */
package app.market2;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Filter;

import java.text.Normalizer;
import java.util.List;

import app.database.DatabaseHelper;
import search.SearchType;

public final class SearchFilter extends Filter {
    public final TasteSearchAdapter adapter;

    public SearchFilter(TasteSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        SearchType grape = SearchType.GRAPE;
        Filter.FilterResults results;
        synchronized (this) {
            results = new Filter.FilterResults();
            String query;
            if (constraint != null) {
                query = constraint.toString();
            } else {
                query = "";
            }
            // Adapter state is written from the worker thread; onBindViewHolder reads filterTerms
            // to bold matches.
            adapter.filtering = !TextUtils.isEmpty(query);
            Cursor cursor;
            if (adapter.filtering) {
                // Accents are stripped by decomposing to NFD and dropping combining marks, then
                // the text is split on single spaces; "Côtes Rhône" gives the terms Cotes and
                // Rhone and the pattern "*Cotes*Rhone*".
                String[] terms = Normalizer.normalize(query, Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").split(" ");
                adapter.filterTerms = terms;
                // Full-text pattern of the form *term1*term2*
                StringBuilder builder = new StringBuilder(100);
                builder.append("*");
                for (String term : terms) {
                    builder.append(term);
                    builder.append("*");
                }
                String pattern = builder.toString();
                // One MATCH argument per searched table
                String[] args = new String[adapter.types.size()];
                for (int i = 0; i < adapter.types.size(); i++) {
                    args[i] = pattern;
                }
                List<SearchType> types = adapter.types;
                // buildQuery's last argument is false here, so the order string chosen here is
                // appended; country ordering is used only when GRAPE is not among the types, since
                // grape rows carry a null countrycount.
                cursor = DatabaseHelper.rawQuery(TasteSearchAdapter.buildQuery(types,
                        adapter.sortByCountry && !types.contains(grape) ? "ORDER BY countrycount desc, ordering, name"
                        : "ORDER BY ordering, name", adapter.sortByCountry, true, false), args);
            } else {
                adapter.filterTerms = null;
                if (adapter.sortByCountry) {
                    List<SearchType> types = adapter.types;
                    // Passing ordering true makes buildQuery sort by country name then name when
                    // GRAPE is absent, ignoring this order string; with GRAPE present the
                    // "ordering, name" order is used. No MATCH is added, so no arguments are
                    // passed.
                    cursor = DatabaseHelper.rawQuery(TasteSearchAdapter.buildQuery(types,
                            types.contains(grape) ? "ORDER BY ordering, name" : "ORDER BY countrycount desc, ordering, name",
                            true, false, true), null);
                } else {
                    cursor = TasteSearchAdapter.loadDefaultCursor();
                }
                // Only the unfiltered cursor is moved to its first row here.
                cursor.moveToFirst();
            }
            // A null cursor yields zero results, and publishResults then keeps the adapter's
            // current cursor.
            if (cursor != null) {
                results.count = cursor.getCount();
                results.values = cursor;
            } else {
                results.count = 0;
                results.values = null;
            }
        }
        return results;
    }

    @Override
    public final synchronized void publishResults(CharSequence constraint, Filter.FilterResults results) {
        Object values = results.values;
        if (values != null) {
            Cursor oldCursor = adapter.swapCursor((Cursor) values);
            if (oldCursor != null) {
                oldCursor.close();
            }
        }
    }
}
