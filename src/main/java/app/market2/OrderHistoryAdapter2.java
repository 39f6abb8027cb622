/*
 * RecyclerView adapter for the order history list, with an optional trailing loading row.
 * getItemCount adds one row when loadingFooter is set, and getItemViewType marks that last
 * position as type 1, which onCreateViewHolder inflates from the loading layout. Binding an order
 * row first clears every view, because holders are recycled. It then fills the merchant logo and
 * name, the order id, the club badge, a nested list of items, the total and a details click, and
 * passes the row to OrderUtils.bindOrder last. Every holder also gets a long-press listener that
 * copies its order id.
 */
package app.market2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.ClickDispatcher;
import app.listeners2.MultiClickListener;
import com.soltator.jsonModels.OrderType;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.elbevik.OrderHistoryOverviewFragment;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.views.TextUtils;
import app.campaign.OrderUtils;
import dates.DateFormatStyle;
import app.campaign2.ImageTransforms;
import locale.LocaleProvider;

import java.util.ArrayList;
import java.util.List;

public final class OrderHistoryAdapter2 extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final OrderHistoryOverviewFragment fragment;
    public final FragmentManager fragmentManager;
    /**
     * Controls the extra trailing row; switching it changes both the count and the type of the
     * last position.
     */
    public boolean loadingFooter;
    /**
     * Holds the caller's list, not a copy, so the caller's changes show up here.
     */
    public final List<PurchaseOrder> orders;

    public OrderHistoryAdapter2(OrderHistoryOverviewFragment orderHistoryOverviewFragment, FragmentActivity fragmentActivity, FragmentManager fragmentManager2, ArrayList<PurchaseOrder> arrayList) {
        this.fragment = orderHistoryOverviewFragment;
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager2;
        this.orders = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.orders.size() + (this.loadingFooter ? 1 : 0);
    }

    // Type 1 is the loading row after the last order
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Example: 3 orders with the footer on give a count of 4, so position 3 is type 1; with it
        // off, every position is type 0.
        return (i != getItemCount() + -1 || !this.loadingFooter) ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Loading rows use the same holder class, so this cast holds for both types.
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        if (getItemViewType(i) != 1) {
            // Cancels any load still pending for the previous order bound to this holder, so it
            // cannot replace the new logo.
            Picasso.get().cancelRequest(holder.logo);
            holder.logo.setImageResource(R.drawable.thumbnail_placeholder_square);
            // These resets keep values from a recycled row's earlier order from showing on this
            // one.
            holder.actionButton.setVisibility(View.GONE);
            holder.vcButton.setVisibility(View.GONE);
            holder.dateText.setText("");
            holder.merchantName.setText("");
            holder.orderNumber.setText("");
            holder.statusText.setText("");
            holder.totalAmount.setText("");
            PurchaseOrder purchaseOrder = this.orders.get(i);
            // Cleared first so a row without a merchant, or with a hidden merchant, is not
            // clickable.
            holder.logo.setOnClickListener(null);
            holder.merchantName.setOnClickListener(null);
            if (purchaseOrder.merchant != null) {
                MerchantBackend merchantBackend = purchaseOrder.merchant;
                // Only loads when the full image path exists; otherwise the placeholder set above
                // stays.
                if (!(merchantBackend.image == null || merchantBackend.image.variations == null || purchaseOrder.merchant.image.variations.medium_square == null)) {
                    RequestCreator load = Picasso.get().load(purchaseOrder.merchant.image.variations.medium_square);
                    load.error(R.drawable.thumbnail_placeholder_square);
                    load.placeholder(R.drawable.thumbnail_placeholder_square);
                    load.noFade();
                    load.fit();
                    load.centerCrop();
                    load.transform(ImageTransforms.getTransforms());
                    load.into(holder.logo, null);
                }
                holder.merchantName.setText(purchaseOrder.merchant.getName());
                if (!purchaseOrder.merchant.hidden) {
                    // One listener, with the order, is shared by logo and name, so both give the
                    // same action.
                    ClickDispatcher onClickListener = new ClickDispatcher(21, this, purchaseOrder);
                    holder.logo.setOnClickListener(onClickListener);
                    holder.merchantName.setOnClickListener(onClickListener);
                }
            }
            holder.orderNumber.setText(this.activity.getString(R.string.order_id, new Object[]{purchaseOrder.id}));
            // equals is called on the constant, so a null order type hides the badge rather than
            // throwing.
            holder.ixdaTix.setVisibility(OrderType.CLUB.equals(purchaseOrder.order_type) ? View.VISIBLE : View.GONE);
            // A new nested adapter is built for each bind, from this order's items.
            PurchaseBottleAdapter purchaseBottleAdapter = new PurchaseBottleAdapter(this.activity, purchaseOrder.items);
            // Keeps the inner list from taking scroll gestures from the outer one.
            holder.itemsRecycler.setNestedScrollingEnabled(false);
            holder.itemsRecycler.setAdapter(purchaseBottleAdapter);
            // Formats the items total in the order's own currency, using the locale provider's
            // country code.
            holder.totalAmount.setText(TextUtils.avgPriceFormatterWithZeroes(purchaseOrder.items_total_sum.doubleValue(), purchaseOrder.currency_code, LocaleProvider.getInstance().getCountryCode()));
            holder.detailsContainer.setOnClickListener(new MultiClickListener(24, this, purchaseOrder));
            // Called after all the resets, so nothing it writes into the row is cleared again
            // here.
            OrderUtils.bindOrder(this.activity, purchaseOrder, false, holder.itemView, this.fragmentManager, DateFormatStyle.SHORT);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 inflates the order row layout; any other type inflates the loading layout.
        OrderViewHolder holder = new OrderViewHolder(android.support.v4.media.d_2.h(viewGroup, i == 0 ? R.layout.order_history_overview_item : R.layout.order_history_results_loading, viewGroup, false));
        // Also set on loading rows; the listener checks the position against the order count.
        holder.itemView.setOnLongClickListener(new OrderIdLongClickListener(this, holder));
        return holder;
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final TextView actionButton;
        public final TextView dateText;
        public final LinearLayout detailsContainer;
        public final RecyclerView itemsRecycler;
        public final ImageView logo;
        public final TextView merchantName;
        public final TextView orderNumber;
        public final TextView statusText;
        public final TextView totalAmount;
        public final TextView vcButton;
        public final TextView ixdaTix;

        public OrderViewHolder(View view) {
            super(view);
            this.logo = (ImageView) view.findViewById(R.id.merchant_logo);
            ImageView imageView = (ImageView) view.findViewById(R.id.order_status_image);
            this.dateText = (TextView) view.findViewById(R.id.order_history_date_text_view);
            this.merchantName = (TextView) view.findViewById(R.id.merchant_name_text_view);
            this.orderNumber = (TextView) view.findViewById(R.id.order_number_text_view);
            this.itemsRecycler = (RecyclerView) view.findViewById(R.id.order_history_item_recycler_view);
            this.totalAmount = (TextView) view.findViewById(R.id.total_amount_text_view);
            this.statusText = (TextView) view.findViewById(R.id.order_status_text_view);
            this.actionButton = (TextView) view.findViewById(R.id.action_button);
            this.vcButton = (TextView) view.findViewById(R.id.vc_button);
            this.detailsContainer = (LinearLayout) view.findViewById(R.id.show_order_details_container);
            this.ixdaTix = (TextView) view.findViewById(R.id.wine_club);
        }
    }

}
