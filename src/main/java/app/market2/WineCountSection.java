/*
 * Shows a single row with the pluralized wine count of an order, as one section of the
 * order-history details controller.
 */
package app.market2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;

import binders.BaseDataBinder;

public final class WineCountSection extends BaseDataBinder {
    public final int wineCount;

    public WineCountSection(OrderHistoryDetailsSection controller, int wineCount) {
        super(controller);
        this.wineCount = wineCount;
    }

    @Override
    public final int getItemCount() {
        // Always exactly one row, even when the count is zero.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new CountViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_history_count_item, viewGroup, false));
    }

    /**
     * The count both picks the plural form for the device locale and is inserted as the number;
     * for example, 3 selects the form the locale uses for 3 and shows the value 3.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((CountViewHolder) holder).countText.setText(holder.itemView.getContext().getResources().getQuantityString(R.plurals.wines_count, this.wineCount, new Object[]{Integer.valueOf(this.wineCount)}));
    }

    public final class CountViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;

        public CountViewHolder(View view) {
            super(view);
            // Looked up once when the holder is created, so binding only has to set the text.
            this.countText = (TextView) view.findViewById(R.id.order_history_wine_count);
        }
    }
}
