package com.soltator.views;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of paged lists: asks for the next page when the last rows come into view, until
 * a page comes back shorter than the page size.
 */
public class PagingScrollHelper extends RecyclerView.OnScrollListener {
    /** Loads the page with the given number (0 is the first page). */
    public interface Callbacks {
        void loadNextPage(long page);
    }

    public final Callbacks callbacks;
    public int pageSize = 20;
    public long page;
    public boolean loading;
    public boolean hasMore = true;

    public PagingScrollHelper(Callbacks callbacks, Bundle savedState) {
        this.callbacks = callbacks;
        if (savedState != null) {
            page = savedState.getLong("paging_page", 0L);
            hasMore = savedState.getBoolean("paging_has_more", true);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("paging_page", page);
        outState.putBoolean("paging_has_more", hasMore);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Starts again from the first page. */
    public void reset() {
        page = 0L;
        loading = false;
        hasMore = true;
    }

    /** A page with this many items has come in. */
    public void setAdded(int count) {
        loading = false;
        page++;
        hasMore = count >= pageSize;
    }

    /**
     * A page of a search with this many results in all has come in: further pages are asked for
     * only while the pages loaded so far do not cover them.
     */
    public void setDto(int total) {
        loading = false;
        page++;
        hasMore = page * pageSize < total;
    }

    /** The key of the next page to ask for. */
    public long nextPageKey() {
        return page;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (loading || !hasMore || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        if (llm.getItemCount() > 0 && llm.findLastVisibleItemPosition() >= llm.getItemCount() - 3) {
            loading = true;
            callbacks.loadNextPage(nextPageKey());
        }
    }
}
