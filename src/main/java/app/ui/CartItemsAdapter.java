/*
 * Binds each item of a cart to a cart_item_binder row showing the bottle image, names, count,
 * subtotal and a struck-through pre-discount total. setCart swaps in a new cart through DiffUtil,
 * so only changed rows rebind. Unavailable rows hide the count button and have CartHelper fill in
 * the other-merchant count. Remove taps go to CartItemClickListener, and count taps build a
 * QuantityPickerLauncher from the item, the cart and a copied price.
 */
package app.ui;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.BandSource;
import app.campaign2.CartHelper;
import app.campaign2.CartItemClickListener;
import app.campaign2.ImageTransforms;
import app.campaign2.QuantityPickerLauncher;
import app.campaign2.VintageImageUtils;
import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import locale.LocaleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The item rows of one cart. Remove asks remove or move-to-wishlist; the bottle count opens the
 * quantity picker for the item. Items that are invalid, or whose vintage is in unavailableVintages,
 * show as not available with the number of other merchants that sell the vintage.
 */
public final class CartItemsAdapter extends RecyclerView.Adapter<CartHelper.CartItemViewHolder> {
    public final FragmentActivity activity;
    public final CartHelper.CartUpdateCallback callback;
    /**
     * Replaced by setCart. A null cart or a null item list gives zero rows.
     */
    public CartBackend cart;
    public final BandSource source;
    /**
     * May be null, and then only item.valid decides whether an item is unavailable.
     */
    public final ArrayList<Long> unavailableVintages;
    public final CartHelper.ItemIdCallback removeListener;
    /** Other-merchant counts per vintage id, filled by CartHelper.loadMerchantAvailability. */
    public final HashMap<Long, Integer> merchantAvailability = new HashMap<>();

    public CartItemsAdapter(FragmentActivity activity, CartHelper.CartUpdateCallback callback, CartBackend cart, BandSource source, ArrayList<Long> unavailableVintages, CartHelper.ItemIdCallback removeListener) {
        this.activity = activity;
        this.callback = callback;
        this.cart = cart;
        this.source = source;
        this.unavailableVintages = unavailableVintages;
        this.removeListener = removeListener;
    }

    /**
     * Plain list access, so a position outside the list throws.
     */
    public static CartItemBackend getCartItem(int position, List<CartItemBackend> items) {
        return items.get(position);
    }

    /**
     * Shows a new cart, rebinding only the rows that changed.
     */
    public void setCart(CartBackend newCart) {
        // The diff is computed against the old cart before the field is replaced and dispatched
        // after it, so the adapter already reports the new count when updates arrive.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CartDiffCallback(this, this.cart, newCart));
        this.cart = newCart;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return cart != null && cart.items != null ? cart.items.size() : 0;
    }

