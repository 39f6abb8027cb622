/*
 * Runs the grape search for GrapeSearchAdapter. performFiltering turns the typed text into
 * accent-free terms and a wildcard MATCH string, then queries the database on the Filter's worker
 * thread. publishResults hands the resulting cursor to the adapter on the UI thread. Both methods
 * lock this filter, and the adapter's filtering and filterTerms fields are written here.
 */
package app.market2;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.Filter;

import app.database.DatabaseHelper;
import search.SearchType;

import java.text.Normalizer;

public final class GrapeSearchFilter extends Filter {
    public final GrapeSearchAdapter adapter;

    public GrapeSearchFilter(GrapeSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.widget.Filter
    public final synchronized void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        Object obj = filterResults.values;
        if (obj != null) {
            Cursor swapCursor = this.adapter.swapCursor((Cursor) obj);
            if (swapCursor != null) {
                swapCursor.close();
            }
        }
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor;
        Filter.FilterResults filterResults;
        synchronized (this) {
            Filter.FilterResults filterResults2 = new Filter.FilterResults();
            String charSequence2 = charSequence != null ? charSequence.toString() : "";
            this.adapter.filtering = !TextUtils.isEmpty(charSequence2);
            if (this.adapter.filtering) {
                // NFD splits accented letters into a base letter plus a combining mark, and the
                // regex drops the marks, so "Grüner Veltliner" becomes the terms Gruner and
                // Veltliner. Repeated spaces give empty terms.
                String[] terms = Normalizer.normalize(charSequence2, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").split(" ");
                this.adapter.filterTerms = terms;
                // Wildcard pattern for the full text MATCH, e.g. "*term1*term2*"
                StringBuilder builder = new StringBuilder(100);
                builder.append("*");
                for (String term : terms) {
                    builder.append(term);
                    builder.append("*");
                }
                String query = builder.toString();
                int size = this.adapter.types.size();
                // One copy of the pattern per type, matching the single MATCH placeholder that
                // buildTypeSelect adds to each select.
                String[] args = new String[size];
                for (int i = 0; i < this.adapter.types.size(); i++) {
                    args[i] = query;
                }
                // Because types holds GRAPE, the order chosen here is ORDER BY ordering, name.
                cursor = DatabaseHelper.rawQuery(GrapeSearchAdapter.buildQuery(this.adapter.types, (this.adapter.withCountry && !this.adapter.types.contains(SearchType.GRAPE)) ? "ORDER BY countrycount desc, ordering, name" : "ORDER BY ordering, name", this.adapter.withCountry, true, false), args);
            } else {
                this.adapter.filterTerms = null;
                if (this.adapter.withCountry) {
                    // Without terms, no MATCH clause is added and no arguments are bound.
                    cursor = DatabaseHelper.rawQuery(GrapeSearchAdapter.buildQuery(this.adapter.types, this.adapter.types.contains(SearchType.GRAPE) ? "ORDER BY ordering, name" : "ORDER BY countrycount desc, ordering, name", true, false, true), null);
                } else {
                    cursor = GrapeSearchAdapter.queryAll();
                }
                cursor.moveToFirst();
            }
            if (cursor != null) {
                filterResults2.count = cursor.getCount();
                filterResults2.values = cursor;
            } else {
                filterResults2.count = 0;
                filterResults2.values = null;
            }
            filterResults = filterResults2;
        }
        return filterResults;
    }
}
