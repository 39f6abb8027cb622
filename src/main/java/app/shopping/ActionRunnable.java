/*
 * Runnable posted for a search fragment that does one of two things, picked by an integer code.
 * Code 0 smooth-scrolls the results list to the top, and any other code turns off the loading
 * state of the results adapter.
 */
package app.shopping;

import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.SearchResultsAdapter;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final SearchAllSoltatorFragment2 host;

    public
    ActionRunnable(SearchAllSoltatorFragment2 host, int n) {
        this.action = n;
        this.host = host;
    }

    @Override
    public final void run() {
        int n = this.action;
        SearchAllSoltatorFragment2 searchAllSoltatorFragment2 = this.host;
        // Case 0 falls through to the scroll code after the switch, while every other value
        // returns from inside the default block.
        switch (n) {
            default: {
                SearchResultsAdapter resultsAdapter = searchAllSoltatorFragment2.resultsAdapter;
                // Holds the adapter's lock while changing its loading state, as the grape/country
                // update does before it touches the same adapter.
                synchronized (resultsAdapter) {
                    resultsAdapter.loadingAdapter.setLoading(false);
                    return;
                }
            }
            case 0: 
        }
        RecyclerView recyclerView = searchAllSoltatorFragment2.recyclerView;
        // Skips the scroll when the fragment has no list set.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
