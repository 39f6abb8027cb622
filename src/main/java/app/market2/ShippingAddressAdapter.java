/*
 * Single-row binder for the shipping section of an order. The heading is chosen when the holder is
 * created: recipient address when a pickup location exists, shipping information otherwise.
 * Binding shows the shipping address, logs a show event and sets up the edit link. The billing
 * address appears only when it differs from the shipping address in any compared field. Shipping,
 * billing and both their addresses must be non-null, since binding reads them directly.
 */
package app.market2;

import app.base.AdapterListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import binders.BaseDataBinder;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.Billing;
import com.soltator.jsonModels.Shipping;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.views.TextUtils;
import app.checkout3.DispatchClickListener;

public final class ShippingAddressAdapter extends BaseDataBinder {
    public final Billing billing;
    public final PickupLocation pickupLocation;
    public final Shipping shipping;
    /**
     * Shows the edit link only together with showPaymentAddress.
     */
    public final boolean showEdit;
    public final boolean showPaymentAddress;
    public final String title;

    public ShippingAddressAdapter(AdapterListener merchantAvailabilityCallback, String str, boolean z, Shipping shipping2, Billing billing2, PickupLocation pickupLocation2, boolean z2) {
        super(merchantAvailabilityCallback);
        this.title = str;
        this.showEdit = z;
        this.shipping = shipping2;
        this.billing = billing2;
        this.pickupLocation = pickupLocation2;
        this.showPaymentAddress = z2;
    }

    @Override // binders.BaseDataBinder
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        ShippingViewHolder holder = new ShippingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_history_shipping_item, viewGroup, false));
        // Decided once per holder; pickupLocation is final, so rebinding cannot change it.
        if (this.pickupLocation != null) {
            holder.shippingAddressHeading.setText(R.string.recipient_address);
        } else {
            holder.shippingAddressHeading.setText(R.string.shipping_information);
        }
        return holder;
    }

    @Override // binders.BaseDataBinder
    public final int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    public final class ShippingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardContainer;
        public LinearLayout paymentAddressContainer;
        public LinearLayout paymentContainer;
        public TextView shippingAddressHeading;
        public TextView nameAndAddress;
        public TextView editAddress;
        public TextView paymentAddress;

        public ShippingViewHolder(View view) {
            super(view);
            this.cardContainer = (LinearLayout) view.findViewById(R.id.card_information_container);
            this.paymentContainer = (LinearLayout) view.findViewById(R.id.payment_information_container);
            this.paymentAddressContainer = (LinearLayout) view.findViewById(R.id.container_payment_address);
            this.shippingAddressHeading = (TextView) view.findViewById(R.id.shipping_address_heading);
            this.nameAndAddress = (TextView) view.findViewById(R.id.nameAndAddress);
            this.editAddress = (TextView) view.findViewById(R.id.edit_address);
            this.paymentAddress = (TextView) view.findViewById(R.id.payment_address);
            // Underlined "edit" link
            ShippingViewHolder.this.editAddress.setPaintFlags(ShippingViewHolder.this.editAddress.getPaintFlags() | 8);
        }
    }

    @Override // binders.BaseDataBinder
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShippingViewHolder holder = (ShippingViewHolder) viewHolder;
        // The card block is hidden on every bind; nothing here shows it.
        holder.cardContainer.setVisibility(View.GONE);
        holder.nameAndAddress.setText(TextUtils.getFormattedAddress(this.shipping.address));
        // Logged on every bind, so each rebind of the row records the event again.
        EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_HISTORY_LINK_SHOW, "source", "order_history");
        // Example: showPaymentAddress true and showEdit false hides the link; both must be true to
        // show it.
        holder.editAddress.setVisibility((this.showPaymentAddress && this.showEdit) ? View.VISIBLE : View.GONE);
        // Attached even when the link is hidden.
        holder.editAddress.setOnClickListener(new DispatchClickListener(this, 21));
        Address address = this.shipping.address;
        Address address2 = this.billing.address;
        // The billing address is only shown when it differs from the shipping address
        boolean equals = android.text.TextUtils.equals(address.name, address2.name)
                && android.text.TextUtils.equals(address.street, address2.street)
                && android.text.TextUtils.equals(address.street2, address2.street2)
                && android.text.TextUtils.equals(address.state, address2.state)
                && android.text.TextUtils.equals(address.city, address2.city)
                && android.text.TextUtils.equals(address.zip, address2.zip);
        if (equals) {
            holder.paymentContainer.setVisibility(View.GONE);
            holder.paymentAddressContainer.setVisibility(View.GONE);
            // Early return leaves the payment text untouched while both containers are hidden.
            return;
        }
        holder.paymentContainer.setVisibility(View.VISIBLE);
        holder.paymentAddressContainer.setVisibility(View.VISIBLE);
        holder.paymentAddress.setText(TextUtils.getFormattedAddress(this.billing.address));
    }
}