    @Override
    public CartHelper.CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_binder, parent, false);
        return new CartHelper.CartItemViewHolder(row);
    }

    @Override
    public void onBindViewHolder(CartHelper.CartItemViewHolder holder, int position) {
        // Every view is reset first because rows are recycled. Without the reset, a row would keep
        // the image, text or visible extras of the item it showed before.
        final CartItemBackend item = getCartItem(position, cart.items);
        int placeholder = R.drawable.thumbnail_placeholder;
        holder.wineImage.setImageResource(placeholder);
        holder.wineryName.setText("");
        holder.wineName.setText("");
        holder.bottleType.setText("");
        holder.itemTotal.setText("");
        holder.wineCount.setVisibility(View.GONE);
        holder.discountFromPrice.setVisibility(View.GONE);
        holder.promoMessage.setVisibility(View.GONE);
        holder.buyAgainButton.setVisibility(View.GONE);
        holder.availableAt.setVisibility(View.GONE);

        // Id 0 stands for a missing vintage or id. It is used for the unavailableVintages lookup
        // and passed to both click listeners.
        long vintageId = item.vintage != null && item.vintage.getId() != null ? item.vintage.getId() : 0L;
        if (item.vintage != null) {
            Uri imageUri = VintageImageUtils.getBottleImageUri(item.vintage);
            if (imageUri != null) {
                // The image is shown with the placeholder both while loading and on error, fitted
                // to the view. Rows with no image URI keep the placeholder set above.
                RequestCreator request = Picasso.get().load(imageUri);
                request.placeholder(placeholder);
                request.error(placeholder);
                request.fit();
                request.transform(ImageTransforms.getTransforms());
                request.into(holder.wineImage, null);
            }
            if (item.vintage.wine != null) {
                if (item.vintage.wine.winery != null) {
                    holder.wineryName.setText(item.vintage.wine.winery.getName());
                }
                holder.wineName.setText(item.vintage.wine.getName());
                String year = item.vintage.getYear();
                if (!TextUtils.isEmpty(year)) {
                    // The year follows the wine name after a space, e.g. wine name "Reserva" with
                    // year "2015" shows "Reserva 2015". An empty or null year adds nothing.
                    holder.wineName.append(" " + year);
                }
            }
        }
        // The count is written to both the text and the button. Only the button's visibility
        // changes with availability below.
        holder.bottleCountText.setText(Integer.toString(item.bottle_count));
        holder.bottleCountButton.setText(Integer.toString(item.bottle_count));
        // Without a currency, neither the subtotal nor the old price is shown, and itemTotal stays
        // empty.
        if (cart.currency != null) {
            holder.itemTotal.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(item.subtotal_amount, cart.currency, LocaleProvider.getInstance().getLocale()));
            // The old price shows only when it is above the current unit price. It is multiplied
            // by the bottle count to match the subtotal, e.g. 20.0 for 3 bottles shows 60 struck
            // through.
            if (item.price != null && item.price.discount_from_price != null && item.price.discount_from_price > item.price.amount) {
                holder.discountFromPrice.setVisibility(View.VISIBLE);
                holder.discountFromPrice.setPaintFlags(holder.discountFromPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.discountFromPrice.setText(com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(item.price.discount_from_price * item.bottle_count, cart.currency, LocaleProvider.getInstance().getLocale()));
            }
        }

        // An item is unavailable when the backend marks it invalid or when its vintage id is in
        // the list. Such a row shows the overlay and label and hides the count button.
        boolean unavailable = !item.valid || (unavailableVintages != null && unavailableVintages.contains(vintageId));
        holder.invalidImage.setVisibility(unavailable ? View.VISIBLE : View.GONE);
        holder.notAvailableLabel.setVisibility(unavailable ? View.VISIBLE : View.GONE);
        holder.bottleCountButton.setVisibility(unavailable ? View.GONE : View.VISIBLE);
        if (unavailable && item.vintage != null) {
            // This runs only for unavailable items that have a vintage. Counts go into
            // merchantAvailability, and the callback is given this adapter and the row's position.
            CartHelper.loadMerchantAvailability(activity, holder.availableAt, item.vintage, merchantAvailability, new BitmapLoadCallback(this, position));
        }

        holder.itemView.setOnClickListener(new click.dispatch.DispatchingClickListener(3, this, holder));
        holder.removeButton.setVisibility(View.VISIBLE);
        // A new dialog is built on each bind for the remove-or-wishlist choice. The listener gets
        // the cart as it was at bind time.
        holder.removeButton.setOnClickListener(new CartItemClickListener(callback, vintageId, activity, cart, item, removeListener, new AlertDialog.Builder(activity).create()));
        // Unavailable rows get no count listener, since their button is hidden.
        if (!unavailable) {
            final long pickedVintageId = vintageId;
            holder.bottleCountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuantityPickerLauncher launcher = new QuantityPickerLauncher(activity);
                    launcher.vintageId = pickedVintageId;
                    launcher.requestedVintageId = pickedVintageId;
                    launcher.fromScreen = source;
                    // The cart field is read when the button is tapped, so a cart set through
                    // setCart after binding is the one the picker receives. The item, by contrast,
                    // is the one captured at bind time.
                    launcher.cartBackend = cart;
                    launcher.cartItemBackend = item;
                    launcher.merchantId = cart.merchant_id;
                    launcher.bottleCount = item.bottle_count;
                    launcher.showChange = true;
                    if (item.price != null) {
                        CheckoutPriceBackend price = new CheckoutPriceBackend();
                        // The item's own price_id takes precedence over the price object's id when
                        // present.
                        price.id = item.price_id != null ? item.price_id : item.price.id;
                        price.amount = item.price.amount;
                        // The currency comes from the cart, not from the item's price.
                        price.currency = cart.currency;
                        price.discount_from_price = item.price.discount_from_price;
                        launcher.checkoutPrice = price;
                    }
                    launcher.launch();
                }
            });
        }
    }
}
