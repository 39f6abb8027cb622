/*
 * Shows a cart's summary band by passing its settings to a CartHelper.CartSummaryView.
 * createViewHolder inflates cart_summary and wraps it in a summary view tied to the activity.
 * bindViewHolder copies the items adapter, ship-to, source and plus fields into it, then, when a
 * cart is set, gives the cart to the items adapter and binds the summary. The fields are read at
 * bind time, so changes show on the next bind.
 */
package app.storefront;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import app.callback.ResultCallback;
import app.campaign2.BandSource;
import app.campaign2.CartHelper;
import app.market.bands.AbstractBinder;
import app.ui.CartItemsAdapter;
import com.soltator.elbevik.R;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.ShipTo;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.IOException;

/**
 * Band with the cart summary: merchant, item rows (through the items adapter) and prices. The owner
 * sets cart, plusMember and plusSubscription, then calls update().
 */
public final class CartItemsBand extends AbstractBinder {
    public CartBackend cart;
    public final ShipTo shipTo;
    public final BandSource source;
    public final CartItemsAdapter itemsAdapter;
    public boolean plusMember;
    public boolean headerExpanded;
    public boolean enabled;
    public PlusSubscription plusSubscription;

    public CartItemsBand(AdapterListener adapterListener, FragmentActivity fragmentActivity, CartBackend cartBackend, ShipTo shipTo, BandSource source, CartItemsAdapter itemsAdapter) {
        super(adapterListener);
        this.activity = fragmentActivity;
        this.cart = cartBackend;
        this.shipTo = shipTo;
        this.source = source;
        this.itemsAdapter = itemsAdapter;
    }

    /**
     * The cart is handed in, so the band reports success as soon as the callback is attached.
     */
    @Override
    public final void load(ResultCallback resultCallback) throws IOException {
        attach(resultCallback);
        notifySuccess();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CartHelper.CartSummaryView summaryView = ((CartItemsViewHolder) viewHolder).summaryView;
        summaryView.adapter = itemsAdapter;
        summaryView.shipTo = shipTo;
        // The band source is what fills the summary view's pickupOptions.
        summaryView.pickupOptions = source;
        // This band never shows item rows in the summary; the flag is reset to false at every
        // bind.
        summaryView.showItemRows = false;
        summaryView.plusEligible = plusMember;
        summaryView.plusSubscription = plusSubscription;
        // plusMember and plusSubscription are taken as already known, so the summary is told the
        // plus status has loaded.
        summaryView.plusStatusLoaded = true;
        // With no cart the summary gets its settings but is not bound, and the items adapter keeps
        // whatever cart it had.
        if (cart != null) {
            // The items adapter is given the cart before the summary binds that same cart.
            itemsAdapter.setCart(cart);
            summaryView.bindCart(cart, false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new CartItemsViewHolder(activity, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_summary, viewGroup, false));
    }

    public static final class CartItemsViewHolder extends RecyclerView.ViewHolder {
        public final CartHelper.CartSummaryView summaryView;

        public CartItemsViewHolder(FragmentActivity activity, android.view.View view) {
            super(view);
            this.summaryView = new CartHelper.CartSummaryView(activity, view);
        }
    }
}
