/*
 * Base for screens that add a picked quantity of a vintage to the cart and then pay for the order.
 * setListener builds a PostCartBody and sends it to the cart API, while LiveData observers
 * registered in onCreate react to the QuantityPickerViewModel's states. EventBus is registered in
 * onStart and unregistered in onDestroy. A PurchaseOrderEvent starts checkout through
 * CartRepository, and a CheckoutErrorEvent routes by order status. Payment returns arrive through
 * onActivityResult, through onNewIntent with a payment URI, or through onResume while
 * awaitingPaymentReturn is set, all sharing the order and cart fields held here.
 */
package com.soltator.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.countries.AddToCartCallback;
import app.checkout3.AuthActivityHelper;
import app.database.DatabaseHelper;
import chat.dialog.DismissDialogListener;
import checkout.CartState;
import merchandizing.MerchandizingBandViewType;
import network.NetworkUtils;
import app.observers.LiveDataDispatcher;
import checkout2.FinalAddressItem;
import app.vintage.model.CardHost;
import app.net.interceptors.SessionManager;
import app.analytics.EventTracker;
import app.campaign2.CartRepository;
import app.campaign2.SmartOrderManager;
import app.campaign2.VintageImageUtils;
import app.campaign2.ViewModelHelper;
import app.campaign2.VoucherCodeManager;
import app.workstate.WorkState;
import app.listeners2.GooglePayCallbacks;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ExplorePrice;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Status;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.viewmodels.QuantityPickerViewModel;
import com.soltator.views.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.CheckoutErrorEvent;
import events.PurchaseOrderEvent;

/**
 * Through CardHost, getCardView supplies the loading card that showLoading and hideLoading toggle.
 */
public abstract class BaseGooglePayActivity extends BaseActivity implements CardHost {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The last cart request built by setListener; it is also handed to AddToCartCallback.
     */
    public PostCartBody postCartBody;
    public CartBackend cartBackend;

    public QuantityPickerViewModel quantityPickerViewModel;

    /**
     * Set by setListener; logCheckoutEvent reads it without a null check, so it relies on a prior
     * setListener call.
     */
    public QuantityPickerBottomSheetFragment.PickerRequest pickedItem;
    public CartState googlePayResult;
    public VoucherCodeManager paymentHelper;
    public PurchaseOrderFull orderFull;
    public PurchaseOrderBody orderBody;

    public FinalAddressItem googlePayHelper;
    public AddressFormat addressFormat;

    /**
     * When true, onResume hands control to AuthActivityHelper.handlePaymentReturn. A matching
     * payment URI in onNewIntent clears it.
     */
    public final AtomicBoolean awaitingPaymentReturn = new AtomicBoolean();
    /**
     * Created once on first use and reused afterwards, with only its message changing.
     */
    public AlertDialog errorDialog;

    /**
     * Builds the cart request for the picked item and adds it to the cart.
     */
    @Override
    public final void setListener(QuantityPickerBottomSheetFragment.PickerRequest pickerRequest) {
        // The source string is the request's own sourceString when it is non-empty; otherwise it
        // is the vintage image URI as a string, or null when there is no URI.
        pickedItem = pickerRequest;
        Vintage vintage = DatabaseHelper.getVintageDao2().load(pickedItem.vintageId);
        String sourceString;
        if (!TextUtils.isEmpty(pickerRequest.sourceString)) {
            sourceString = pickerRequest.sourceString;
        } else {
            Uri imageUri = VintageImageUtils.getVintageImageUri(vintage);
            sourceString = imageUri != null ? imageUri.toString() : null;
        }
        postCartBody = new PostCartBody(pickerRequest.checkoutPrice.id, sourceString, pickerRequest.vintageId, pickerRequest.bottleCount);

        // An add-to-cart-only request marks the cart as QUICK type.
        if (pickerRequest.addToCartOnly) {
            postCartBody.setCartType(PostCartBody.CartType.QUICK.value);
        }
        // The request is sent only when the network is connected and the screen is not finishing.
        // RUNNING is posted before the call so observers can show progress, and the callback gets
        // the same model and body.
        if (NetworkUtils.isConnected()) {
            if (!isFinishing()) {
                QuantityPickerViewModel model = quantityPickerViewModel;
                PostCartBody body = postCartBody;
                model.removeFromCartState.postValue(WorkState.RUNNING);
                SessionManager.getRestInterface()
                        .addItemToCart(body, pickerRequest.countryCode, pickerRequest.stateCode, pickerRequest.zipCode, pickerRequest.userLabel)
                        .enqueue(new AddToCartCallback(model, body));
            }
        } else {
            // When offline, a toast is shown and no cart state is posted.
            CoreApplication.showToast(R.string.no_internet_connection);
        }
    }

