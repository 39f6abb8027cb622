/*
 * Scroll listener that asks ExploreResultsAdapter to prefetch the items currently on screen
 * whenever a RecyclerView stops scrolling.
 */
package app.market2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WineScrollListener extends RecyclerView.OnScrollListener {

    public final ExploreResultsAdapter owner;

    public WineScrollListener(ExploreResultsAdapter exploreResultsAdapter) {
        this.owner = exploreResultsAdapter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Acts only when scrolling settles and an adapter is attached, so prefetching happens once
        // per stop rather than on every frame.
        if (recyclerView.getAdapter() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                // Other layout managers are ignored; GridLayoutManager extends LinearLayoutManager
                // and so passes this check.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Both positions are RecyclerView.NO_POSITION (-1) when nothing is visible,
                    // and prefetchRange receives them as they are.
                    int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    this.owner.prefetchRange(findFirstVisibleItemPosition, findLastVisibleItemPosition);
                }
            } catch (Exception e) {
                // Any failure in the lookup or prefetch is recorded in Crashlytics instead of
                // crashing the scroll callback.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }
}
