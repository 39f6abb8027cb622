/*
 * Handles the deals reply requested by AbstractBinder.prefetchPrices. It stores each deal in
 * BandView.dealCache under its price id and saves the deals' vintages. It then redraws the list
 * positions recorded when the request was made.
 */
package app.market.bands;

import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.VintageImageUtils;
import app.listeners2.BandView;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import app.ui.VintageListAdapter;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.jsonModels.DealResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.List;

public final class DealsCallback implements Callback<List<DealResponse>> {

	public final List<Integer> positions;
	public final RecyclerView.Adapter adapter;

	public DealsCallback(ArrayList<Integer> positions, VintageListAdapter adapter) {
		this.positions = positions;
		this.adapter = adapter;
	}

	@Override public final void onResponse(Call<List<DealResponse>> call, Response<List<DealResponse>> response) {
		// An unsuccessful response or a failure changes nothing, so those price ids stay out of
		// the cache and the next idle scroll asks for them again.
		if (response.isSuccessful()) {
			List<DealResponse> itemsList = response.body();
			List<VintageBackend> vintagesList = new ArrayList<>(itemsList.size());

			// Cache the deals by their price id
			for (DealResponse deal : itemsList) {
				// Deals without a price are skipped along with their vintages, since they have no
				// key to be cached under.
				if (deal != null) {
					CheckoutPriceBackend price = deal.price;
					if (price != null) {
						BandView.dealCache.put(price.id, deal);
						if (deal.vintage != null) {
							vintagesList.add(deal.vintage);
						}
					}
				}
			}
			VintageImageUtils.storeVintages(vintagesList);
			// Every recorded position is refreshed, including ones whose deal was already cached
			// or was missing from this reply.
			for (int i : positions) {
				adapter.notifyItemChanged(i);		// Refresh the affected positions
			}
		}
	}

	@Override public final void onFailure(Call<List<DealResponse>> call, Throwable t) {
	}
}
