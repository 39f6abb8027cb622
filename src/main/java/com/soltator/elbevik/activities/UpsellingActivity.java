/*
 * Drives the upsell screen for one stored cart. onCreate reads the cart from CartRepository, runs
 * a DeferredAction on a background thread, loads the shipping address and, once a ship-to arrives,
 * adds UpsellingFragment with the cart ID, the merchant flag and the address. It shows the voucher
 * reminder through VoucherCodeManager right away or after the "queue_cart_coupon_code" work
 * reports, and again whenever the view model's subscription result changes. Back presses bring up
 * a leave warning once. A FinishEvent on the default EventBus, which each instance posts when it
 * is destroyed, closes every registered instance.
 */
package com.soltator.elbevik.activities;
import androidx.work.WorkInfo;

import androidx.lifecycle.ViewModelKt;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.EventTracker;
import app.campaign2.CartRepository;
import app.campaign2.ViewModelHelper;
import app.campaign2.VoucherCodeManager;
import dagger.hilt.EntryPoints;
import di.AppComponent;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.market.DeferredAction;
import upselling.CartCouponCoroutine;
import app.work.WorkSuccessObserver;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.elbevik.R;
import com.soltator.elbevik.UpsellingFragment;
import com.soltator.elbevik.viewmodels.UpsellingViewModel;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.workers.ConnectedWorker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.NetworkUtils;
/**
 * Shows the upsell fragment for the cart in ARG_SHOPPING_CART_ID. It observes WorkInfo values only to
 * show the voucher reminder again.
 */
public class UpsellingActivity extends BaseActivity implements Observer<WorkInfo> {

