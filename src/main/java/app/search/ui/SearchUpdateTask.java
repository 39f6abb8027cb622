/*
 * Applies a computed category list to the category binder and refreshes the show-all footer. When
 * the listener is the search fragment and it has a recycler and results adapter, the footer's
 * expanded state comes from the constructor flag and its visibility from the binder's filtering
 * state. Its single row is notified to match, and the fragment's refresh runnable is posted 200 ms
 * later.
 */
package app.search.ui;

import app.shopping.SearchAllSoltatorFragment2;

import java.util.ArrayList;

public final class SearchUpdateTask implements Runnable {

    public final SearchCategoryBinder owner;
    public final ArrayList results;
    public final boolean displayAll;

    public SearchUpdateTask(SearchCategoryBinder ownerSearchAdapter, ArrayList results, boolean maintainCurrentDisplay) {
        this.owner = ownerSearchAdapter;
        this.results = results;
        this.displayAll = maintainCurrentDisplay;
    }

    @Override
    public void run() {
        SearchCategoryBinder splSearchAdapter = this.owner;
        ArrayList list = this.results;
        boolean showAll = this.displayAll;
        splSearchAdapter.differ.submitList(list, null);
        SearchResultsAdapter.SearchListener callback = splSearchAdapter.callback;
        if (callback != null) {
            // Any listener that is not SearchAllSoltatorFragment2 throws ClassCastException here.
            SearchAllSoltatorFragment2 searchFragment = (SearchAllSoltatorFragment2) callback;
            if (searchFragment.recyclerView != null) {
                if (searchFragment.resultsAdapter != null) {
                    CategoryShowHideFooterBinder exactMatchAdapter = searchFragment.resultsAdapter.showAllAdapter;
                    if (exactMatchAdapter != null) {
                        boolean expanded = searchFragment.resultsAdapter.categoryAdapter.getFiltering();
                        boolean wasVisible = exactMatchAdapter.visible;
                        exactMatchAdapter.expanded = showAll;
                        // Visibility tracks getFiltering, which keeps the exact-match offset in
                        // getTypeForPosition consistent with the footer check there.
                        exactMatchAdapter.visible = expanded;
                        // The row is inserted or removed only on a real change. Going from hidden
                        // to filtering inserts the row and then marks it changed, so it rebinds
                        // with the new expanded flag.
                        if (wasVisible != expanded) {
                            if (expanded) {
                                exactMatchAdapter.notifyBinderItemInserted(0);
                            } else {
                                exactMatchAdapter.notifyBinderItemRemoved(0);
                            }
                        }
                        if (expanded) {
                            exactMatchAdapter.notifyBinderItemChanged(0);
                        }
                    }
                }
                // The refresh is posted whenever the recycler exists, even if the results adapter
                // or footer is missing.
                searchFragment.recyclerView.postDelayed(searchFragment.refreshRunnable, 200L);
            }
        }
    }
}