    public final void showErrorDialog(String message) {
        // If the dialog is already showing, the new message is dropped rather than replacing the
        // visible one.
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.error)
                    .setNegativeButton(android.R.string.ok, new DismissDialogListener(1))
                    .create();
        }
        if (!errorDialog.isShowing()) {
            errorDialog.setMessage(message);
            errorDialog.show();
        }
    }

    /**
     * Logs the add-to-cart analytics event.
     *
     * @param cart  The cart object, which holds merchant data
     * @param price The price whose parameters are added to the event.
     */
    public final void logCheckoutEvent(CartBackend cart, ExplorePrice price) {
        // The quick-add path logs the Android Pay button event with merchant id, name and cart id.
        // Any other path logs the add-to-cart event with a built parameter list.
        boolean addToCartOnly = pickedItem.addToCartOnly;
        String merchantName = "";
        // The merchant name stays an empty string when the cart has no merchant.
        if (addToCartOnly) {
            if (cart.merchant != null) {
                merchantName = cart.merchant.getName();
            }
            EventTracker.getInstance().trackEvent(EventTracker.EventName.CHECKOUT_FLOW_BUTTON_ANDROID_PAY,
                    "Merchant id", cart.merchant_id,
                    "Merchant name", merchantName,
                    "Cart Id", cart.id);
        } else {
            // Parameters alternate key then value, for example "Merchant id", then the id, then
            // optionally "smart_order_score" and the score, then the price params.
            List<Object> params = new ArrayList<>();

            params.add("Merchant id");
            params.add(cart.merchant_id);

            // add smart order-score for the band type
            MerchandizingBandViewType bandCategory = pickedItem.merchandizingBandViewType;
            if (bandCategory != null) {
                HashMap smartOrderCache = SmartOrderManager.eventsByType;
                // The query filters SMART_ORDER rows on the type column equal to the band's enum
                // name. Only the first row's first column is read as the score.
                StringBuilder query = new StringBuilder("");
                query.append("SELECT ");
                android.support.v4.media.a_2.q(query, SmartOrderDao.Properties.Weight.columnName, " FROM ", "SMART_ORDER", " WHERE ");
                query.append(SmartOrderDao.Properties.Type.columnName).append(" = \"").append(bandCategory.name()).append("\"");
                Float score = null;
                Cursor cursor = null;
                try {
                    cursor = DatabaseHelper.getSession().getDatabase().rawQuery(query.toString(), null);
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            score = cursor.getFloat(0);
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // the score is optional; keep whatever was read
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The score pair is added only when a row was found.
                if (score != null) {
                    params.add("smart_order_score");
                    params.add(score);
                }
            }
            // Price parameters are appended last, after the merchant and optional score pairs.
            params.addAll(CartRepository.getPriceParams(price));
            EventTracker.getInstance().trackEvent(EventTracker.EventName.QUANTITY_PICKER_BUTTON_ADD_TO_CART, params.toArray(new Serializable[0]));
        }
    }

    public final void showLoading() {
        // Without a card view, both loading methods do nothing.
        if (getCardView() != null) {
            getCardView().setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        if (getCardView() != null) {
            getCardView().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results with request code 4456 are handled here. super still runs for every
        // result.
        if (resultCode == Activity.RESULT_OK && requestCode == 4456) {
            googlePayHelper.handleActivityResult(data);
            // The token is parsed from the same result data into googlePayResult, after the helper
            // has handled it.
            googlePayResult.token = FinalAddressItem.parseToken(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        ViewModelHelper.getInstance();
        // Scoped to this activity, so the same view model instance survives configuration changes.
        quantityPickerViewModel = new ViewModelProvider(this).get(QuantityPickerViewModel.class);
        paymentHelper = new VoucherCodeManager(settingsManager, preferenceStore);

        // Each observer is bound to this activity. Passing the activity as LifecycleOwner below
        // means they only get updates while it is started and are removed on destroy.
        com.stripe.android.paymentsheet.d_2 removeFromCartStateObserver = new com.stripe.android.paymentsheet.d_2(this, 6);
        androidx.lifecycle.o_2 checkoutStateObserver = new androidx.lifecycle.o_2(this, 8);
        LiveDataDispatcher cartAndPriceObserver = new LiveDataDispatcher(this, 9);

        quantityPickerViewModel.cartAndPrice.observe(this, cartAndPriceObserver);
        quantityPickerViewModel.removeFromCartState.observe(this, removeFromCartStateObserver);
        quantityPickerViewModel.checkoutResult.observe(this, checkoutStateObserver);
    }

    @Override
    public final void onDestroy() {
        // Unregisters only when registered, matching the guarded registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PurchaseOrderEvent event) throws Throwable {
        // An event with no order id is ignored.
        if (event.orderId == null) {
            CoreApplication application = CoreApplication.instance;
            return;
        }
        // The body is kept because the CheckoutErrorEvent handler passes it on to startCheckout.
        orderBody = event.body;
        CartRepository.checkout(this, event.orderId, cartBackend, orderBody, new GooglePayCallbacks(this));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying data with the payment URI scheme clear the waiting flag and pass
        // the URI on.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            if ("vivinopayment2".equals(uri.getScheme())) {
                awaitingPaymentReturn.set(false);
                googlePayHelper.handleReturn(uri, orderFull);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resuming while still waiting for a payment return, with no matching intent seen, is
        // treated as a payment return.
        if (awaitingPaymentReturn.get()) {
            AuthActivityHelper.handlePaymentReturn(this);
        }
    }

    @Override
    public final void onStart() {
        // The check matters because EventBus throws when the same subscriber registers twice, and
        // onStart can run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckoutErrorEvent purchaseEvent) {
        // This intent clears the task and restarts at the main screen, and is used only on the
        // cancelled path.
        Intent backAfterAppLaunchIntent = new Intent();
        backAfterAppLaunchIntent.setClassName(this, "com.soltator.activities.MainActivity");
        backAfterAppLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // New or Confirmed status continues checkout with the stored cart, order and payment
        // fields, so cartBackend must be set. Cancelled opens order details over the main screen.
        // Any other status is treated as a payment return.
        if (Status.New.equals(purchaseEvent.status) || Status.Confirmed.equals(purchaseEvent.status)) {
            AuthActivityHelper.startCheckout(this, cartBackend, orderBody, orderFull, googlePayHelper, cartBackend.id, googlePayResult, addressFormat, purchaseEvent.purchaseId, true, true);
        } else if (Status.Cancelled.equals(purchaseEvent.status)) {
            hideLoading();
            // Open the MainActivity and the order details page of this purchase
            Intent purchaseDetailsIntent = new Intent();
            purchaseDetailsIntent.setClassName(this, "com.soltator.elbevik.activities.OrderHistoryDetailsActivity");
            // Set the purchase_id key to the purchase id value
            purchaseDetailsIntent.putExtra("purchase_id", purchaseEvent.purchaseId);
            // The details screen starts on top of the fresh main screen, so Back from details
            // lands on the main screen. This screen then finishes.
            startActivities(new Intent[]{backAfterAppLaunchIntent, purchaseDetailsIntent});
            this.supportFinishAfterTransition();
        } else {
            AuthActivityHelper.handlePaymentReturn(this);
        }
    }
}