    /**
     * Created in onCreate before any early return, so onResume and onChanged can use it without a
     * null check.
     */
    public VoucherCodeManager cartFetcher;
    public UpsellingViewModel viewModel;
    public UpsellingFragment fragment;
    public View progressBar;
    /**
     * Static, so it is shared by every instance: once the warning has appeared, later back presses
     * in any instance leave directly.
     */
    public static boolean leaveWarningShown = false;
    /**
     * Holds the cart merchant's name, or an empty string, and is placed into the title of the
     * leave warning.
     */
    public String merchantName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upselling);

        cartFetcher = new VoucherCodeManager(EntryPoints.get(getApplicationContext(), AppComponent.class).prefsHelper(), getSharedPreferences("wine_list", MODE_PRIVATE));

        // Events
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when the same object registers twice, which is why registration is
            // guarded by isRegistered.
            EventBus.getDefault().register(this);
        }

        progressBar = findViewById(R.id.progress_bar);

        ViewModelHelper.getInstance();
        viewModel = new ViewModelProvider(this).get(UpsellingViewModel.class);

        // 0 marks a missing cart ID. Only positive IDs continue; any other value closes the screen
        // in the final else.
        final long shoppingCartId = getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0);

        if (shoppingCartId > 0) {
            final CartBackend cartBackend = CartRepository.getCart(shoppingCartId);
            // A cart the repository does not hold leaves nothing to show, so the screen closes.
            if (cartBackend == null) {
                supportFinishAfterTransition();
                return;
            }

            // Empty when there is no merchant or its name is empty, so the warning title never
            // receives null.
            merchantName = (cartBackend.merchant != null && !TextUtils.isEmpty(cartBackend.merchant.getName())) ? cartBackend.merchant.getName() : "";

            // A dedicated single-thread executor runs DeferredAction off the main thread. shutdown
            // lets that one task finish, then ends the thread and refuses any further tasks.
            final ExecutorService deferredExecutor = Executors.newSingleThreadExecutor();
            deferredExecutor.execute(new DeferredAction(this, shoppingCartId, cartBackend));
            deferredExecutor.shutdown();

            final boolean offerMerchant = getIntent().getBooleanExtra("ARG_OFFER_MERCHANT", false);

            progressBar.setVisibility(View.VISIBLE);

            // Without a network the address is never requested, so no fragment is added and only
            // the no-internet snackbar appears.
            if (NetworkUtils.isNetworkAvailable()) {

                // get shipping address
                CartRepository.loadShippingAddress(this, new CartRepository.CartListener() {

                    @Override
                    public void onAddressFormat(AddressFormat shipToFormat) {
                        // Hidden first so that both the ship-to path and the no-address path clear
                        // it.
                        progressBar.setVisibility(View.GONE);

                        ShipTo shipTo = (shipToFormat != null) ? shipToFormat.ship_to : null;
                        // handle there is ship to
                        if (shipTo != null) {

                            Bundle arguments = new Bundle();
                            arguments.putLong("ARG_SHOPPING_CART_ID", cartBackend.id);
                            arguments.putBoolean("ARG_OFFER_MERCHANT", offerMerchant);
                            arguments.putSerializable("ARG_SHIP_TO", shipTo);
                            UpsellingFragment upsellingFragment = new UpsellingFragment();
                            upsellingFragment.setArguments(arguments);
                            fragment = upsellingFragment;

                            final FragmentManager fragmentManager = getSupportFragmentManager();
                            final FragmentTransaction transaction = fragmentManager.beginTransaction();

                            // Added into fragment_container and kept in the fragment field so that
                            // onNewIntent can reach it later.
                            transaction.add(R.id.fragment_container, fragment, null);

                            transaction.commit();

                            // When the coupon work is not running, the reminder is shown now.
                            // Otherwise this activity is passed as the WorkInfo observer, and
                            // onChanged shows the reminder.
                            if (!ConnectedWorker.hasRunningWork("queue_cart_coupon_code"))
                                cartFetcher.showReminder(UpsellingActivity.this);
                            else
                                new WorkSuccessObserver(getApplicationContext()).observeSuccess("queue_cart_coupon_code", UpsellingActivity.this, UpsellingActivity.this);


                            // Fetch the cart coupon in the view model's scope
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CartCouponCoroutine(viewModel).execute(continuation));

                            // Get result
                            viewModel.getSubscriptionResult().observe(UpsellingActivity.this, result -> cartFetcher.showReminder(UpsellingActivity.this));

                        } else {
                            // show error
                            CoreApplication.showSnackbar(UpsellingActivity.this, getString(R.string.something_went_wrong_please_try_again_later));
                        }

                    }

                    // The address lookup failed: its message is shown as is, and no fragment is
                    // added.
                    @Override
                    public void onError(String errorMessage) {
                        progressBar.setVisibility(View.GONE);
                        CoreApplication.showSnackbar(UpsellingActivity.this, errorMessage);
                    }
                }, cartBackend.shipping_country);

            } else {
                progressBar.setVisibility(View.GONE);
                CoreApplication.showNoInternetSnackbar(this);
            }

        } else {
            supportFinishAfterTransition();
        }

    }

    @Override
    public final void onBackPressed() {
        // The first back press shows the warning instead of leaving; the dialog's Leave button or
        // a later back press exits.
        if (!leaveWarningShown) {
            showLeaveCartWarning();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        if (cartFetcher != null)
            cartFetcher.dismissReminder();

        // Events
        EventBus.getDefault().post(new FinishEvent());

        // Unregistered only after the post, so FinishEvent also reaches every other registered
        // UpsellingActivity and closes it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    public final void showLeaveCartWarning() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.leaving_cart_warning_title, merchantName));
        builder.setMessage(R.string.leaving_cart_warning_message);
        builder.setPositiveButton(R.string.stay, (dialog, which) -> dialog.dismiss());
        // Only Leave ends the activity; Stay and cancelling just close the dialog.
        builder.setNegativeButton(R.string.leave, (dialog, which) -> supportFinishAfterTransition());
        builder.setOnCancelListener(dialog -> dialog.dismiss());
        builder.show();
        // Set as soon as the dialog appears, whichever button is chosen, so the next back press
        // skips the warning.
        leaveWarningShown = true;
        eventTracker.trackEvent(EventTracker.EventName.CART_UPSELL_BAND, "Band type", "Warning dialog", "Action", "Show");
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so that later getIntent calls see the new extras.
        setIntent(intent);
        if (fragment != null) {
            // The existing fragment is told to resume directly instead of being replaced; before a
            // fragment has been added, nothing happens.
            fragment.onResume();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A reminder with no active voucher behind it is dismissed whenever the screen returns to
        // the foreground.
        if (cartFetcher.getActiveVoucher() == null) {
            cartFetcher.dismissReminder();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent finishEvent) {
        supportFinishAfterTransition();
    }

    @Override
    public final void onChanged(WorkInfo workInfo) {
        // The WorkInfo value is ignored, and every change shows the reminder again.
        cartFetcher.showReminder(this);
    }

    public static final class FinishEvent {}
}
