package holders;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.views.TextInputLayoutWithEditText;

/**
 * One shipping option row (item_shipping_option): carrier name, delivery estimate, price, the
 * select control and the pickup location line of a relay option.
 */
public final class ShippingOptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView deliveryView;
    public final TextView priceView;
    public final RadioButton selectView;
    public final TextInputLayoutWithEditText pickupLocationAddressInfo;

    public ShippingOptionViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.shipping_option_carrier_name);
        deliveryView = itemView.findViewById(R.id.shipping_option_carrier_delivery);
        priceView = itemView.findViewById(R.id.shipping_option_price);
        selectView = itemView.findViewById(R.id.shipping_option_radio_button);
        pickupLocationAddressInfo = itemView.findViewById(R.id.pickup_location_address_info);
    }
}
