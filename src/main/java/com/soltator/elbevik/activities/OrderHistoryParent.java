/*
 * Base activity for the order history screens, with shared offline handling, order cancellation,
 * reordering and opening links in a web view. Subclasses supply the layout, loadOrder,
 * onReorderFailed and onOrderUpdated, and the cancel and reorder flows call back into them. The
 * shared progress overlay is shown when network work starts and hidden through hideProgress on
 * each outcome. The activity is registered on the EventBus only between onStart and onStop, so
 * link, reorder and cancellation events reach it only while it is visible. A cancel first
 * refetches the order and sends the cancel update only if the order is still New.
 */
package com.soltator.elbevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.analytics.EventTracker;
import app.campaign.OrderSortTask;
import app.campaign.OrderUtils;
import app.campaign2.CartRepository;
import app.campaign2.CustomTabsLauncher;
import app.checkout2.ClickDispatcher;
import app.compat.TaggedCallback;
import account.DeviceIdProvider;
import errors.ErrorParser;
import events.LinkEvent;
import app.events.ReorderRequestEvent;
import app.events.ReorderResultEvent;
import app.market.OrderCancelCallback;
import app.net.interceptors.SessionManager;
import network.NetworkUtils;
import app.vintage.model.OrderHistoryView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.WebViewActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.Status;
import com.soltator.elbevik.R;
import com.soltator.elbevik.dialogfragments.OrderHistoryCancelOrderDialogFragment;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.AnimationUtils;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base screen for the order history: cancelling, reordering and opening order links.
 */
public abstract class OrderHistoryParent extends BaseActivity implements OrderHistoryView, OrderHistoryCancelOrderDialogFragment.CancelOrderListener {

    /**
     * Passed as the first argument to every notification dialog shown here.
     */
    public static final int DEFAULT_INDEX = 0;


    /**
     * Created lazily by getCustomTabsLauncher and released in onDestroy only if it was created.
     */
    public CustomTabsLauncher presenter;
    public View progressBarContainer;
    /**
     * Child 0 is the main content and child 1 is the offline page with the retry button.
     */
    public ViewFlipper viewFlipper;
    /**
     * Set up in onCreate because registerForActivityResult has to be called before the activity
     * reaches the started state.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Static and taking the activity, so the anonymous callbacks can use it. It hides progress
     * before showing the dialog.
     */
    public static void showCancelFailure(OrderHistoryParent activity) {
        activity.hideProgress();
        NotificationDialogFragment.newInstance(DEFAULT_INDEX, activity.getString(R.string.oops_error),
                activity.getString(R.string.order_cancelled_failed)).show(activity.getSupportFragmentManager(), "CancelFail");
    }

