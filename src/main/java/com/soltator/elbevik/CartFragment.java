/*
 * Shows one merchant's shopping cart as a scrolling list of bands, with checkout, browse-merchant
 * and delete-cart controls, savings and free-shipping text, and an ice pack section below it.
 * onCreate reads the cart from CartRepository by the id in the arguments. onCreateView finds the
 * controls and binds them through updateViews, and loadBands fills the list. The cart is read
 * again from the repository in onResume and on each CartUpdateEvent. Fresh server copies arrive
 * through the CartHelper callbacks (onCartUpdated, onUpdateStarted, onUpdateFinished). Events from
 * EventBus reach the fragment only between onStart and onStop, and every refresh path goes through
 * updateViews and updateIcePackInfo.
 */
package com.soltator.elbevik;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.storefront.GiftBand;
import app.storefront.FeaturedBand;
import app.storefront.PairingBand;
import app.storefront.CartPickBand;
import app.storefront.NewArrivalsBand;
import app.storefront.ValueBand;
import app.storefront.CartFooterBand;
import app.storefront.CartTopBand;
import app.storefront.CartUpsellBinder;
import app.storefront.MixedCaseBand;
import app.storefront.OnSaleBand;
import app.storefront.SuperCardBand;
import app.storefront.SuperCardTopPick;
import app.storefront.SuperCardTopRatedRed;
import app.storefront.TopPicksBand;
import app.storefront.WishlistBand;

import com.google.gson.GsonBuilder;
import com.soltator.CoreApplication;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.ShipTo;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.SpannableTextView;

