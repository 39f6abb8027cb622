package app.campaign2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.databasemanager.vivinomodels.Cart;
import com.soltator.databasemanager.vivinomodels.CartItem;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.ExplorePrice;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.ShoppingCartActivity;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.CartContext;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.database.DatabaseHelper;
import app.dispatch2.DispatchRunnable2;
import app.events.db.OldEventDeleter;
import events.CartUpdateEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * In-memory cache of the user's carts (one per merchant), the address formats fetched per
 * country and the countries each cross-border cart ships to. The carts come from GET carts
 * (CartOverviewActivity, the coupon worker, the cart sync) and are replaced one by one as the
 * server returns updated carts. The list is shared and locked on itself.
 */
public final class CartRepository {

    /** The cached carts; the other names are the same list. */
    public static final ArrayList<CartBackend> carts = new ArrayList<>();
    public static final ArrayList<CartBackend> cartItems = carts;
    public static final ArrayList<CartBackend> pending = carts;

    /** Address formats by country code. */
    public static final HashMap<String, AddressFormat> formats = new HashMap<>();

    /** Country codes each cart can ship to, by cart id. */
    public static final HashMap<Long, List<String>> validCountries = new HashMap<>();
    public static final HashMap<Long, List<String>> shippableCountriesByCart = validCountries;

    /** Set once an order is placed from the checkout; the checkout clears it when it starts. */
    public static boolean orderPlaced;

    /** Set when the shipping address of a cart was changed during the checkout. */
    public static boolean addressChanged;

    /** The cart the cart screen shows, if any. */
    public static CartBackend activeCart;

    /** Merchant status of a merchant that sells through the in-app checkout. */
    public static final int MERCHANT_STATUS_CHECKOUT = 3;

    private CartRepository() {
    }

    /** Address format result for loadAddressFormat. */
    public interface CartListener {
        void onAddressFormat(AddressFormat addressFormat);

        void onError(String message);
    }

    /** Result of a user or cart update: success, or the app's and the server's message. */
    public interface Listener {
        void onSuccess();

        void onFailure(String appMessage, String serverMessage);
    }

    public interface UpdateCallback extends Listener {
    }

    /** Result of a cart shipping update; the map tells per cart id whether the cart took it. */
    public interface ResultListener {
        void onSuccess();

        void onFailure(String appMessage, String serverMessage, Map<Long, Boolean> cartResults);
    }

    public interface Callback extends ResultListener {
    }

    /** Result of a zip code submit; the map tells per cart id whether the cart took it. */
    public interface SubmitListener {
        void onRequestSucceeded();

        void onRequestFailed(String appMessage, String serverMessage, Map map);
    }

    /** Marks the holder of an address picked for a cart. */
    public interface AddressCallback {
    }

    /** Work handed to runInBackground. */
    public interface Mapper {
        Object apply(Object obj);
    }

    /** The screen that places an order: loading state, errors, cart updates and the order. */
    public interface CheckoutHost {
        void onUpdateStarted();

        boolean isPriceChangeDialogEnabled();

        void showError(String message);

        void onUpdateFinished();

        void onCartUpdated(CartBackend cart);

        void placeOrder(long orderId, PurchaseOrderBody purchaseOrderBody);
    }

    // ---- the cache ----

    public static ArrayList<CartBackend> getCarts() {
        return carts;
    }

    public static void setCarts(List<CartBackend> newCarts) {
        synchronized (carts) {
            carts.clear();
            if (newCarts != null) {
                carts.addAll(newCarts);
            }
        }
        EventBus.getDefault().post(new CartUpdateEvent(getItemCount()));
    }

    public static void saveCarts(List<CartBackend> newCarts) {
        setCarts(newCarts);
    }

    public static void cacheCarts(List<CartBackend> newCarts) {
        setCarts(newCarts);
    }

    /** Replaces the cached cart with the same id, or adds the cart when it is new. */
    public static void saveCart(CartBackend cart) {
        if (cart == null) {
            return;
        }
        synchronized (carts) {
            int index = indexOf(cart.id);
            if (index >= 0) {
                carts.set(index, cart);
            } else {
                carts.add(cart);
            }
        }
        if (activeCart != null && activeCart.id == cart.id) {
            activeCart = cart;
        }
        EventBus.getDefault().post(new CartUpdateEvent(getItemCount()));
    }

    public static void cacheCart(CartBackend cart) {
        saveCart(cart);
    }

