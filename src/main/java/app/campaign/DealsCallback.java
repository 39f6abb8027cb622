/*
 * Retrofit callback for a deals request that caches the returned deals and refreshes the matching
 * rows. Each non-null deal with a price is stored in BandView.dealsCache under its price id, and
 * its vintage, if present, is collected for VintageImageUtils.toVintages. Each adapter position
 * whose mapped id equals a returned price id is then redrawn with a "prices" payload. Unsuccessful
 * responses and failures change nothing.
 */
package app.campaign;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.jsonModels.DealResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.campaign2.VintageImageUtils;

import androidx.collection.SparseArrayCompat;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.listeners2.BandView;

public final class DealsCallback implements Callback<List<DealResponse>> {
    /**
     * Keys are adapter positions and values are Long price ids, as built by the caller of
     * DealsLoader.loadDeals.
     */
    public final SparseArrayCompat dealsAdapter;
    public final RecyclerView.Adapter recyclerAdapter;

    public DealsCallback(SparseArrayCompat positionIdMap, RecyclerView.Adapter adapter) {
        dealsAdapter = positionIdMap;
        recyclerAdapter = adapter;
    }

    @Override
    public final void onResponse(Call<List<DealResponse>> call, Response<List<DealResponse>> apiResponse) {
        if (apiResponse.isSuccessful()) {
            List<DealResponse> list = apiResponse.body();
            ArrayList arrayList = new ArrayList(list.size());
            ArrayList arrayList2 = new ArrayList();
            for (Iterator<DealResponse> iterator = list.iterator(); iterator.hasNext(); ) {
                DealResponse dealResponse = iterator.next();
                if (dealResponse != null) {
                    CheckoutPriceBackend checkoutPrice = dealResponse.price;
                    if (checkoutPrice != null) {
                        // Because the cache is keyed by price id, DealsLoader leaves this id out
                        // of its next request.
                        BandView.dealsCache.put(checkoutPrice.id, dealResponse);
                        arrayList2.add(Long.valueOf(dealResponse.price.id));
                        VintageBackend vintageBackend = dealResponse.vintage;
                        if (vintageBackend != null) {
                            arrayList.add(vintageBackend);
                        }
                    }
                }
            }
            VintageImageUtils.toVintages(arrayList);
            for (Iterator<Long> it = arrayList2.iterator(); it.hasNext(); ) {
                long longValue = it.next().longValue();
                for (int i = 0; i < dealsAdapter.size(); i++) {
                    if (((Long) dealsAdapter.valueAt(i)).equals(Long.valueOf(longValue))) {
                        // The "prices" payload reaches onBindViewHolder, so the adapter can update
                        // only the price part of the row.
                        recyclerAdapter.notifyItemChanged(dealsAdapter.keyAt(i), "prices");
                        // Setting i to the size ends the scan at the first match, so an id mapped
                        // to two positions refreshes only the lower index.
                        i = dealsAdapter.size();
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<List<DealResponse>> call, Throwable th) {
        return;
    }
}
