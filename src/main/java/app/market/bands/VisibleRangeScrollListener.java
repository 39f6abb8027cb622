/*
 * When a scroll comes to rest, reads the first and last visible positions from a
 * LinearLayoutManager and hands that range to BaseBandAdapter.applyPriceFilter with the stored
 * adapter and vintage list. priceCache is always null from this constructor, so the filter decides
 * from each vintage's own price availability. Any exception from the work is reported to
 * ErrorReporter and not rethrown.
 */
package app.market.bands;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.VintageListAdapter;
import androidx.collection.LongSparseArray;
import reporting.ErrorReporter;

public final class VisibleRangeScrollListener extends RecyclerView.OnScrollListener
{
    public final BaseBandAdapter binder;

    public final RecyclerView.Adapter adapter;

    public final List vintages;

    public final LongSparseArray priceCache;

    public VisibleRangeScrollListener(BaseBandAdapter baseBandBinder, VintageListAdapter vintageListAdapter, List list)
    {
        binder = baseBandBinder;
        adapter = vintageListAdapter;
        vintages = list;
        // A null cache sends applyPriceFilter down its branch that reads each vintage's own price
        // data.
        priceCache = null;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i)
    {
        // Dragging and settling are ignored, so the filter runs once per finished scroll.
        if (recyclerView.getAdapter() == null || i != RecyclerView.SCROLL_STATE_IDLE)
            return;
        try
        {
            // Lists with any other layout manager are ignored.
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager))
                return;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Adapter positions are used directly as indexes into vintages, so the two must line
            // up one to one.
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            RecyclerView.Adapter baseAdapter = adapter;
            List vintagesList = vintages;
            LongSparseArray cache = priceCache;
            BaseBandAdapter.applyPriceFilter(firstVisibleItem, lastVisibleItem, baseAdapter, vintagesList, cache);
        }
        catch (Exception exception)
        {
            ErrorReporter.getInstance().report(exception);
        }
    }
}
