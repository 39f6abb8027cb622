/*
 * Lists the user's carts in a RecyclerView through CartsAdapter, reading them from the static
 * CartRepository and refreshing the adapter on resume and on each CartUpdateEvent. Every refresh
 * also copies the Plus subscriber flag and plan from SharedPreferences onto the adapter. Cart
 * edits, either bottle-count changes from a CartItemEvent or ice-pack acceptance from an activity
 * result, go through CartHelper with cartActionListener, which toggles the progress overlay and
 * splices the returned cart into the list. The hosting activity must implement DoneCallback, which
 * is told when the cart list is empty. EventBus registration runs from onStart to onStop, so
 * events arrive only while the fragment is started.
 */
package com.soltator.elbevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import app.campaign.OrderUtils;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.RemoteConfigManager2;
import app.checkout3.DispatchingClickListener;
import app.market2.CartsAdapter;
import app.elbevik.DoneCallback;
import app.elbevik.HiltShoppingCartsOverviewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.CartItemEvent;
import events.CartUpdateEvent;

public class ShoppingCartsOverviewFragment extends HiltShoppingCartsOverviewFragment implements CartsAdapter.CartListener
{

    /**
     * Set in onAttach from the hosting activity; onResume calls onDone on it when there are no
     * carts.
     */
    public DoneCallback callback;
    public CartsAdapter cartAdapter;
    /**
     * onResume compares the cart count with this value to decide that there is nothing to show.
     */
    public static final int INITIAL_VALUE = 0;
    public TextView merchantsTextView;
    /**
     * Built in onCreateView and passed to every CartHelper call, so updates made from this screen
     * show the overlay and feed their result into replaceCart.
     */
    public CartHelper.CartUpdateCallback cartActionListener;
    public View progressContainer;

    @Inject
    public RemoteConfigManager2 cartTracker;

    @Inject
    public SharedPreferences preferences;

    /**
     * The cart count is passed twice: once to pick the plural form and once as the format
     * argument, so 3 carts give the plural text with 3 in it. The method does nothing while the
     * fragment is detached, because getActivity returns null then.
     */
    public final void updateMerchantsText()
    {
        if (getActivity() != null) {
            merchantsTextView.setText(getActivity().getResources().getQuantityString(R.plurals.shopping_carts_overview_merchants_plural, CartRepository.getCarts().size(), CartRepository.getCarts().size()));
        }
    }

    /**
     * Does nothing before onCreateView creates the adapter. The flag defaults to false, and a plan
     * that is missing or fails to parse leaves the plan null.
     */
    public final void applyPlusSubscription() {
        if (cartAdapter != null) {
            boolean isSoltatorPlus = preferences.getBoolean("soltator_plus_subscriber_status", false);
            PlusSubscription subscription = null;
            try {
                subscription = new GsonBuilder().create()
                        .fromJson(preferences.getString("soltator_plus_subscription_plan", null), PlusSubscription.class);
            } catch (Exception e) {
                e.getMessage();
            }
            cartAdapter.plusFlag = isSoltatorPlus;
            cartAdapter.plusSubscription = subscription;
        }
    }

