package app.market2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BandAdapter;
import app.campaign2.BandSource;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.RemoteConfigManager2;
import app.checkout3.IcePackController;
import app.market.bands.AbstractBinder;
import app.storefront.CartItemsBand;
import app.storefront.CartUpsellBinder;
import app.storefront.IcePackBand;
import app.ui.CartItemsAdapter;
import click.dispatch.DispatchingClickListener;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.elbevik.R;
import com.soltator.elbevik.ShoppingCartsOverviewFragment;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView Adapter for shopping carts views.
 */
public final class CartsAdapter extends RecyclerView.Adapter implements CartHelper.CartUpdateCallback {
    /**
     * Read on every bind, so a changed "show_carts_free_shipping" value takes effect on the next
     * bind without rebuilding the adapter.
     */
    public final RemoteConfigManager2 featureFlags;
    public List<CartBackend> carts;
    public final FragmentActivity activity;
    public final CartListener listener;
    public boolean plusFlag;
    public PlusSubscription plusSubscription;
    public CartItemsBand backendAdapter;

    /**
     * Implement this to listen for interaction events.
     */
    public interface CartListener {}

    /**
     * Construct a new CartAdapter.
     *
     * @param activity The Activity hosting the adapter.
     * @param carts The carts to display.
     * @param listener A {@link CartListener} to notify of events.
     */
    public CartsAdapter(FragmentActivity activity, ArrayList<CartBackend> carts, CartListener listener, RemoteConfigManager2 remoteConfigManager) {
        this.activity = activity;
        this.carts = carts;
        this.listener = listener;
        this.featureFlags = remoteConfigManager;
    }

    @Override
    public int getItemCount() {
        // carts must be non-null here; the null check in onBindViewHolder does not cover this
        // call.
        return carts.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder always returns a CartViewHolder.
        final CartViewHolder vh = (CartViewHolder) holder;
        CartBackend cart = carts != null ? carts.get(position) : null;
        if (cart == null) {
            return;
        }

        // Get the BandAdapter set up for this holder.
        BandAdapter bandAdapter = (BandAdapter) vh.recyclerView.getAdapter();

        // Configure the Cart inside the BandAdapter.
        CartItemsBand cartBand = (CartItemsBand) bandAdapter.getBand(0);
        // Index 0 is the CartItemsBand and index 1 the IcePackBand because onCreateViewHolder
        // adds them in that order. Changing that order breaks both casts. update() must follow
        // the assignment so the band draws the newly bound cart.
        cartBand.cart = cart;
        cartBand.update();

        // Configure the Ice Packs band for the current cart.
        IcePackBand iceBand = (IcePackBand) bandAdapter.getBand(1);
        // Holders are recycled, so the else branch must reset enabled. Otherwise an earlier cart's
        // ice pack band would stay shown.
        if (cart.showIcePacksOnFlowsBeforeCheckout() && cart.supportsIcePack()) {
            // A new controller is built on every bind, tied to this cart's id and a callback that
            // carries this cart.
            iceBand.controller = new IcePackController(activity, cart.id, new ShoppingCartCallback(this, cart));
            iceBand.enabled = true;
        } else {
            iceBand.enabled = false;
        }

        // Enable the checkout button only for a valid cart.
        vh.checkoutButton.setEnabled(cart.valid);

        // Setup "Continue Shopping" button if needed
        if (cart.merchant != null && !cart.merchant.hidden && CartRepository.isAvailable(cart.merchant)) {
            // Every path sets the visibility explicitly, because a reused holder keeps the
            // previous cart's state.
            if (CartHelper.canShipToUserCountry(cart)) {
                vh.continueButton.setVisibility(View.VISIBLE);
            } else {
                vh.continueButton.setVisibility(View.GONE);
            }
        } else {
            vh.continueButton.setVisibility(View.GONE);
        }

        // Setup total savings if any.
        CartUpsellBinder.bindSavings(cart, activity, vh.totalSavings);
        // Only the value 1 shows the message. Any other value skips the call and leaves the view
        // as it was.
        long show_free_shipping_on_cart = this.featureFlags.getLong("show_carts_free_shipping");
        if (show_free_shipping_on_cart == 1L) {
            // Setup free shipping message if any.
            CartUpsellBinder.bindShippingMessage(cart, vh.freeShippingMessage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_carts_overview_item, parent, false);
        CartViewHolder vh = new CartViewHolder(itemView);

        // Setup band adapter
        BandAdapter bandAdapter = new BandAdapter();
        activity.getSupportFragmentManager();
        CartItemsAdapter mBackendItemsAdapter = new CartItemsAdapter(activity, this, null, BandSource.CART_OVERVIEW, null, null);
        // Each new holder overwrites this field, so onCartUpdated only reaches the binder of the
        // most recently created holder.
        backendAdapter = new CartItemsBand(bandAdapter, activity, null, null, BandSource.CART_OVERVIEW, mBackendItemsAdapter);
        backendAdapter.headerExpanded = true;
        backendAdapter.enabled = true;
        bandAdapter.addBand(backendAdapter);
        // The plus state is copied when the holder is created. Later changes to plusFlag reach a
        // binder only through onCartUpdated.
        backendAdapter.plusMember = plusFlag;
        backendAdapter.plusSubscription = plusSubscription;
        AbstractBinder bandBinder = new IcePackBand(bandAdapter);
        // The band starts disabled; onBindViewHolder turns it on per cart.
        bandBinder.enabled = false;
        bandAdapter.addBand(bandBinder);

        vh.recyclerView.setAdapter(bandAdapter);

        // Setup checkout button.
        vh.checkoutButton.setOnClickListener(new com.stripe.android.view.g_2(24, this, vh));

        // Setup "Continue Shopping" button
        vh.continueButton.setOnClickListener(new DispatchingClickListener(21, this, vh));

        return vh;
    }

    /**
     * listener must be a ShoppingCartsOverviewFragment, since all three callbacks cast it.
     * backendAdapter is null until the first holder has been created.
     */
    @Override
    public void onCartUpdated(CartBackend newCart) {
        if(backendAdapter != null) {
            backendAdapter.plusMember = plusFlag;
            backendAdapter.plusSubscription = plusSubscription;
        }
        ((ShoppingCartsOverviewFragment) listener).replaceCart(newCart);
    }

    @Override
    public void onUpdateStarted() {
        ((ShoppingCartsOverviewFragment) listener).progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateFinished() {
        ((ShoppingCartsOverviewFragment) listener).progressContainer.setVisibility(View.GONE);
    }

    public static final class CartViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final TextView checkoutButton;
        public final SpannableTextView freeShippingMessage;
        public final Button continueButton;
        public final SpannableTextView totalSavings;

        public CartViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            checkoutButton = (TextView) itemView.findViewById(R.id.checkout);
            freeShippingMessage = (SpannableTextView) itemView.findViewById(R.id.free_shipping_message);
            continueButton = (Button) itemView.findViewById(R.id.continue_button);
            totalSavings = (SpannableTextView) itemView.findViewById(R.id.cart_total_savings);
        }
    }
}