    /** Drops carts that hold no items. */
    public static void loadCarts() {
        synchronized (carts) {
            for (Iterator<CartBackend> iterator = carts.iterator(); iterator.hasNext(); ) {
                CartBackend cart = iterator.next();
                if (cart == null || cart.items == null || cart.items.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    private static int indexOf(long cartId) {
        for (int i = 0; i < carts.size(); i++) {
            if (carts.get(i) != null && carts.get(i).id == cartId) {
                return i;
            }
        }
        return -1;
    }

    public static CartBackend getCart(long cartId) {
        synchronized (carts) {
            int index = indexOf(cartId);
            return index >= 0 ? carts.get(index) : null;
        }
    }

    public static CartBackend getCartById(long cartId) {
        return getCart(cartId);
    }

    public static CartBackend fetch(long cartId) {
        return getCart(cartId);
    }

    /** The cart of one merchant. */
    public static CartBackend findCart(long merchantId) {
        synchronized (carts) {
            for (CartBackend cart : carts) {
                if (cart != null && cart.merchant_id == merchantId) {
                    return cart;
                }
            }
        }
        return null;
    }

    public static CartBackend getBackend(long merchantId) {
        return findCart(merchantId);
    }

    public static CartBackend getCachedCart(long merchantId) {
        return findCart(merchantId);
    }

    /** The id of the merchant's cart, 0 when there is none. */
    public static long getCartId(long merchantId) {
        CartBackend cart = findCart(merchantId);
        return cart != null ? cart.id : 0L;
    }

    public static void removeCart(long cartId) {
        synchronized (carts) {
            int index = indexOf(cartId);
            if (index >= 0) {
                carts.remove(index);
            }
        }
        validCountries.remove(cartId);
        if (activeCart != null && activeCart.id == cartId) {
            activeCart = null;
        }
        EventBus.getDefault().post(new CartUpdateEvent(getItemCount()));
    }

    public static void delete(long cartId) {
        removeCart(cartId);
    }

    public static void setActiveCart(CartBackend cart) {
        activeCart = cart;
    }

    public static void setCart(CartBackend cart) {
        setActiveCart(cart);
    }

    /** Bottles in all carts (the cart badge). */
    public static int getItemCount() {
        int count = 0;
        synchronized (carts) {
            for (CartBackend cart : carts) {
                if (cart != null) {
                    count += cart.total_bottle_count;
                }
            }
        }
        return count;
    }

    /** Writes the cart and its items to the local cart tables. */
    public static void insertCart(CartBackend cartBackend) {
        DaoSession session = DatabaseHelper.getDaoSession();
        session.getCartDao().insertOrReplace(new Cart(cartBackend.id, cartBackend.merchant_id));
        if (cartBackend.items != null) {
            for (CartItemBackend item : cartBackend.items) {
                Long vintageId = item.vintage != null ? item.vintage.getId() : item.seen_vintage_id;
                session.getCartItemDao().insertOrReplace(new CartItem(item.id, cartBackend.id, vintageId, item.bottle_count));
            }
        }
    }

    /** Loads the cart from the server again and caches it. */
    public static void refreshCart(long cartId) {
        android.support.v4.media.c_2.e().getCart(cartId, CartContext.CHECKOUT).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    saveCart(response.body());
                }
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable throwable) {
            }
        });
    }

    /**
     * Syncs the carts with the server and then opens the order summary of the cart the deleter
     * carries, or the cart screen when that cart is not valid.
     */
    public static void runInBackground(Mapper mapper) {
        android.support.v4.media.c_2.e().getCarts().enqueue(new CartSyncCallback((OldEventDeleter) mapper));
    }

    // ---- the checkout context sent with cart requests ----

    public static CartContext getInstance() {
        return CartContext.CHECKOUT;
    }

    public static CartContext getCartContext() {
        return CartContext.CHECKOUT;
    }

    public static CartContext getShippingRulesParam() {
        return CartContext.CHECKOUT;
    }

    public static CartContext cartQueryParam() {
        return CartContext.CHECKOUT;
    }

    // ---- merchants and carts that can be bought from ----

    public static boolean isBrowsable(MerchantBackend merchant) {
        return merchant != null && merchant.getStatus() == MERCHANT_STATUS_CHECKOUT;
    }

    public static boolean isAvailable(MerchantBackend merchant) {
        return isBrowsable(merchant);
    }

