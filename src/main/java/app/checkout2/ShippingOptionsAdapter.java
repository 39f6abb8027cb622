/*
 * Shows at most one extra row telling how many shipping options go beyond the first three
 * carriers. getItemCount returns one only while hasExtraRow is set. onBindViewHolder derives the
 * count from the carriers list and picks the plural text for it. Taps on the text go to a j_2
 * built with this adapter and 28.
 */
package app.checkout2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.j_2;
import com.soltator.checkout.R;

import java.util.ArrayList;

import app.base.AdapterListener;
import binders.BaseDataBinder;

public final class ShippingOptionsAdapter extends BaseDataBinder {

    public final Activity activity;
    public final long sellerId;
    public ArrayList carriers;
    /**
     * Drives getItemCount: true shows the single summary row, false shows nothing.
     */
    public boolean hasExtraRow;
    public boolean singleCarrier;

    public ShippingOptionsAdapter(AdapterListener listener, Activity activity, long sellerId, boolean singleCarrier) {
        super(listener);
        this.activity = activity;
        this.sellerId = sellerId;
        this.singleCarrier = singleCarrier;
    }

    public static final class ShippingOptionViewHolder extends RecyclerView.ViewHolder {

        public final TextView availableText;

        public ShippingOptionViewHolder(View itemView) {
            super(itemView);
            availableText = itemView.findViewById(R.id.additional_shipping_options_available);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShippingOptionViewHolder h = (ShippingOptionViewHolder)holder;

        // Example: five carriers give 5 − 3 = 2 extra options, and a null list gives 0. The count
        // is passed twice, once to pick the plural form and once as the format argument.
        int extraOptions = this.carriers != null ? this.carriers.size() - 3 : 0;
        h.availableText.setText(activity.getResources().getQuantityString(R.plurals.shipping_extra_options_single_carrier, extraOptions, extraOptions));

    }

    @Override
    public int getItemCount() {
        return hasExtraRow ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ShippingOptionViewHolder holder = new ShippingOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additional_shipping_options, parent, false));

        holder.availableText.setOnClickListener(new j_2(this, 28));

        return holder;
    }
    }