import app.analytics.EventTracker;
import app.campaign.MixedCaseUtils;
import app.campaign.VintageHighlighter;
import app.campaign2.BandSource;
import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.RemoteConfigManager2;
import app.checkout.MultiClickListener;
import app.checkout2.ClickDispatcher;
import app.checkout3.IcePackController;
import app.compat.TaggedCallback;
import decorations.SpacingItemDecoration;
import events.CartItemEvent;
import events.CartUpdateEvent;
import app.events.OnboardingEvent;
import app.ui.CartItemsAdapter;
import network.NetworkUtils;
import app.solbenor.ActionClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartFragment extends LazyLoadingListFragment implements CartHelper.CartUpdateCallback, CartHelper.ItemIdCallback {
    public static final int NONE = 0;
    /**
     * Top band of the list, kept so that updateViews can push the current cart into it and refresh
     * it.
     */
    public CartTopBand cartAdapter;
    /**
     * Mixed-case band, kept so that each refresh can pass it to MixedCaseUtils.updateCartState.
     */
    public MixedCaseBand summaryAdapter;
    /**
     * Vintage ids from the "unavailable_vintages" argument, possibly null; onItemIdSelected
     * shrinks the list and writes it back to the arguments.
     */
    public ArrayList<Long> unavailableVintages;
    public TextView browseMerchantButton;
    public TextView checkoutButton;
    public TextView deleteCartButton;
    public SpannableTextView freeShippingMessage;
    public SpannableTextView cartTotalSavings;
    /**
     * Set once in onCreateView: true only for a non-null, non-cross-border cart whose merchant is
     * browsable.
     */
    public boolean showBrowseMerchant;
    public ShipTo shipTo;
    /**
     * Created on the first call to updateIcePackInfo that needs it, then reused together with
     * icePackView.
     */
    public IcePackController icePackDialog;
    public IcePackController.IcePackView icePackView;
    public View icePackContainer;
    public RemoteConfigManager2 featureFlags;
    public FragmentActivity activity;
    public EventTracker analyticsTracker;
    public CartBackend cart;
    public SoltatorGoRestInterface restInterface;
    public CartHelper.CartSummaryView cartViewHelper;
    public SharedPreferences sharedPreferences;
    public View progressBarContainer;
    /**
     * Wine ids reported through SuperCardBand.Callback.removeWine; the list only grows while the
     * fragment lives.
     */
    public final ArrayList wineIds = new ArrayList<>();

    /**
     * Asks CartHelper to fetch the cart again, passing this fragment as the callback and z as the
     * first flag; the ice pack listener uses it when loading changes.
     */
    public static void reloadCart(CartFragment cartFragment, boolean z) {
        CartHelper.updateCart2(cartFragment.activity, cartFragment, cartFragment.cart, z, false);
    }

    @Override
    public final int getLayoutResource() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public final synchronized void loadBands() {
        if (this.cart != null) {
            CartTopBand cartTopBand = new CartTopBand(this.listAdapter, this.activity, this.cart, this.featureFlags);
            this.cartAdapter = cartTopBand;
            addAdapter(cartTopBand);
            MixedCaseBand mixedCaseBand = new MixedCaseBand(this.listAdapter, this.activity, this.cart);
            this.summaryAdapter = mixedCaseBand;
            addAdapter(mixedCaseBand);
            if (!CartRepository.isValid(this.cart) || !CartHelper.canShipToUserCountry(this.cart)) {
                return;
            }
            // Wine ids already in the cart or removed from the bands, so they are not suggested again
            SuperCardBand.Callback callback = new SuperCardBand.Callback() {
                @Override
                public final void removeWine(long j) {
                    CartFragment.this.wineIds.add(Long.valueOf(j));
                }

                @Override
                public final ArrayList getWineIds() {
                    ArrayList<CartItemBackend> arrayList;
                    CartBackend cartBackend = CartFragment.this.cart;
                    if (!(cartBackend == null || (arrayList = cartBackend.items) == null || arrayList.isEmpty())) {
                        int size = CartFragment.this.cart.items.size() + CartFragment.this.wineIds.size();
                        ArrayList arrayList2 = new ArrayList(size);
                        arrayList2.addAll(CartFragment.this.wineIds);
                        for (CartItemBackend cartItemBackend : CartFragment.this.cart.items) {
                            if (!(cartItemBackend == null || cartItemBackend.vintage == null || cartItemBackend.vintage.wine == null)) {
                                arrayList2.add(Long.valueOf(cartItemBackend.vintage.wine.getId()));
                            }
                        }
                        return arrayList2;
                    }
                    return CartFragment.this.wineIds;
                }
            };
            // The three SuperCard bands share the callback and use the child fragment manager; the
            // bands after them use getFragmentManager and drop vintages already in the cart.
            addAdapter(new SuperCardTopPick(callback, this.listAdapter, this.activity, getChildFragmentManager(), this.cart.merchant_id));
            addAdapter(new CartPickBand(callback, this.listAdapter, this.activity, getChildFragmentManager(), this.cart.merchant_id, this.cart.getWineStyleIds()));
            addAdapter(new SuperCardTopRatedRed(callback, this.listAdapter, this.activity, getChildFragmentManager(), this.cart.merchant_id));
            // The merchant name is passed as null when the cart has no merchant object.
            TopPicksBand topPicksBand = new TopPicksBand(this.listAdapter, this.activity, getFragmentManager(), this.cart.merchant_id, this.cart.merchant == null ? null : this.cart.merchant.getName(), BandSource.SINGLE_CART);
            topPicksBand.excludeCartVintages(this.cart);
            addAdapter(topPicksBand);
            WishlistBand wishlistBand = new WishlistBand(this.listAdapter, this.activity, getFragmentManager(), this.cart.merchant_id, BandSource.SINGLE_CART);
            wishlistBand.excludeCartVintages(this.cart);
            addAdapter(wishlistBand);
            OnSaleBand onSaleBand = new OnSaleBand(this.listAdapter, this.activity, getFragmentManager(), this.cart.merchant_id, BandSource.SINGLE_CART);
            onSaleBand.excludeCartVintages(this.cart);
            addAdapter(onSaleBand);
            PairingBand cartHeaderBand = new PairingBand(this.listAdapter, this.activity, getFragmentManager(), this.cart.merchant_id, BandSource.SINGLE_CART);
            cartHeaderBand.excludeCartVintages(this.cart);
            addAdapter(cartHeaderBand);
            NewArrivalsBand cartRecommendBand = new NewArrivalsBand(this.listAdapter, this.activity, getFragmentManager(), this.cart.merchant_id, BandSource.SINGLE_CART);
            cartRecommendBand.excludeCartVintages(this.cart);
            addAdapter(cartRecommendBand);
            FeaturedBand cartFooterBand = new FeaturedBand(this.listAdapter, this.activity, getFragmentManager(), this.cart.merchant_id, BandSource.SINGLE_CART);
            cartFooterBand.excludeCartVintages(this.cart);
            addAdapter(cartFooterBand);
            ValueBand cartReviewBand = new ValueBand(this.listAdapter, this.activity, getFragmentManager(), this.cart.merchant_id, BandSource.SINGLE_CART);
            cartReviewBand.excludeCartVintages(this.cart);
            addAdapter(cartReviewBand);
            GiftBand cartFeatureBand = new GiftBand(this.listAdapter, this.activity, getFragmentManager(), this.cart.merchant_id, BandSource.SINGLE_CART);
            cartFeatureBand.excludeCartVintages(this.cart);
            addAdapter(cartFeatureBand);
            // The footer band is added last and gets no cart exclusion, unlike the recommendation
            // bands above it.
            CartFooterBand cartSummaryBinder = new CartFooterBand(this.listAdapter, this.activity, this.cart);
            addAdapter(cartSummaryBinder);
            return;
        }
        this.activity.supportFinishAfterTransition();
    }

    public final void showDeleteCartDialog() {
        // When offline, only a no-internet snackbar is shown and no dialog opens. Online, the
        // positive button logs the event and sends the delete request.
        if (NetworkUtils.isOnline()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.clear_cart_question_mark);
            builder.setPositiveButton(R.string.clear_cart, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    CartFragment.this.analyticsTracker.trackEvent(app.analytics.EventTracker.EventName.CART_BUTTON_DELETE_CART);
                    CartFragment.this.restInterface.deleteCart(CartFragment.this.cart.id).enqueue(new Callback<Void>() {
                        @Override
                        public final void onFailure(Call<Void> call, Throwable th) {
                            // A network failure leaves the cart in the repository and the screen
                            // open.
                            CartHelper.showGenericError(CartFragment.this.activity);
                        }

                        @Override
                        public final void onResponse(Call<Void> call, Response<Void> response) {
                            // Retrofit calls onResponse for any HTTP reply, including error
                            // statuses, so the local cart is dropped only on a successful reply.
                            if (!response.isSuccessful()) {
                                CartHelper.showGenericError(CartFragment.this.activity);
                                return;
                            }
                            // The cart is removed from the local repository only after the server
                            // confirms the delete, and then the screen closes.
                            CartRepository.delete(CartFragment.this.cart.id);
                            // getActivity() is read again here rather than the stored field,
                            // because the reply can arrive after the fragment has been detached,
                            // when it returns null.
                            FragmentActivity activity = CartFragment.this.getActivity();
                            if (activity != null) {
                                activity.supportFinishAfterTransition();
                            }
                        }
                    });
                }
            });
            builder.show();
            return;
        }
        CoreApplication.showNoInternetSnackbar(this.activity);
    }

    public final void updateViews() {
        // Each pass starts with all three buttons GONE (8), so a button stays visible only if the
        // checks below show it again.
        this.browseMerchantButton.setVisibility(8);
        this.checkoutButton.setVisibility(8);
        this.deleteCartButton.setVisibility(8);
        getParentFragmentManager();
        // A new item adapter is built on every refresh, so it always sees the current cart and the
        // current unavailable list.
        this.cartViewHelper.adapter = new CartItemsAdapter(this.activity, this, this.cart, BandSource.SINGLE_CART, this.unavailableVintages, new TaggedCallback(this, 27));
        // True only when the list is non-null and holds at least one id.
        this.cartViewHelper.unavailableWarningSuppressed = this.unavailableVintages != null && !this.unavailableVintages.isEmpty();
        if (this.cartViewHelper != null) {
            SharedPreferences preferences = this.sharedPreferences;
            PlusSubscription subscription = null;
            try {
                // Gson returns null for a missing key's null string, so an absent plan also leaves
                // subscription null.
                subscription = new GsonBuilder().create()
                        .fromJson(preferences.getString("soltator_plus_subscription_plan", null), PlusSubscription.class);
            } catch (Exception e) {
                // An unreadable stored plan is treated as no plan
                e.getMessage();
            }
            this.cartViewHelper.plusEligible = this.sharedPreferences.getBoolean("soltator_plus_subscriber_status", false);
            this.cartViewHelper.plusSubscription = subscription;
        }
        this.cartViewHelper.bindCart(this.cart, true);
        MerchantBackend merchantBackend = this.cart.merchant;
        // The delete button (VISIBLE, 0) is offered when the merchant is missing, hidden or not
        // browsable. Otherwise the browse button is shown, but only if showBrowseMerchant was set.
        if (merchantBackend == null || merchantBackend.hidden || !CartRepository.isBrowsable(merchantBackend)) {
            this.deleteCartButton.setVisibility(0);
            this.deleteCartButton.setOnClickListener(new MultiClickListener(this, 22));
        } else if (this.showBrowseMerchant) {
            this.browseMerchantButton.setVisibility(0);
            this.browseMerchantButton.setOnClickListener(new ClickDispatcher(this, 18));
        }
        CartUpsellBinder.bindSavings(this.cart, this.activity, this.cartTotalSavings);
        // The cart is assigned before update() so the top band renders the cart that was just
        // bound.
        this.cartAdapter.cart = this.cart;
        this.cartAdapter.update();
        this.cartAdapter.update();
        // bound is read after bindCart, so checkout appears only when that bind succeeded, the
        // cart is valid and the merchant is browsable.
        if (this.cartViewHelper.bound && this.cart.valid && CartRepository.isBrowsable(this.cart.merchant)) {
            this.checkoutButton.setVisibility(0);
            this.checkoutButton.setOnClickListener(new ActionClickListener(this, 22));
        }
        // Runs after the browse setup so that a cross-border cart never keeps the browse button,
        // whatever was decided above.
        if (CartHelper.isCrossBorder(this.cart)) {
            this.browseMerchantButton.setVisibility(8);
        }
        // Only the value 1 binds the message; any other value, including 0, leaves the view as it
        // already is.
        if (this.featureFlags.getLong("show_carts_free_shipping") == 1L) {
            CartUpsellBinder.bindShippingMessage(this.cart, this.freeShippingMessage);
        }
    }

    public final void updateIcePackInfo(final CartBackend cartBackend) {
        // The section is hidden for a null cart and for a cart that either does not show ice packs
        // before checkout or does not support them.
        if (cartBackend == null || !cartBackend.showIcePacksOnFlowsBeforeCheckout() || !cartBackend.supportsIcePack()) {
            this.icePackContainer.setVisibility(8);
            return;
        }
        // The controller and its view are built together when either one is missing, then reused
        // on later calls.
        if (!(this.icePackDialog != null && this.icePackView != null)) {
            this.icePackDialog = new IcePackController(this.activity, cartBackend.id, new CartHelper.CartRefreshListener() {
                @Override
                public final void onLoadingChanged(boolean z) {
                    CartFragment.reloadCart(CartFragment.this, z);
                }

                @Override
                public final void onRefresh() {
                    Intent intent = new Intent(CartFragment.this.activity, IcePackInfoActivity.class);
                    intent.putExtra("ARG_SHOPPING_CART_ID", cartBackend.id);
                    // Request code 1006 is the one onActivityResult checks before reloading the
                    // cart.
                    CartFragment.this.startActivityForResult(intent, 1006);
                }
            });
            this.icePackView = new IcePackController.IcePackView(this.icePackContainer);
            this.icePackDialog.setView(this.icePackView);
        }
        // The cart id is set on every call, so a reused controller acts on the cart passed in now.
        this.icePackDialog.cartId = cartBackend.id;
        this.icePackDialog.bind(this.icePackView);
        this.icePackContainer.setVisibility(0);
    }

    @Override
    public final void onCartUpdated(CartBackend cartBackend) {
        CartRepository.saveCart(cartBackend);
        if (this.activity != null) {
            this.cart = cartBackend;
            CartRepository.saveCart(cartBackend);
            updateViews();
            updateIcePackInfo(cartBackend);
            MixedCaseUtils.updateCartState(cartBackend, this.summaryAdapter);
        }
    }

    @Override
    public final void onItemIdSelected(Long l) {
        this.unavailableVintages.remove(l);
        getArguments().putSerializable("unavailable_vintages", this.unavailableVintages);
        updateViews();
        MixedCaseUtils.updateCartState(this.cart, this.summaryAdapter);
    }

    @Override
    public final void onUpdateStarted() {
        if (this.activity != null) {
            this.progressBarContainer.setVisibility(0);
        }
    }

    @Override
    public final void onUpdateFinished() {
        if (this.activity != null) {
            this.progressBarContainer.setVisibility(8);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // The cart is reloaded only when the result is RESULT_OK and the activity explicitly
        // reports the ice pack as accepted.
        if (i == 1006 && i2 == Activity.RESULT_OK && intent != null && intent.hasExtra("ARG_ICE_PACK_ACCEPTED") && intent.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)) {
            // Uses the same call and flags as reloadCart(this, true).
            CartHelper.updateCart2(this.activity, this, this.cart, true, false);
        }
        // The superclass still gets every result, including ones with other request codes.
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.activity = getActivity();
        this.cart = CartRepository.getCart(getArguments().getLong("ARG_SHOPPING_CART_ID"));
        this.unavailableVintages = (ArrayList) getArguments().getSerializable("unavailable_vintages");
        this.shipTo = (ShipTo) getArguments().getSerializable("ARG_SHIP_TO");
        super.onCreate(bundle);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_shopping_cart, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final boolean shouldShowFooter() {
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 12));
        this.freeShippingMessage = (SpannableTextView) onCreateView.findViewById(R.id.free_shipping_message);
        this.browseMerchantButton = (TextView) onCreateView.findViewById(R.id.browse_merchant);
        this.checkoutButton = (TextView) onCreateView.findViewById(R.id.checkout);
        this.deleteCartButton = (TextView) onCreateView.findViewById(R.id.delete_cart);
        this.cartTotalSavings = (SpannableTextView) onCreateView.findViewById(R.id.cart_total_savings);
        this.progressBarContainer = onCreateView.findViewById(R.id.progressBarContainer);
        this.cartViewHelper = new CartHelper.CartSummaryView(getActivity(), onCreateView);
        this.cartViewHelper.shipTo = this.shipTo;
        this.cartViewHelper.pickupOptions = BandSource.SINGLE_CART;
        this.cartViewHelper.showEmptyCart = true;
        this.cartViewHelper.showItemRows = false;
        SharedPreferences preferences = this.sharedPreferences;
        PlusSubscription subscription = null;
        try {
            subscription = new GsonBuilder().create()
                    .fromJson(preferences.getString("soltator_plus_subscription_plan", null), PlusSubscription.class);
        } catch (Exception e) {
            // An unreadable stored plan is treated as no plan
            e.getMessage();
        }
        this.cartViewHelper.plusEligible = this.sharedPreferences.getBoolean("soltator_plus_subscriber_status", false);
        this.cartViewHelper.plusSubscription = subscription;
        this.icePackContainer = onCreateView.findViewById(R.id.ice_packs_include);
        updateIcePackInfo(this.cart);
        this.showBrowseMerchant = this.cart != null && !CartHelper.isCrossBorder(this.cart) && CartRepository.isBrowsable(this.cart.merchant);
        if (this.cart != null) {
            updateViews();
        }
        return onCreateView;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(OnboardingEvent onboardingEvent) {
        EventBus.getDefault().removeStickyEvent(onboardingEvent);
        VintageHighlighter.highlightVintage(onboardingEvent, this.listAdapter, this.recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartUpdateEvent cartUpdateEvent) {
        this.cart = CartRepository.getCart(this.cart.id);
        updateIcePackInfo(this.cart);
        updateViews();
        MixedCaseUtils.updateCartState(this.cart, this.summaryAdapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.edit) {
            return super.onOptionsItemSelected(menuItem);
        }
        showDeleteCartDialog();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reading from the repository picks up changes made while the fragment was paused; a
        // null cart stays null.
        this.cart = this.cart == null ? null : CartRepository.getCart(this.cart.id);
        // A missing cart, or one with a non-positive id or without an item list, closes the screen.
        if (this.cart == null || this.cart.id <= 0 || this.cart.items == null) {
            this.activity.supportFinishAfterTransition();
            return;
        }
        updateIcePackInfo(this.cart);
        updateViews();
        MixedCaseUtils.updateCartState(this.cart, this.summaryAdapter);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started state.
        // Non-sticky events sent while stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartItemEvent cartItemEvent) {
        CartHelper.changeBottleCount(getActivity(), this, this.cart.id, cartItemEvent.item, cartItemEvent.price, cartItemEvent.bottleCount);
    }
}