    /**
     * Saves the cart first, then replaces the in-memory entry that has the same id at the same
     * index, so only that row is redrawn. If no entry matches, the list and the adapter are left
     * as they were. cartAdapter must already exist here.
     */
    public final void replaceCart(CartBackend cart) {
        applyPlusSubscription();
        CartRepository.saveCart(cart);
        CartBackend oldCart = null;
        for (CartBackend cartBackend : CartRepository.getCarts()) {
            if (cartBackend.id == cart.id) {
                oldCart = cartBackend;
                break;
            }
        }
        if (oldCart != null) {
            int cartIndex = CartRepository.getCarts().indexOf(oldCart);
            CartRepository.getCarts().set(cartIndex, cart);
            cartAdapter.notifyItemChanged(cartIndex);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        CartBackend carts;
        // Acts only on request 1006 returning RESULT_OK with the ice pack flag set to true.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("ARG_ICE_PACK_ACCEPTED") && intent.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)) {
            // -1 marks a missing cart id, and in that case no update is made.
            long longExtra = intent.getLongExtra("ARG_SHOPPING_CART_ID", -1L);
            if (longExtra != -1L) {
                // Takes the current copy from the repository rather than from the intent, which
                // carries only the id.
                carts = CartRepository.getCart(longExtra);
                CartHelper.updateCart2(getActivity(), cartActionListener, carts, true, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // If the activity does not implement DoneCallback, the cast fails and is rethrown with
            // the activity's toString at the front of the message.
            this.callback = (DoneCallback) getActivity();
        }
        catch (ClassCastException e)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(getActivity().toString());
            sb.append(" must implement ShoppingCartCallback");
            throw new ClassCastException(sb.toString());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View layout = inflater.inflate(R.layout.fragment_shopping_carts_overview, container, false);
        // Shows the overlay while an update runs, hides it afterwards, and swaps the updated cart
        // into its row.
        cartActionListener = new CartHelper.CartUpdateCallback()
        {

            @Override
            public final void onUpdateStarted()
            {
                progressContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onUpdateFinished()
            {
                progressContainer.setVisibility(View.GONE);
            }

            @Override
            public final void onCartUpdated(CartBackend carts)
            {
                replaceCart(carts);
            }
        };
        merchantsTextView = layout.findViewById(R.id.merchants_text_view);
        RecyclerView cartRecyclerView = layout.findViewById(R.id.carts_recycler_view);
        progressContainer = layout.findViewById(R.id.progressBarContainer);
        updateMerchantsText();
        cartRecyclerView.setNestedScrollingEnabled(false);
        // Carts are loaded before the adapter is built, so the adapter starts with the loaded
        // list.
        CartRepository.loadCarts();
        cartAdapter = new CartsAdapter(getActivity(), CartRepository.getCarts(), this, cartTracker);
        // Called only after the adapter exists, because applyPlusSubscription skips its work while
        // cartAdapter is null.
        applyPlusSubscription();
        cartRecyclerView.setAdapter(cartAdapter);
        TextView textView = (TextView) layout.findViewById(R.id.info_text_view);
        TextView textView2 = (TextView) layout.findViewById(R.id.go_to_text_view);
        textView2.setOnClickListener(new DispatchingClickListener(this, 17));
        // Uses the same helper as the empty-cart screen, but with no image and false instead of
        // true.
        OrderUtils.setupViews(getContext(), null, textView, textView2, false);
        return layout;
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent cartUpdateEvent)
    {
        // Points the adapter at the current list, reapplies the Plus data, and redraws every row.
        cartAdapter.carts = CartRepository.getCarts();
        applyPlusSubscription();
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        ArrayList<CartBackend> carts = CartRepository.carts;
        int size;
        // Both the size read and the pruning below lock the shared list object itself.
        synchronized (carts)
        {
            size = carts.size();
        }
        // The emptiness check runs before pruning. For example, a single cart with no items gives
        // size 1, so onDone is not called, even though the prune below leaves 0 carts. After
        // onDone the method still goes on to the refresh.
        if (size == INITIAL_VALUE)
        {
            getView().setVisibility(View.GONE);
            callback.onDone();
        }
        synchronized (carts)
        {
            // Drop carts that no longer hold any items
            for (Iterator<CartBackend> iterator = carts.iterator(); iterator.hasNext(); )
            {
                CartBackend cart = iterator.next();
                if (cart.items == null || cart.items.isEmpty())
                    iterator.remove();
            }
        }
        // After pruning, the carts are reloaded, and the merchant count and the adapter are
        // refreshed from the repository list.
        CartRepository.loadCarts();
        updateMerchantsText();
        cartAdapter.carts = CartRepository.getCarts();
        applyPlusSubscription();
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        // Paired with the unregister in onStop; both onEventMainThread handlers fire only between
        // these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop()
    {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventMainThread(final CartItemEvent cartItemEvent)
    {
        // Scans every cart for an item with the event item's id, skipping null carts and null item
        // lists. The break leaves only the inner loop, so if carts A and B both hold item 5, B is
        // chosen. When nothing matches, no change is sent.
        CartBackend cart = null;
        for (CartBackend laggedCart : CartRepository.getCarts())
        {
            if (laggedCart != null && laggedCart.items != null)
            {
                for (CartItemBackend item : laggedCart.items)
                {
                    if (item.id == cartItemEvent.item.id) {
                        cart = laggedCart;
                        break;
                    }
                }
            }
        }
        if (cart != null) {
            CartHelper.changeBottleCount(getActivity(), cartActionListener, cart.id, cartItemEvent.item, cartItemEvent.price, cartItemEvent.bottleCount);
        }
    }
}
