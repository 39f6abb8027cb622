/*
 * Attaches its own scroll listener at construction. On each downward scroll with a
 * LinearLayoutManager, it checks whether the last visible row is within three of the end; if so,
 * it calls every load-more listener, once per item count. Listeners can be added but not removed,
 * and loading can be turned off and on again.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view that asks for the next page when the list is scrolled near its end.
 */
public class PaginatedRecyclerView extends RecyclerView {
    public PaginatedRecyclerView(Context context) {
        super(context);
    }

    public PaginatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when the last rows come into view. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public final java.util.List<OnLoadMoreListener> loadMoreListeners = new java.util.ArrayList<>();
    public boolean loadMoreEnabled = true;
    private int lastLoadMoreItemCount = -1;

    public final OnScrollListener loadMoreScrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            LayoutManager lm = getLayoutManager();
            // Only downward scrolls count, so scrolling up or a layout pass with no movement never
            // triggers a load; other layout managers are ignored.
            if (!loadMoreEnabled || dy <= 0 || !(lm instanceof androidx.recyclerview.widget.LinearLayoutManager)) {
                return;
            }
            androidx.recyclerview.widget.LinearLayoutManager llm = (androidx.recyclerview.widget.LinearLayoutManager) lm;
            int itemCount = llm.getItemCount();
            // With 20 items, reaching position 17 triggers a load; the remembered count of 20 then
            // blocks repeats until the adapter grows.
            if (llm.findLastVisibleItemPosition() >= itemCount - 3 && itemCount != lastLoadMoreItemCount) {
                lastLoadMoreItemCount = itemCount;
                for (OnLoadMoreListener listener : loadMoreListeners) {
                    listener.onLoadMore();
                }
            }
        }
    };

    {
        // The instance initializer runs in both constructors, so the listener is attached however
        // the view is created.
        addOnScrollListener(loadMoreScrollListener);
    }

    public void addOnLoadMoreListener(OnLoadMoreListener listener) {
        // Adding a listener also re-enables loading, which undoes disableOnScrollListener; the
        // remembered item count is kept.
        loadMoreEnabled = true;
        loadMoreListeners.add(listener);
    }

    /** Stops asking for pages, once the last page has come. */
    public void disableOnScrollListener() {
        loadMoreEnabled = false;
    }

    public void enableOnScrollListener() {
        loadMoreEnabled = true;
        // Clearing the remembered count lets the same item count trigger a load again, for example
        // after a reload that yields the same size.
        lastLoadMoreItemCount = -1;
    }
}
