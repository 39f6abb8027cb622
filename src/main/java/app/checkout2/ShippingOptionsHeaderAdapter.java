/*
 * Supplies one fixed shipping options header row, inflated from a layout, with no data bound to
 * it.
 */
package app.checkout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import binders.BaseDataBinder;

import com.soltator.checkout.R;

public final class ShippingOptionsHeaderAdapter extends BaseDataBinder {

    public final class ShippingOptionsHeaderViewHolder extends RecyclerView.ViewHolder {
        public ShippingOptionsHeaderViewHolder(View view) {
            super(view);
        }
    }

    public ShippingOptionsHeaderAdapter(AdapterListener adapterListener) {
        super(adapterListener);
    }

    @Override
    public final int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ShippingOptionsHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shipping_options_header, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Nothing is bound here; the row shows only what the inflated layout holds.
        ShippingOptionsHeaderViewHolder shippingOptionsHeaderViewHolder = (ShippingOptionsHeaderViewHolder) holder;
    }
}