    public static boolean supportsFilters(MerchantBackend merchant) {
        return isBrowsable(merchant);
    }

    public static boolean isMerchantEnabled(MerchantBackend merchant) {
        return isBrowsable(merchant);
    }

    public static boolean isValid(CartBackend cart) {
        return cart != null && cart.valid;
    }

    public static boolean isCartEligible(CartBackend cart) {
        return cart != null && isBrowsable(cart.merchant);
    }

    public static boolean isStorefrontAvailable(CartBackend cart) {
        return isCartEligible(cart);
    }

    public static boolean isUpsellEligible(CartBackend cart) {
        return isValid(cart) && isCartEligible(cart);
    }

    // ---- address formats ----

    /** Looks the format up (cache first) on a background thread; the result comes on the UI thread. */
    public static void loadAddressFormat(Activity activity, CartListener listener, String countryCode) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DispatchRunnable2(activity, listener, countryCode));
        executor.shutdown();
    }

    public static void fetchAddressFormat(Activity activity, CartListener listener, String countryCode) {
        loadAddressFormat(activity, listener, countryCode);
    }

    public static void loadShippingAddress(Activity activity, CartListener listener, String countryCode) {
        loadAddressFormat(activity, listener, countryCode);
    }

    // ---- placing an order ----

    /**
     * Loads the cart again before the order is placed. When its total differs from the one the
     * user saw and the host wants it, the new total is shown first and the order is placed on
     * confirmation; otherwise the order is placed at once.
     */
    public static void submitPurchaseOrder(final Activity activity, final long orderId, final CartBackend cart, final PurchaseOrderBody body, final CheckoutHost host) {
        host.onUpdateStarted();
        android.support.v4.media.c_2.e().getCart(cart.id, CartContext.CHECKOUT).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                host.onUpdateFinished();
                CartBackend updated = response.body();
                if (!response.isSuccessful() || updated == null) {
                    host.showError(activity.getString(R.string.something_went_wrong_please_try_again_later));
                    return;
                }
                saveCart(updated);
                boolean changed = cart.total_amount != null && updated.total_amount != null && cart.total_amount.compareTo(updated.total_amount) != 0;
                if (changed && host.isPriceChangeDialogEnabled() && !activity.isFinishing()) {
                    host.onCartUpdated(updated);
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.order_total)
                            .setMessage(ResultsParser.formatPrice(updated.total_amount.floatValue(), updated.currency))
                            .setPositiveButton(android.R.string.ok, new ConfirmPurchaseListener(body, updated, host, orderId))
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                    return;
                }
                body.seen_total = updated.total_amount;
                host.placeOrder(orderId, body);
            }

            @Override
            public void onFailure(Call<CartBackend> call, Throwable throwable) {
                host.onUpdateFinished();
                host.showError(activity.getString(R.string.something_went_wrong_please_try_again_later));
            }
        });
    }

    public static void checkout(Activity activity, long orderId, CartBackend cart, PurchaseOrderBody body, CheckoutHost host) {
        submitPurchaseOrder(activity, orderId, cart, body, host);
    }

    // ---- navigation ----

    /** Opens the market tab of the main screen. */
    public static void openMarket(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("show_tab", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** Opens the carts screen in place of the given screen. */
    public static void openCartScreen(Activity activity) {
        activity.startActivity(new Intent(activity, ShoppingCartActivity.class));
        activity.finish();
    }

    public static void handleLoadFailure(FragmentActivity activity) {
        CoreApplication.showSnackbar(activity, activity.getString(R.string.something_went_wrong_please_try_again_later));
    }

    // ---- tracking ----

    /** Key/value pairs of a price for tracking events; empty for no price. */
    public static ArrayList<Serializable> getPriceParams(ExplorePrice price) {
        ArrayList<Serializable> params = new ArrayList<>();
        if (price != null) {
            params.add("Price id");
            params.add(price.getId());
            params.add("Price amount");
            params.add(price.getAmount());
            params.add("Price type");
            params.add(price.getType() != null ? price.getType().toString() : "");
        }
        return params;
    }

    public static ArrayList<Serializable> getTrackingProperties(ExplorePrice price) {
        return getPriceParams(price);
    }

    public static ArrayList<Serializable> toArgs(ExplorePrice price) {
        return getPriceParams(price);
    }

    public static ArrayList<Serializable> eventProperties(ExplorePrice price) {
        return getPriceParams(price);
    }
}
