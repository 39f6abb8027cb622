/*
 * Holds the state of a quantity picker as public LiveData fields (work states, subtotals, cart and
 * checkout responses, availability, an in-cart flag), plus the vintage id and the shipping country
 * and state fixed at construction. The three-argument constructor reads the vintage id and an
 * optional cart from the SavedStateHandle, and falls back to SessionManager codes for shipping.
 * fetchSubtotal is the only action: it cancels a pending subtotal call, then hands a
 * FetchSubtotalTask that receives this instance to a private thread pool, which onCleared shuts
 * down.
 */
package com.soltator.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.databasemanager.vivinomodels.ExplorePrice;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CartBackend;

import okhttp3.ResponseBody;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

import app.campaign2.PrefsHelper;

import app.net.interceptors.SessionManager;

import tasks.FetchSubtotalTask;

import androidx.core.util.Pair;

import app.workstate.WorkState;

public class QuantityPickerViewModel extends ViewModel {
    public PrefsHelper cartRepository;
    public final MutableLiveData<WorkState> quantityState = new MutableLiveData<>();

    public final MutableLiveData<WorkState> maxQuantityState = new MutableLiveData<>();
    public final MutableLiveData<WorkState> addToCartState = new MutableLiveData<>();
    public final MutableLiveData<WorkState> removeFromCartState = new MutableLiveData<>();
    public final MutableLiveData<Subtotal> subtotal = new MutableLiveData<>();
    public final MutableLiveData<Subtotal> updatedSubtotal = new MutableLiveData<>();
    public final MutableLiveData<ResponseBody> cartResult = new MutableLiveData<>();
    public final MutableLiveData<Response> cartAvailability = new MutableLiveData<>();
    public final MutableLiveData<MerchantCheckoutPricesAndAvailability> merchantPricesAndAvailability = new MutableLiveData<>();
    public final MutableLiveData<Pair<CartBackend, ExplorePrice>> cartAndPrice = new MutableLiveData<>();
    public final MutableLiveData<ResponseBody> checkoutResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> inCartFlag = new MutableLiveData<>();
    public String shippingCountry;
    public String shippingState;
    public long vintageId;
    public DaoSession daoSession;
    /**
     * Most recent subtotal request, if any; fetchSubtotal cancels it before queueing the next
     * task, and it is public so a task given this view model can reach it.
     */
    public Call<Subtotal> subtotalCall;
    /**
     * Set to true by fetchSubtotal whenever it cancels an earlier call; nothing in this class sets
     * it back to false.
     */
    public boolean cancelled = false;
    public app.campaign2.RemoteConfigManager2 remoteConfig;
    public com.soltator.jsonModels.address.AddressFormat addressFormat;
    /**
     * A cached pool starts extra threads on demand, so a new FetchSubtotalTask can run while an
     * earlier one is still busy.
     */
    private final ExecutorService subtotalExecutor = Executors.newCachedThreadPool();

    /**
     * Cancels any subtotal call still in flight and sets cancelled before starting a new
     * FetchSubtotalTask, so only the latest quantity or price request is current. Each call runs
     * on an executor shared by this view model.
     */
    public final void fetchSubtotal(long vintageId, Integer price, Integer quantity) {
        Call<Subtotal> call = subtotalCall;
        // On the first fetch there is no earlier call, so nothing is cancelled and cancelled keeps
        // its current value.
        if (call != null) {
            subtotalCall.cancel();
            cancelled = true;
        }

        // Must not be called after onCleared: a shut-down ExecutorService rejects new tasks with
        // RejectedExecutionException.
        subtotalExecutor.execute(new FetchSubtotalTask(this, vintageId, price, quantity));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown stops new submissions but lets tasks already running finish; it does not
        // interrupt them.
        subtotalExecutor.shutdown();
    }

    /**
     * Leaves cartRepository, daoSession and the shipping country and state null, and vintageId at
     * 0.
     */
    public QuantityPickerViewModel() {
        new MutableLiveData<>();
    }

    public QuantityPickerViewModel(SavedStateHandle savedStateHandle, PrefsHelper cartRepository, DaoSession daoSession) {
        new MutableLiveData<>();
        this.cartRepository = cartRepository;
        this.daoSession = daoSession;
        // Without a stored vintage_id the id is 0.
        if (savedStateHandle.contains("vintage_id")) {
            this.vintageId = savedStateHandle.get("vintage_id");
        } else {
            this.vintageId = 0;
        }

        CartBackend cart = null;
        if (savedStateHandle.contains("ARG_CART_BACKEND")) {
            cart = savedStateHandle.get("ARG_CART_BACKEND");
        }

        // Shipping country and state come from the saved cart when one was passed, otherwise from
        // SessionManager's current country and state codes.
        if (cart != null) {
            this.shippingCountry = cart.shipping_country;
            this.shippingState = cart.shipping_state;
        } else {
            this.shippingCountry = SessionManager.getCountryCode();
            this.shippingState = SessionManager.getStateCode();
        }
    }
}
