/*
 * Lists address-finder results in a RecyclerView, one row per payload showing its display_text,
 * and sends a tapped row to selectAddress. selectAddress reaches the owning AddressFinderActivity
 * through the host and handles the row in one of three ways. A non-address entry either drills
 * down with a new search or replaces the search text. A concrete address is either handed back to
 * the caller as text, or looked up by id on a background coroutine whose result arrives through
 * the view model's prefillLiveData.
 */
package com.soltator.checkout.activities;

import androidx.lifecycle.ViewModelKt;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.e_2;
import com.soltator.checkout.R;
import com.soltator.jsonModels.AddressWSPayload;
import com.soltator.search.SoltatorSearchView2;

import address.GetAddressCoroutine;
import app.analytics.EventTracker;
import app.checkout3.CartTracking;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;


public final class AddressFinderAdapter extends RecyclerView.Adapter {


	public interface Host {

	}

	public final class AddressViewHolder extends RecyclerView.ViewHolder {

		public final TextView text;

		public AddressViewHolder(View view) {
			super(view);
			text = (TextView) view.findViewById(R.id.address);
		}
	}


	/**
	 * Read directly by the count, bind and click code, so any change to it must be followed by a
	 * notification to the adapter to keep positions in step.
	 */
	public List<AddressWSPayload> items = new ArrayList<>();
	public final Host host;


	public AddressFinderAdapter(final e_2 host) {
		this.host = host;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		final AddressFinderAdapter.AddressViewHolder holder = (AddressFinderAdapter.AddressViewHolder) viewHolder;
		final AddressWSPayload addressWSPayload = items.get(position);
		holder.text.setText(addressWSPayload.display_text);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final AddressFinderAdapter.AddressViewHolder holder = new AddressFinderAdapter.AddressViewHolder(LayoutInflater
			.from(parent.getContext())
			.inflate(R.layout.item_address_finder, parent, false));
		holder.itemView.setOnClickListener(v -> {
			// The position is read at click time, not when the holder is created, because holders
			// are recycled across rows; NO_POSITION shows up while a row is being removed, and
			// such clicks are ignored.
			final int pos = holder.getBindingAdapterPosition();
			if (pos != RecyclerView.NO_POSITION) {
				selectAddress(this, items.get(pos));
			}
		});
		return holder;
	}

	public static void selectAddress(final AddressFinderAdapter adapter, final AddressWSPayload payload) {
		AddressFinderActivity activity = (AddressFinderActivity) ((e_2)adapter.host).b;
		final String shippingCountry;
		if (payload.address_id == null) { //when the finder result is not an address
			// Only an entry with no address_type but a drilldown_id repeats the search with the
			// current query text plus that id; any other non-address entry falls to the else
			// branch.
			if (payload.address_type == null && payload.drilldown_id != null) { // drill down into the selected entry
				activity.addressSearcher.searchAddress(((SoltatorSearchView2) activity.binding.searchView).getQuery().toString(), null, payload.drilldown_id);
			} else {
				// The entry's address_type is kept as pendingQuery, and the search box text is
				// replaced with display_text; false means the query is not submitted.
				activity.pendingQuery = payload.address_type;
				((SoltatorSearchView2) activity.binding.searchView).setQuery(payload.display_text, false);
			}
		} else {
			CartTracking.logCartEvent(activity.cart, EventTracker.EventName.SOLTATOR_CHECKOUT_ADDRESS_FINDER_SELECT);
			// In return mode no lookup runs: the display text goes back to the caller with
			// RESULT_OK and the screen closes.
			if (activity.returnAddress) {
				Intent data = new Intent();
				data.putExtra("address", payload.display_text);
				activity.setResult(FragmentActivity.RESULT_OK, data);
				activity.supportFinishAfterTransition();
			} else {
				activity.setLoading(true);
				// The cart's shipping country takes precedence; the activity's countryCode is used
				// only when there is no cart.
				shippingCountry = activity.cart != null ? activity.cart.shipping_country : activity.countryCode;
				final GetAddressCoroutine task = new GetAddressCoroutine(shippingCountry, String.valueOf(payload.address_id), activity.viewModel);
				// Runs on the IO dispatcher in the view model's scope, so the lookup is cancelled
				// together with that scope; the lambda ignores its scope and continuation and just
				// calls execute.
				BuildersKt.launch(ViewModelKt.getViewModelScope(activity.viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
					(scope, continuation) -> { task.execute(); return Unit.INSTANCE; });
				activity.viewModel.prefillLiveData.observe(activity, new com.stripe.android.payments.paymentlauncher.a_2(activity, 11));
			}
		}
	}

}
