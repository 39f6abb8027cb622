/*
 * Callback run when price and availability data for one page of search results arrives; it asks
 * the results adapter to rebind that page's rows. The first row is pageIndex times the page size,
 * and the row count is the size of the list captured at construction.
 */
package app.shopping;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.ArrayList;
import java.util.List;

import app.market.context.BandContext;
import app.campaign2.ResultsParser;

public final class PriceAvailabilityCallback
implements ResultsParser.PriceAvailabilityCallback {
    public final List items;
    public final SearchAllSoltatorFragment2 host;
    public final long pageIndex;

    public
    PriceAvailabilityCallback(long l, SearchAllSoltatorFragment2 searchAllSoltatorFragment2, ArrayList arrayList) {
        this.host = searchAllSoltatorFragment2;
        this.pageIndex = l;
        this.items = arrayList;
    }

    @Override
    public final void onPriceAvailability(PriceAvailabilityResponse priceAvailabilityResponse) {
        SearchAllSoltatorFragment2 searchAllSoltatorFragment2 = this.host;
        long l = this.pageIndex;
        List list = this.items;
        BandContext bandContext = searchAllSoltatorFragment2.resultsAdapter;
        // Only refresh the page's rows once they are present in the adapter
        if (bandContext != null && bandContext.getItemCount() >= searchAllSoltatorFragment2.pagingHelper.getPageSize() * l + list.size()) {
            // The start row is computed as a long and narrowed to int for the notify call.
            searchAllSoltatorFragment2.resultsAdapter.notifyItemRangeChanged((int)(l * searchAllSoltatorFragment2.pagingHelper.getPageSize()), list.size());
        }
    }
}
