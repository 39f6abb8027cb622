/*
 * Shows a cart's merchant name and bottle count in a header row. load reports success at once
 * because the cart is handed in, and createViewHolder inflates cart_header_binder. bindViewHolder
 * reads the current cart at each bind, so replacing cart and rebinding shows the new values.
 */
package app.storefront;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import app.callback.ResultCallback;
import app.market.bands.AbstractBinder;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.IOException;

/**
 * Header row of a cart: the merchant's name and the number of bottles in the cart. The owner sets
 * cart and calls update() after a cart change.
 */
public final class CartHeaderBinder extends AbstractBinder {
    public CartBackend cart;

    public CartHeaderBinder(AdapterListener adapterListener, FragmentActivity fragmentActivity, CartBackend cartBackend) {
        super(adapterListener);
        this.activity = fragmentActivity;
        this.cart = cartBackend;
    }

    @Override
    public final void load(ResultCallback resultCallback) throws IOException {
        // Same order as the other bands: attach the callback, then report success without any
        // fetch.
        attach(resultCallback);
        notifySuccess();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CartHeaderViewHolder holder = (CartHeaderViewHolder) viewHolder;
        // A missing cart or merchant shows an empty name instead of failing on null.
        holder.merchantName.setText(cart != null && cart.merchant != null ? cart.merchant.getName() : "");
        // The int picks the plural form and its string form fills the text. Example: a null cart
        // gives 0, so the zero form shows "0".
        int bottles = cart != null ? cart.total_bottle_count : 0;
        holder.bottleCount.setText(activity.getResources().getQuantityString(R.plurals.num_bottles, bottles, String.valueOf(bottles)));
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new CartHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_header_binder, viewGroup, false));
    }

    public static final class CartHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView merchantName;
        public final TextView bottleCount;

        public CartHeaderViewHolder(View view) {
            super(view);
            this.merchantName = (TextView) view.findViewById(R.id.merchant_name);
            this.bottleCount = (TextView) view.findViewById(R.id.wine_count);
        }
    }
}
