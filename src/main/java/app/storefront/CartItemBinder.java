/*
 * Hosts a cart's item list as one band row. getItemCount gives one row while enabled is true and a
 * cart is set. newViewHolder wraps a nested RecyclerView that uses the given items adapter, and
 * bindViewHolder hands the current cart to that adapter and redraws it. Owners change cart or
 * enabled and then call refresh.
 */
package app.storefront;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.ShipTo;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.base.AdapterListener;
import app.campaign2.BandSource;
import app.ui.CartItemsAdapter;
import binders.BaseDataBinder;

/**
 * The band with a cart's items: one row holding the item list, shown while enabled and a cart is
 * set.
 */
public final class CartItemBinder extends BaseDataBinder<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public CartBackend cart;
    public ShipTo shipTo;
    public final BandSource source;
    public final CartItemsAdapter itemsAdapter;
    public boolean headerExpanded;
    public boolean enabled;
    public boolean plusFlag;
    public PlusSubscription plusSubscription;

    public CartItemBinder(AdapterListener adapter, FragmentActivity activity, CartBackend cart, ShipTo shipTo, BandSource source, CartItemsAdapter itemsAdapter) {
        super(adapter);
        this.activity = activity;
        this.cart = cart;
        this.shipTo = shipTo;
        this.source = source;
        this.itemsAdapter = itemsAdapter;
    }

    @Override
    public int getItemCount() {
        // enabled starts false, as the constructor leaves it, so the band shows nothing until it
        // is turned on.
        return enabled && cart != null ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        RecyclerView recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // The nested list shares the band's items adapter, so later binds update the nested rows
        // through that adapter.
        recyclerView.setAdapter(itemsAdapter);
        return new RecyclerView.ViewHolder(recyclerView) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cart goes to the items adapter before the redraw, so the nested rows are drawn for
        // this cart.
        itemsAdapter.cart = cart;
        itemsAdapter.notifyDataSetChanged();
    }

    /** Redraws the band for the cart now set. */
    public void refresh() {
        // A full redraw also covers the row appearing or disappearing when enabled or cart has
        // changed.
        notifyDataSetChanged();
    }
}
