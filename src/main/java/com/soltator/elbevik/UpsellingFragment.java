/*
 * Shows the cart upsell screen inside a bottom sheet, where rebuildBinders stacks bands built
 * around one CartBackend: header, items, an optional ice pack band, checkout, price and mixed
 * case, then wine recommendation bands for eligible carts. Cart changes come in three ways:
 * through the CartHelper callbacks (onCartUpdated, onUpdateStarted, onUpdateFinished), through
 * EventBus events while the fragment is started, and on each resume. Each path hands the new cart
 * to the same binders, calls update() and rebinds the floating checkout action. The toolbar is
 * hidden while the sheet is collapsed and fades in when it expands, and hiding the sheet closes
 * the activity.
 */
package com.soltator.elbevik;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.storefront.CartFooterBand;
import app.storefront.CartHeaderBinder;
import app.storefront.CartItemsBand;
import app.storefront.CartPickBand;
import app.storefront.CartTopBand;
import app.storefront.CartUpsellBinder;
import app.storefront.FeaturedBand;
import app.storefront.GiftBand;
import app.storefront.HandpickedOffersBand;
import app.storefront.IcePackBand;
import app.storefront.MixedCaseBand;
import app.storefront.NewArrivalsBand;
import app.storefront.OnSaleBand;
import app.storefront.PairingBand;
import app.storefront.SuperCardBand;
import app.storefront.SuperCardTopPick;
import app.storefront.SuperCardTopRatedRed;
import app.storefront.TopPicksBand;
import app.storefront.ValueBand;
import app.storefront.WishlistBand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.ShipTo;
import com.soltator.elbevik.activities.UpsellingActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.ViewUtils;

