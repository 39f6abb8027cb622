/*
 * Lists order lines. Each row shows the quantity, the description and the line total in that
 * line's own currency. The public items list holds OrderSummaryItem objects, and bind casts each
 * element, so any other type in the list fails when its row is displayed.
 */
package checkout.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.views.FancyPriceView;

import java.util.ArrayList;
import java.util.Currency;

public final class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.OrderSummaryViewHolder> {
    /**
     * A raw list that starts empty. This class never adds to it.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OrderSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new OrderSummaryViewHolder(inflater.inflate(R.layout.order_summary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderSummaryViewHolder holder, int position) {
        final OrderSummaryItem item = (OrderSummaryItem) items.get(position);
        // String.valueOf turns the quantity into text, so setText(int) does not read the number as
        // a resource id.
        holder.quantityView.setText(String.valueOf(item.quantity));
        holder.descriptionView.setText(item.description);
        // The total is computed in float. For example, a unit price of 12.5 and a quantity of 3
        // show 37.5.
        holder.priceView.setPrice(item.unitPrice * item.quantity, item.currency);
    }

    public static final class OrderSummaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView quantityView;
        public final TextView descriptionView;
        public final FancyPriceView priceView;

        public OrderSummaryViewHolder(View itemView) {
            super(itemView);
            quantityView = (TextView) itemView.findViewById(R.id.quantity);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            priceView = (FancyPriceView) itemView.findViewById(R.id.price);
        }
    }

    /**
     * A plain mutable holder for one summary line, read only in onBindViewHolder.
     */
    public static final class OrderSummaryItem {
        public String description;
        public int quantity;
        public float unitPrice;
        public Currency currency;

        public OrderSummaryItem(String description, int quantity, float unitPrice, Currency currency) {
            this.description = description;
            this.quantity = quantity;
            this.unitPrice = unitPrice;
            this.currency = currency;
        }
    }
}