    @Override
    public final void onCancelOrder(String orderId) {
        // When offline it shows a snackbar and never shows the progress overlay, so there is
        // nothing to hide.
        if (!NetworkUtils.isConnected()) {
            CoreApplication.showNoInternetSnackbar(this);
            return;
        }

        AnimationUtils.showView(progressBarContainer);

        SessionManager.getInstance().getClass();
        // Fetches the order again instead of using a cached copy, so the status check below sees
        // the server's current state.
        SessionManager.getRestInterface().getPurchaseOrder(orderId).enqueue(new Callback<PurchaseOrder>() {
            @Override
            public void onFailure(Call<PurchaseOrder> call, Throwable t) {
                showCancelFailure(OrderHistoryParent.this);
            }

            @Override
            public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> apiResponse) {
                PurchaseOrder purchaseOrder = apiResponse.body();
                // An empty body counts as a failure just like a non-2xx status.
                if (!apiResponse.isSuccessful() || purchaseOrder == null) {
                    showCancelFailure(OrderHistoryParent.this);
                    return;
                }

                Date referenceDate = OrderUtils.referenceDate;
                Executors.newSingleThreadExecutor().execute(new OrderSortTask(0, purchaseOrder, null));

                // Only an order still in New status gets the cancel request. For example, an order
                // that is already Cancelled or shipped goes to the else branch and triggers the
                // "not new" dialog.
                if (purchaseOrder.status == Status.New) {
                    PurchaseOrderCancelBody body = new PurchaseOrderCancelBody();
                    body.status = Status.Cancelled;
                    body.cancellation_type_id = 7;
                    // The update is sent with the order's own Cancelled token, and
                    // OrderCancelCallback receives both this activity and the order.
                    android.support.v4.media.c_2.e().updatePurchaseOrder(purchaseOrder.id, purchaseOrder.tokens.Cancelled, body)
                            .enqueue(new OrderCancelCallback(OrderHistoryParent.this, purchaseOrder));
                } else {
                    hideProgress();
                    NotificationDialogFragment.newInstance(DEFAULT_INDEX, getString(R.string.oops_error),
                            getString(R.string.purchase_order_not_new)).show(getSupportFragmentManager(), "NotNew");
                    // Passes the refreshed order to the subclass, so the screen shows the status
                    // that blocked the cancel.
                    onOrderUpdated(purchaseOrder);
                }
            }
        });
    }

    public abstract int getLayoutId();

    @Override
    public final CustomTabsLauncher getCustomTabsLauncher() {
        if (presenter == null) {
            presenter = new CustomTabsLauncher(this);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Results from activities started through this launcher, such as the web view opened for
        // links, go to the TaggedCallback.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TaggedCallback(this, 28));
        progressBarContainer = findViewById(R.id.progressBarContainer);

        viewFlipper = findViewById(R.id.viewflipper);
        findViewById(R.id.btnRetry).setOnClickListener(new ClickDispatcher(this, 21));

        // The first child is picked from the current network state, so the right page shows before
        // the observer reports anything.
        boolean shouldDisplayMainContent = connectivityHelper.manager.getActiveNetwork() != null;
        if (shouldDisplayMainContent) {
            viewFlipper.setDisplayedChild(0);
        } else {
            viewFlipper.setDisplayedChild(1);
        }

        // Keeps the flipper in step with connectivity: connected shows child 0 and disconnected
        // shows child 1.
        connectivityHelper.observe(this, networkState -> {

            viewFlipper.setDisplayedChild(networkState ? 0 : 1);
        });
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LinkEvent ev) {
        // Opens the event's URL in WebViewActivity through the result launcher and asks it to set
        // RESULT_OK when it finishes.
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("web_url", ev.url);
        i.putExtra("set_result_ok_on_finish", true);
        resultLauncher.launch(i);
    }

    public abstract void loadOrder();

    public final void showReorderFailure() {
        hideProgress();
        NotificationDialogFragment.newInstance(DEFAULT_INDEX, getString(R.string.oops_error),
                getString(R.string.order_history_reorder_failed)).show(getSupportFragmentManager(), "ReorderFail");
    }

    public final void hideProgress() {
        AnimationUtils.hideView(progressBarContainer);
    }

    /**
     * Runs on a background thread because the cart calls below use the blocking execute(). Every
     * UI change is posted back with runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReorderRequestEvent ev) {
        if (!NetworkUtils.isConnected()) {
            runOnUiThread(() -> {
                hideProgress();
                CoreApplication.showNoInternetSnackbar(this);
            });
            return;
        }

        // The country defaults to "us" when unset, and the stored state preference is converted to
        // a state code.
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us");
        String state = Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), getResources());
        String deviceId = DeviceIdProvider.getDeviceId();
        // The value -1 means no item was added yet. It stays -1 if the item list is empty or every
        // item was skipped for inventory.
        long cartId = -1;
        // Items are added one at a time and in order. Each success overwrites cartId, so the cart
        // id from the last successful add is the one opened.
        for (ReorderRequestEvent.Item item : ev.items) {
            PostCartBody postCartBody = new PostCartBody(item.vintageId, item.bottleCount, item.priceId, item.merchantId);
            try {
                SessionManager.getInstance().getClass();
                Response<CartBackend> response = SessionManager.getRestInterface().addItemToCart(postCartBody, country, state, deviceId, "Order History").execute();
                CartBackend cart = response.body();
                if (response.isSuccessful() && cart != null) {
                    CartRepository.saveCart(cart);
                    cartId = cart.id;
                    CoreApplication.instance.trackAddToCart(postCartBody.seen_vintage_id, postCartBody.bottle_count, postCartBody.price_id);
                } else {
                    // Items that are out of stock are skipped; any other error stops the reorder.
                    boolean shouldStop = true;
                    // Only the error code "not_enough_inventory" lets the loop go on. For example,
                    // with items A, B and C where B is out of stock, A and C are still added and
                    // the cart opens.
                    if (response.errorBody() != null) {
                        ErrorResponse errorResponse = ErrorParser.parseErrorResponse(response);
                        if (errorResponse != null && errorResponse.getError() != null) {
                            if ("not_enough_inventory".equals(errorResponse.getError().getCode())) {
                                shouldStop = false;
                            }
                        }
                    }
                    if (shouldStop) {
                        runOnUiThread(this::showReorderFailure);
                        return;
                    }
                }
            } catch (IOException e) {
                // A transport error stops the whole reorder, but carts saved from earlier
                // successful adds in this loop are kept.
                Log.e("OrderHistoryParent", e.getMessage());
                runOnUiThread(this::showReorderFailure);
                return;
            }
        }
        // Reached only after at least one item was added.
        if (cartId != -1) {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.ORDER_HISTORY_REORDER_DONE,
                    "Number of wines available", ev.items.size(), "Number of wines not available", ev.unavailableVintages.size());

            Intent intent = new Intent(this, ShoppingCartActivity.class);
            intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
            // The unavailable vintages are passed only when there are some, so the cart screen
            // receives no extra otherwise.
            if (!ev.unavailableVintages.isEmpty()) {
                intent.putExtra("unavailable_vintages", ev.unavailableVintages);
            }
            startActivity(intent);
            runOnUiThread(this::hideProgress);
        } else {
            runOnUiThread(this::showReorderFailure);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReorderResultEvent ev) {
        // When hasInventory is true, the subclass handles the failure with the event's message.
        // Otherwise a "not available" dialog is shown.
        if (ev.hasInventory) {
            onReorderFailed(ev.message);
        } else {
            hideProgress();
            NotificationDialogFragment.newInstance(DEFAULT_INDEX, getString(R.string.not_available),
                    getString(R.string.purchase_order_reorder_no_inventory)).show(getSupportFragmentManager(), "NotNew");
        }
    }

    public abstract void onReorderFailed(String orderId);

    public abstract void onOrderUpdated(PurchaseOrder updatedPurchaseOrder);

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events posted while the activity is stopped never
        // reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
