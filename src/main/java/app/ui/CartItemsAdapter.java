package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.databinding.CartItemBinderBinding;

import java.util.ArrayList;
import java.util.List;

import app.campaign2.BandSource;
import app.campaign2.ResultsParser;

/**
 * The rows of one cart: each item's wine, bottle count and total.
 */
public class CartItemsAdapter extends RecyclerView.Adapter<CartItemsAdapter.CartItemViewHolder> {
    public final FragmentActivity activity;
    /** The screen the cart is shown on (told about changes to the cart). */
    public final Object listener;
    public CartBackend cart;
    public final BandSource source;
    /** Vintages of the cart that can no longer be bought. */
    public final ArrayList<Long> unavailableVintages;
    public final Object callback;

    public CartItemsAdapter(FragmentActivity activity, Object listener, CartBackend cart, BandSource source, ArrayList<Long> unavailableVintages, Object callback) {
        this.activity = activity;
        this.listener = listener;
        this.cart = cart;
        this.source = source;
        this.unavailableVintages = unavailableVintages;
        this.callback = callback;
    }

    /** The cart item at the position. */
    public static CartItemBackend getCartItem(int position, List<CartItemBackend> items) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return cart != null && cart.items != null ? cart.items.size() : 0;
    }

    @NonNull
    @Override
    public CartItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CartItemViewHolder(CartItemBinderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CartItemViewHolder holder, int position) {
        CartItemBackend item = getCartItem(position, cart.items);
        holder.binding.wineName.setText(item.vintage != null ? item.vintage.getName() : null);
        holder.binding.wineCount.setText(String.valueOf(item.bottle_count));
        holder.binding.itemTotal.setText(item.price != null ? ResultsParser.formatPrice(item.subtotal_amount, item.price.currency) : null);
    }

    public static final class CartItemViewHolder extends RecyclerView.ViewHolder {
        public final CartItemBinderBinding binding;

        public CartItemViewHolder(CartItemBinderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