import app.market.bands.AbstractBinder;
import app.campaign2.BandSource;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.RemoteConfigManager2;
import app.checkout3.IcePackController;
import app.campaign.ElbeVikBinder;
import app.campaign.MixedCaseUtils;
import app.campaign.VintageHighlighter;
import app.ui.CartItemsAdapter;
import app.elbevik.HiltUpsellingFragment;
import app.elbevik.UpsellingScrollListener;
import app.elbevik.UpsellingStatusBarUpdater;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.CartItemEvent;
import events.CartUpdateEvent;
import app.events.OnboardingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpsellingFragment extends HiltUpsellingFragment implements CartHelper.CartUpdateCallback, CartUpsellBinder.Listener {
    public static final int DEFAULT_ID = 0;
    /**
     * Taken from getActivity() in onCreate; the CartHelper callbacks return early while it is
     * null.
     */
    public AppCompatActivity activity;

    public Toolbar toolbar;

    /**
     * Read from ARG_OFFER_MERCHANT; when true, a single handpicked offers band replaces the eight
     * merchant bands in rebuildBinders.
     */
    public boolean offerMerchant;
    public IcePackBand icePackBinder;
    public CartTopBand priceBinder;
    public CartBackend cart;
    public CartItemsBand itemsAdapter;
    public View progressContainer;
    /**
     * Last collapsed or expanded state seen by the bottom sheet callback; it starts at 0, which
     * matches neither, so the first collapse or expansion always acts.
     */
    public int bottomSheetState;
    public CartUpsellBinder.CheckoutHolder upsellActionHolder;
    public View upsellActionView;
    public MixedCaseBand summaryBinder;
    public CartUpsellBinder checkoutBinder;
    /**
     * Fallback height in pixels, replaced in onCreateView by the theme's actionBarSize when that
     * attribute resolves.
     */
    public int toolbarHeight = 64;
    public ShipTo shipTo;
    /**
     * Ids of wines removed from the super card bands; getWineIds puts them ahead of the cart's own
     * wine ids.
     */
    public final ArrayList<Long> extraWineIds = new ArrayList<>();
    public CartHeaderBinder cartHeaderBinder;
    public boolean plusMember = false;
    public PlusSubscription plusSubscription;
    public RemoteConfigManager2 bindingSource;

    @Override
    public final int getLayoutResource() {
        return R.layout.fragment_upselling;
    }

    /**
     * Four steps when the cart shows ice packs before checkout and supports them, the same test
     * that adds the ice pack band in rebuildBinders, otherwise three; cart must be non-null here.
     */
    public final List<Integer> getUpsellSteps() {
        return (cart.showIcePacksOnFlowsBeforeCheckout() && cart.supportsIcePack()) ? Arrays.asList(0, 1, 2, 3) : Arrays.asList(0, 1, 2);
    }

    @Override
    public final synchronized void rebuildBinders() {
        // Without a cart there is nothing to show, so the screen closes and no binders are added.
        if (cart == null) {
            activity.supportFinishAfterTransition();
        } else {
            cartHeaderBinder = new CartHeaderBinder(adapter, activity, cart);
            addBinder(cartHeaderBinder);
            FragmentManager fragmentManager = getParentFragmentManager();

            CartItemsAdapter itemsCallbackAdapter = new CartItemsAdapter(activity, this, cart, BandSource.CART_UPSELLING, null, null);

            addBinder(itemsAdapter = new CartItemsBand(adapter, activity, cart, shipTo, BandSource.CART_UPSELLING, itemsCallbackAdapter));

            //Set plusMember states
            itemsAdapter.plusMember = plusMember;
            itemsAdapter.plusSubscription = plusSubscription;

            if (cart.showIcePacksOnFlowsBeforeCheckout() && cart.supportsIcePack()) {
                icePackBinder = new IcePackBand(adapter);
                // The controller's refresh opens the ice pack info screen with request code 1006,
                // which onActivityResult checks; a loading change starts a cart update with this
                // fragment as the CartUpdateCallback.
                icePackBinder.controller = new IcePackController(activity, cart.id, new CartHelper.CartRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        Intent intent = new Intent(activity, IcePackInfoActivity.class);
                        intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                        startActivityForResult(intent, 1006);
                    }

                    @Override
                    public final void onLoadingChanged(boolean isLoading) {
                        CartHelper.updateCart2(activity, UpsellingFragment.this, cart, isLoading, false);
                    }

                });
                addBinder(icePackBinder);
            }

            // The checkout band gets this fragment as its CartUpsellBinder.Listener.
            checkoutBinder = new CartUpsellBinder(activity, adapter, cart, this);
            addBinder(checkoutBinder);

            addBinder(priceBinder = new CartTopBand(adapter, activity, cart, bindingSource));
            addBinder(summaryBinder = new MixedCaseBand(adapter, activity, cart));

            // Recommendation bands and the footer are added only when the cart is upsell-eligible
            // and can ship to the user's country; otherwise the mixed case band is the last one
            // added.
            if (CartRepository.isUpsellEligible(cart) && CartHelper.canShipToUserCountry(cart)) {
                // One callback is shared by the three super card bands, so a wine removed from any
                // of them is remembered in extraWineIds for all.
                SuperCardBand.Callback callback = new SuperCardBand.Callback() {
                    @Override
                    public final void removeWine(long id) {
                        // Keep track of removed wine ids
                        extraWineIds.add(id);
                    }

                    @Override
                    public final ArrayList<Long> getWineIds() {
                        // Removed ids come first, then the wine id of each cart item, skipping
                        // items with no vintage or wine. With extraWineIds [7] and cart wines 11
                        // and 12, the result is [7, 11, 12].
                        if (cart != null && cart.items != null && !cart.items.isEmpty()) {

                            int size1 = cart.items.size();
                            int size2 = extraWineIds.size();

                            // The capacity is an upper bound; items without a wine add nothing.
                            ArrayList<Long> ids = new ArrayList<>(size1 + size2);
                            // first add the removed wine ids
                            ids.addAll(extraWineIds);

                            // then add the wines that are in the cart
                            for (CartItemBackend item : cart.items) {
                                if (item != null && item.vintage != null && item.vintage.wine != null) {
                                    ids.add(item.vintage.wine.getId());
                                }
                            }

                            return ids;
                        }
                        // With no cart or no items the field's own list is returned, not a copy,
                        // so later removals show up in what the caller holds.
                        return extraWineIds;
                    }
                };

                // The super card bands use the child fragment manager, while the merchant bands
                // below use getFragmentManager().
                SuperCardBand topPicksSC = new SuperCardTopPick(callback, adapter, activity, getChildFragmentManager(), cart.merchant_id);
                addBinder(topPicksSC);

                SuperCardBand cartPickSC = new CartPickBand(callback, adapter, activity, getChildFragmentManager(), cart.merchant_id, cart.getWineStyleIds());
                addBinder(cartPickSC);

                SuperCardBand topRedSC = new SuperCardTopRatedRed(callback, adapter, activity, getChildFragmentManager(), cart.merchant_id);
                addBinder(topRedSC);

                // Each merchant band drops the vintages already in the cart through
                // excludeCartVintages.
                if (offerMerchant) {
                    HandpickedOffersBand offersBand = new HandpickedOffersBand(adapter, this.activity, cart.merchant_id);
                    addBinder(offersBand);
                } else {
                    // The merchant name is passed as null when the cart has no merchant.
                    AbstractBinder<ElbeVikBinder.ElbeVikViewHolder> topPicks = new TopPicksBand(adapter, activity, getFragmentManager(), cart.merchant_id, cart.merchant != null ? cart.merchant.getName() : null, BandSource.CART_UPSELLING);
                    topPicks.excludeCartVintages(cart);
                    addBinder(topPicks);

                    AbstractBinder<ElbeVikBinder.ElbeVikViewHolder> wishlist = new WishlistBand(adapter, activity, getFragmentManager(), cart.merchant_id, BandSource.CART_UPSELLING);
                    wishlist.excludeCartVintages(cart);
                    addBinder(wishlist);

                    AbstractBinder<ElbeVikBinder.ElbeVikViewHolder> onSale = new OnSaleBand(adapter, activity, getFragmentManager(), cart.merchant_id, BandSource.CART_UPSELLING);
                    onSale.excludeCartVintages(cart);
                    addBinder(onSale);

                    AbstractBinder<ElbeVikBinder.ElbeVikViewHolder> pairing = new PairingBand(adapter, activity, getFragmentManager(), cart.merchant_id, BandSource.CART_UPSELLING);
                    pairing.excludeCartVintages(cart);
                    addBinder(pairing);

                    AbstractBinder<ElbeVikBinder.ElbeVikViewHolder> newArrivals = new NewArrivalsBand(adapter, activity, getFragmentManager(), cart.merchant_id, BandSource.CART_UPSELLING);
                    newArrivals.excludeCartVintages(cart);
                    addBinder(newArrivals);

                    AbstractBinder<ElbeVikBinder.ElbeVikViewHolder> featured = new FeaturedBand(adapter, activity, getFragmentManager(), cart.merchant_id, BandSource.CART_UPSELLING);
                    featured.excludeCartVintages(cart);
                    addBinder(featured);

                    AbstractBinder<ElbeVikBinder.ElbeVikViewHolder> value = new ValueBand(adapter, activity, getFragmentManager(), cart.merchant_id, BandSource.CART_UPSELLING);
                    value.excludeCartVintages(cart);
                    addBinder(value);

                    AbstractBinder<ElbeVikBinder.ElbeVikViewHolder> gift = new GiftBand(adapter, activity, getFragmentManager(), cart.merchant_id, BandSource.CART_UPSELLING);
                    gift.excludeCartVintages(cart);
                    addBinder(gift);
                }

                // The footer is added only in the eligible branch, after all recommendation bands.
                addBinder(new CartFooterBand(adapter, activity, cart));
            }
        }
    }

    /**
     * Fades the toolbar out at once. Clearing its elevation and making the status bar transparent
     * are queued with post and run later on the UI thread.
     */
    public final void hideToolbar() {
        toolbar.animate().alpha(0).start();
        toolbar.post(new Runnable() {
            @Override
            public final void run() {
                ViewCompat.setElevation(toolbar, 0.0F);

                int color = ContextCompat.getColor(activity, android.R.color.transparent);
                activity.getWindow().setStatusBarColor(color);
            }
        });

        // Hide the checkout action
        upsellActionView.setAlpha(0.0F);
        upsellActionView.setVisibility(View.GONE);
    }

    @Override
    public final void onCartUpdated(CartBackend cart) {
        // Saved before the activity check, so the repository holds the new cart even while the
        // fragment is detached.
        CartRepository.saveCart(cart);

        if (activity == null) return;
        this.cart = cart;
        CartRepository.saveCart(cart);

        // Each binder keeps its own cart reference, so each one gets the new cart before update();
        // the binders built by rebuildBinders must already exist here.
        itemsAdapter.cart = this.cart;
        itemsAdapter.update();

        //Set plusMember states
        itemsAdapter.plusMember = plusMember;
        itemsAdapter.plusSubscription = plusSubscription;

        checkoutBinder.cart = this.cart;
        checkoutBinder.update();

        cartHeaderBinder.cart = this.cart;
        cartHeaderBinder.update();
        priceBinder.cart = this.cart;
        priceBinder.update();

        if (icePackBinder != null) {
            // The ice pack band exists only when rebuildBinders added it, hence the null check.
            icePackBinder.controller.cartId = cart.id;
            icePackBinder.update();
        }

        // Rebinds the floating checkout action, which sits outside the list and so is not reached
        // by the binder updates above.
        CartUpsellBinder.bindCheckoutButton(
                this.upsellActionHolder,
                this,
                this.cart);


        MixedCaseUtils.updateCartState(cart, summaryBinder);

    }

    @Override
    public final void onUpdateStarted() {
        if (activity == null) return;
        // Shows the progress overlay while a cart update runs; onUpdateFinished hides it again.
        progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onUpdateFinished() {
        if (activity == null) return;
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //trigger refresh only when Ice Pack is accepted.
        //no need to refresh cartData if the IcePack View is denied.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {
            // Only an explicit true ARG_ICE_PACK_ACCEPTED extra starts a refresh; a missing intent
            // or extra counts as declined.
            if (intent != null && intent.hasExtra("ARG_ICE_PACK_ACCEPTED") && intent.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)) {
                // Makes the same update call as the ice pack controller's loading callback, with
                // this fragment receiving the result.
                CartHelper.updateCart2(activity, this, cart, true, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The fields are filled from the arguments before super.onCreate, so any base class work
        // during that call already sees them. A missing cart id reads as 0.
        this.cart = CartRepository.getCart(getArguments().getLong("ARG_SHOPPING_CART_ID"));
        this.offerMerchant = getArguments().getBoolean("ARG_OFFER_MERCHANT");
        this.activity = (AppCompatActivity) getActivity();
        this.shipTo = (ShipTo) getArguments().getSerializable("ARG_SHIP_TO");

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        this.progressContainer = view.findViewById(R.id.progressBarContainer);

        TypedValue tv = new TypedValue();
        // actionBarSize is a dimension: at 56dp and density 2.0 this gives 112 pixels. If the
        // attribute does not resolve, the default of 64 stays.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        upsellActionView = view.findViewById(R.id.upselling_action);
        // The scroll listener gets this fragment and the list's LinearLayoutManager; the cast
        // throws if the list uses another manager type.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new UpsellingScrollListener(this, layoutManager));

        // The holder wraps the floating action view so that later cart updates can rebind it
        // through bindCheckoutButton and bindSavings.
        upsellActionHolder = new CartUpsellBinder.CheckoutHolder(upsellActionView);
        // Without a cart rebuildBinders has already closed the screen, so no checkout is bound.
        if (cart != null) {
            CartUpsellBinder.bindCheckoutButton(
                    upsellActionHolder,
                    this,
                    cart);
        }

        // The merchant name becomes the title only when it is non-empty; otherwise no title is set
        // here.
        this.toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        if (cart != null && cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getName())) {
            toolbar.setTitle(cart.merchant.getName());
        }
        // The toolbar becomes the activity's action bar, so its close button arrives in
        // onOptionsItemSelected as android.R.id.home.
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }

        ViewUtils.setActionBarTypeface(activity, toolbar);

        final BottomSheetBehavior detailsBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet));
        // Use 90 percent of the screen height for the bottom sheet
        int screenHeightSize = 0;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // On a screen 2000 pixels tall the peek height is 1800; if reading the display throws,
            // the size stays 0 and the peek height is left unchanged.
            screenHeightSize = (int) (outMetrics.heightPixels * 0.9);
        } catch (Exception ignored) {
        }

        if (screenHeightSize > 0) {
            detailsBehavior.setPeekHeight(screenHeightSize);
        }

        detailsBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onStateChanged(View bottomSheet, int newState) {
                // Hiding the sheet closes the screen. Collapsed and expanded act only on a change
                // from the stored state, while dragging, settling and any other state are ignored
                // and not stored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    activity.supportFinishAfterTransition();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (bottomSheetState != newState) {
                        hideToolbar();
                    }
                    bottomSheetState = newState;
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (bottomSheetState != newState) {
                        toolbar.animate().alpha(1).start();
                        // Like hideToolbar, the status bar change is posted to the toolbar's queue
                        // rather than made at once.
                        toolbar.post(new UpsellingStatusBarUpdater(UpsellingFragment.this));
                    }
                    bottomSheetState = newState;
                }
            }

            @Override
            public final void onSlide(View view, float v) {

            }
        });

        // make sure we start of hiding the ui
        hideToolbar();

        return view;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(OnboardingEvent event) {
        // The sticky event is removed first so it is handled once and not delivered again on the
        // next register.
        EventBus.getDefault().removeStickyEvent(event);
        VintageHighlighter.highlightVintage(event, adapter, recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent event) {
        // Rereads the cart by its current id, so the stored cart must be non-null when this event
        // arrives.
        cart = CartRepository.getCart(cart.id);
        cartHeaderBinder.cart = cart;
        cartHeaderBinder.update();
        // Allow all binders to update
        itemsAdapter.cart = cart;
        itemsAdapter.update();

        //Set plusMember states
        itemsAdapter.plusMember = plusMember;
        itemsAdapter.plusSubscription = plusSubscription;
        priceBinder.cart = cart;
        priceBinder.update();
        checkoutBinder.cart = cart;
        checkoutBinder.update();
        if (icePackBinder != null && cart != null) {
            icePackBinder.controller.cartId = cart.id;
            icePackBinder.update();
        }

        // Savings are bound into the floating action's savings view before the checkout button
        // itself is rebound.
        CartUpsellBinder.bindSavings(cart, activity, upsellActionHolder.savingsView);
        priceBinder.update();

        CartUpsellBinder.bindCheckoutButton(upsellActionHolder, this, cart);
        MixedCaseUtils.updateCartState(cart, summaryBinder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartItemEvent event) {
        // Bottle count changes go through CartHelper, with this fragment passed as the callback.
        CartHelper.changeBottleCount(getActivity(), this, cart.id, event.item, event.price, event.bottleCount);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving from UpsellingActivity shows the leave-cart warning first while its static
            // leaveWarningShown flag is false; the press is consumed in both cases.
            if (activity instanceof UpsellingActivity && !UpsellingActivity.leaveWarningShown) {
                ((UpsellingActivity) activity).showLeaveCartWarning();
                return true;
            }
            activity.supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rereads the cart on every resume. Binders are refreshed only for an existing cart with a
        // positive id and a non-null item list. DEFAULT_ID is 0, so a cart with that id is never
        // rebound here.
        cart = cart == null ? null : CartRepository.getCart(cart.id);
        if (cart != null && cart.id > 0 && cart.items != null) {
            cartHeaderBinder.cart = cart;
            cartHeaderBinder.update();
            itemsAdapter.cart = cart;
            itemsAdapter.update();

            //Set plusMember states
            itemsAdapter.plusMember = plusMember;
            itemsAdapter.plusSubscription = plusSubscription;
            checkoutBinder.cart = cart;
            checkoutBinder.update();
            priceBinder.cart = cart;
            priceBinder.update();

            // As in the CartUpdateEvent handler, the savings and the checkout button in the
            // floating action are rebound apart from the list binders.
            CartUpsellBinder.bindSavings(cart, activity, upsellActionHolder.savingsView);
            priceBinder.update();

            CartUpsellBinder.bindCheckoutButton(upsellActionHolder, this, cart);

            if (icePackBinder != null && cart != null) {
                icePackBinder.controller.cartId = cart.id;
                icePackBinder.update();
            }

            MixedCaseUtils.updateCartState(cart, summaryBinder);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events are delivered only while
        // the fragment is started; a pending sticky OnboardingEvent arrives at registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
