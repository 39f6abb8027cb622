/*
 * Triggers price prefetching for a band when its list stops scrolling. It passes the first and
 * last visible positions from a LinearLayoutManager to AbstractBinder.prefetchPrices. Any
 * exception on that path is recorded with ErrorReporter instead of escaping the scroll callback.
 */
package app.market.bands;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.LongSparseArray;
import reporting.ErrorReporter;

public final class BinderScrollListener extends RecyclerView.OnScrollListener {

	public final AbstractBinder binder;
	public final LongSparseArray priceValues;

	public BinderScrollListener(AbstractBinder binder) {
		this.binder = binder;
		// Always null, so prefetchPrices reads each vintage's stored market price instead of a
		// map.
		this.priceValues = null;
	}

	@Override public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if (recyclerView.getAdapter() == null) {
			return;
		}

		// Dragging and settling states are skipped, so work happens only once the list comes to
		// rest.
		if (newState != RecyclerView.SCROLL_STATE_IDLE) {
			return;
		}

		try {
			// Other layout managers are skipped silently. Subclasses of LinearLayoutManager, such
			// as GridLayoutManager, pass the check.
			if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

				int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

				// Prefetch prices for the visible items
				this.binder.prefetchPrices(firstVisibleItem, lastVisibleItem, priceValues);
			}
		} catch (Exception e) {
			ErrorReporter.getInstance().recordException(e);
		}
	}
}
