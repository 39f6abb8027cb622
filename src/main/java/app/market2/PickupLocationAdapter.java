/*
 * Shows a single local-pickup row on the order history details screen, with the pickup location's
 * formatted address, its opening hours and a show-on-map action.
 */
package app.market2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.OrderHistoryDetailsActivity;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import app.checkout3.CarrierHelper;
import app.market.ClickDispatcher;
import binders.BaseDataBinder;

public final class PickupLocationAdapter extends BaseDataBinder {
    public Context context;
    public PickupLocation location;

    /**
     * The activity serves as the context; the section is handed to the base binder.
     */
    public PickupLocationAdapter(OrderHistoryDetailsSection orderHistoryDetailsSection, OrderHistoryDetailsActivity orderHistoryDetailsActivity, PickupLocation pickupLocation) {
        super(orderHistoryDetailsSection);
        this.context = orderHistoryDetailsActivity;
        this.location = pickupLocation;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PickupViewHolder pickupViewHolder = (PickupViewHolder) viewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_history_local_pickup_item, viewGroup, false);
        PickupViewHolder pickupViewHolder = new PickupViewHolder(inflate);
        pickupViewHolder.localPickupInfo.setText(CarrierHelper.formatAddress(this.location));
        pickupViewHolder.openingHours.setText(this.location.hours);
        // Map taps go through a ClickDispatcher given this adapter and the code 3.
        pickupViewHolder.showOnMap.setOnClickListener(new ClickDispatcher(this, 3));
        return pickupViewHolder;
    }

    @Override
    public final int getItemCount() {
        // Always one row, for the one pickup location.
        return 1;
    }

    /**
     * Looks up the three text views of the pickup item layout once per holder.
     */
    public final class PickupViewHolder extends RecyclerView.ViewHolder {
        public TextView localPickupInfo;
        public TextView openingHours;
        public TextView showOnMap;

        public PickupViewHolder(View view) {
            super(view);
            this.localPickupInfo = (TextView) view.findViewById(R.id.local_pickup_info);
            this.openingHours = (TextView) view.findViewById(R.id.opening_hours);
            this.showOnMap = (TextView) view.findViewById(R.id.show_on_map);
        }
    }
}
