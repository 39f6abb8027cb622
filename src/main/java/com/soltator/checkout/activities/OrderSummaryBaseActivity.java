/*
 * Abstract base for order summary screens. It builds the shared views, the error dialog and the
 * payment method list, restores the CartState passed in, requests the user's address prefill and
 * checks login. Subclasses supply the layout, cart, shipping country and order placement through
 * abstract hooks. onCreate calls them in a fixed order: initialize before any view lookup,
 * setupViews before the Google Pay stub is inflated, and setupPaymentMethods after the adapter is
 * attached. Payment methods report back through onPrepared, which switches the footer between the
 * Google Pay button and a continue button that either continues or places the order. Results from
 * address screens update addressData and the address format prefill, then re-run checkout on the
 * selected method. Checkout error events arrive only between onStart and onStop.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.Stripe;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.viewmodels.OrderSummaryViewModel;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.Status;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.jsonModels.address.PrefillBase;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextInputLayoutWithEditText;

import app.checkout.MultiClickListener;

import checkout.CartState;

import checkout.ui.PaymentMethodsAdapter2;

import click.dispatch.DispatchingClickListener;

import app.compat.TaggedCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.checkout3.AuthActivityHelper;
import app.checkout3.CheckoutAnalytics;
import app.checkout3.DeliveryPaymentSection;
import app.checkout3.NavigationHelper;

import checkout2.CouponItem;
import checkout2.FinalAddressItem;
import checkout2.PaymentMethod2;
import app.orders.OrderSubmitter;

import app.campaign2.CustomTabsLauncher;
import app.campaign2.ViewModelHelper;
import app.campaign2.VoucherCodeManager;
import dagger.hilt.EntryPoints;
import di.AppComponent;

import payment.PaymentSheetHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.CheckoutErrorEvent;

import app.solbenor.ActionClickListener;

import app.net.interceptors.SessionManager;

import address.PrefillCallback;

import chat.dialog.DismissDialogListener;

public abstract class OrderSummaryBaseActivity extends BaseActivity
        implements PaymentMethod2.StateListener, PaymentSheetHost, PaymentMethod2.ProgressListener {

    public static final int DEFAULT_VALUE = 0;
    public View contentContainer;
    public View loadingView;
    public TextView continueButton;
    public ViewGroup footerContainer;

    /**
     * Null until the format has been fetched. refreshPaymentMethods takes a different branch while
     * it is null, and onActivityResult fills in its prefill from address results.
     */
    public AddressFormat addressFormat;
    /** Set by AddressFormatCallback once the address format has arrived. */
    public boolean addressLoaded;

    // Payment and delivery widget.
    public DeliveryPaymentSection deliveryPaymentSection;

    /**
     * Built once in onCreate and reused by showErrorDialog, which only changes its message.
     */
    public AlertDialog errorDialog;
    public RecyclerView paymentMethodsList;
    public ViewStub googlePayStub;
    public CouponItem couponItem;
    /**
     * Kept so that showContinueShoppingButton can restore it after onPrepared has swapped in a
     * place-order listener.
     */
    public ActionClickListener continueClickListener;
    /**
     * Set in onCreate from the ARG_ADDRESS_INTENT_DATA extra, or a new CartState when that extra
     * is absent. Address results replace it. onPrepared and the Google Pay result store the chosen
     * payment method and token in it.
     */
    public CartState addressData;
    public final PaymentMethodsAdapter2 paymentMethodAdapter = new PaymentMethodsAdapter2();

    public CustomTabsLauncher customTabsLauncher;
    public VoucherCodeManager voucherCodeManager;

    /**
     * While true, onResume asks for an order status refresh. A new intent with the
     * "vivinopayment2" scheme clears it.
     */
    public AtomicBoolean resumedFromPayment = new AtomicBoolean();
    public boolean paymentPending;
    public PurchaseOrderBody purchaseOrder;

    public OrderSummaryViewModel viewModel;

    public void closeCheckout() {
    }

    public abstract void placeOrder(PaymentMethod2 paymentMethod);

    public abstract CartBackend getCart();

    public abstract int getLayoutId();

    public abstract String getShippingCountry();

    public abstract void onGooglePayClicked();

    public abstract void initialize(Bundle bundle);

    public abstract void onContinueClicked();

    /**
     * Empty hook, called from onResume and for any checkout event status not handled directly.
     */
    public void refreshOrderStatus() {
    }

    public abstract void showAddressForm();

    public abstract void setupViews();

    public abstract void setupPaymentMethods();

    public abstract void onOrderPlaced(String purchaseId);

    /**
     * Empty hook that onPrepared calls once a method reports it is ready.
     */
    public void onPaymentMethodReady() {
    }

    public void updateOrderTotal() {
    }

    /** Runs once the address format request has finished, whatever its outcome. */
    public void showVoucherReminder() {
    }

    @Override
    public final CustomTabsLauncher getPaymentSheet() {
        if (this.customTabsLauncher == null) {
            this.customTabsLauncher = new CustomTabsLauncher(this);
        }
        return this.customTabsLauncher;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(getLayoutId());
        ViewModelHelper.getInstance();
        this.viewModel = new ViewModelProvider(this).get(OrderSummaryViewModel.class);
        // Runs after the view model exists but before the view fields, coupon item, error dialog
        // and addressData are assigned. Subclass code here must not rely on them.
        initialize(savedInstanceState);
        new Stripe(this, getString(R.string.STRIPE_PUBLISHABLE_KEY));
        this.couponItem = new CouponItem();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.error);
        builder.setPositiveButton(17039370, new DismissDialogListener(3));
        this.errorDialog = builder.create();
        this.continueButton = (TextView) findViewById(R.id.continue_flow);
        this.footerContainer = (ViewGroup) findViewById(R.id.footer_container);
        this.loadingView = findViewById(R.id.loading);
        this.paymentMethodsList = (RecyclerView) findViewById(R.id.payment_methods);
        this.googlePayStub = (ViewStub) findViewById(R.id.google_pay);
        this.contentContainer = findViewById(R.id.content_delivery_payment_container);
        // Built from the app component's prefs helper and the private "wine_list" preferences. It
        // is released in onDestroy.
        this.voucherCodeManager = new VoucherCodeManager(EntryPoints.get(getApplicationContext(), AppComponent.class).prefsHelper(), getSharedPreferences("wine_list", MODE_PRIVATE));
        setupViews();
        // A ViewStub can be inflated only once. Inflating it is what makes google_pay_button
        // findable on the next line.
        this.googlePayStub.inflate();
        findViewById(R.id.google_pay_button).setOnClickListener(new MultiClickListener(this, 2));
        Bundle extras = getIntent().getExtras();
        // A missing bundle or key falls back to an empty CartState.
        if (extras == null || !extras.containsKey("ARG_ADDRESS_INTENT_DATA")) {
            this.addressData = new CartState();
        } else {
            this.addressData = (CartState) extras.getSerializable("ARG_ADDRESS_INTENT_DATA");
        }
        this.continueClickListener = new ActionClickListener(this, 4);
        this.continueButton.setOnClickListener(this.continueClickListener);
        this.paymentMethodsList.setAdapter(this.paymentMethodAdapter);
        setupPaymentMethods();
        // The listener is set only after setupPaymentMethods has filled the adapter.
        this.paymentMethodAdapter.selectionListener = this;
        // Shows the loading view until onUpdateFinished hides it.
        onUpdateStarted();
        String shippingCountry = getShippingCountry();
        OrderSummaryViewModel viewModel = this.viewModel;
        // A null shipping country falls back to the session's country code for the prefill request
        // only. checkLogin below calls getShippingCountry again and may receive null.
        if (shippingCountry == null) {
            shippingCountry = SessionManager.getCountryCode();
        }
        // The request runs asynchronously. PrefillCallback writes into the view model, and the
        // observer on the next line receives prefillResult only while this activity's lifecycle is
        // active.
        viewModel.api.getUserPrefill(shippingCountry).enqueue(new PrefillCallback(viewModel));
        viewModel.prefillResult.observe(this, new o_2(this, 17));
        AuthActivityHelper.checkLogin(this, getShippingCountry(), null);
    }

    @Override
    public final void onDestroy() {
        VoucherCodeManager voucherCodeManager = this.voucherCodeManager;
        // Null if onCreate stopped before the manager was built.
        if (voucherCodeManager != null) {
            voucherCodeManager.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onError() {
        Log.e("OrderSummaryBaseActivity", "onError");
    }

    /**
     * ThreadMode.MAIN delivers on the main thread. Events arrive only while the subscriber is
     * registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckoutErrorEvent checkoutErrorEvent) {
        Intent intent = new Intent();
        intent.setClassName(this, "com.soltator.activities.MainActivity");
        intent.addFlags(335577088);
        // New and Confirmed count as placed. Cancelled opens MainActivity with the order history
        // details stacked on top, via startActivities where the last intent ends up in front, then
        // finishes. Any other status triggers a refresh.
        if (Status.New.equals(checkoutErrorEvent.status) || Status.Confirmed.equals(checkoutErrorEvent.status)) {
            onOrderPlaced(checkoutErrorEvent.purchaseId);
        } else if (Status.Cancelled.equals(checkoutErrorEvent.status)) {
            onUpdateFinished();
            Intent detailsIntent = new Intent();
            detailsIntent.setClassName(this, "com.soltator.elbevik.activities.OrderHistoryDetailsActivity");
            detailsIntent.putExtra("purchase_id", checkoutErrorEvent.purchaseId);
            startActivities(new Intent[]{intent, detailsIntent});
            supportFinishAfterTransition();
        } else {
            refreshOrderStatus();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getData is checked first because a plain relaunch intent may carry no URI.
        if (intent != null && intent.getData() != null && "vivinopayment2".equals(intent.getData().getScheme())) {
            this.resumedFromPayment.set(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this one item id closes the screen; every other item goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        supportFinishAfterTransition();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.resumedFromPayment.get()) {
            refreshOrderStatus();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop so events never reach a stopped
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void refreshFooter() {
        // The footer is left as it is when the cart needs delivery instructions and addressData
        // has no sessionId (null or ""). A null cart never blocks the update.
        if (getCart() != null && getCart().isDeliveryInstructionsRequired() && TextUtils.isEmpty(this.addressData.sessionId)) {
            return;
        }
        NavigationHelper.updateFooter(this.footerContainer, new com.facebook.e_2(this, 24));
    }

    /**
     * Without an address format, only the method the opener named (else the first) is enabled. With one, the coupon
     * item runs checkout using it. In both cases the selected method is then asked to prepare, and
     * any exception from that step is ignored.
     */
    public synchronized void refreshPaymentMethods() {
        if (this.addressFormat != null) {
            this.couponItem.checkout(getCart(), this.addressFormat, new TaggedCallback(this, 20));
        } else {
            PaymentMethodsAdapter2 paymentMethodsAdapter = this.paymentMethodAdapter;
            Iterator<PaymentMethod2> it = paymentMethodsAdapter.items.iterator();
            while (it.hasNext()) {
                // Every method is disabled first, so exactly one stays enabled unless the list is
                // empty. An empty list makes the get below throw, and that exception is swallowed.
                it.next().enabled = false;
            }
            try {
                paymentMethodsAdapter.items.get(requestedPaymentMethodPosition()).enabled = true;
            } catch (Exception ignored) {
            }
            this.paymentMethodAdapter.notifyDataSetChanged();
        }
        try {
            // In the branch without a format, addressFormat is still null here. The selected
            // method's checkout therefore receives null, and this activity is its progress
            // listener.
            this.paymentMethodAdapter.getSelectedItem().checkout(getCart(), this.addressFormat, this);
        } catch (Exception ignored) {
        }
    }

    /**
     * The position of the method the opener's button named (ARG_PAYMENT_METHOD: Google Pay or the
     * card) when it is listed, otherwise the first.
     */
    public int requestedPaymentMethodPosition() {
        OrderSubmitter submitter = (OrderSubmitter) getIntent().getSerializableExtra("ARG_PAYMENT_METHOD");
        // A missing extra stops the loop before it starts, so the result is 0.
        for (int i = 0; submitter != null && i < this.paymentMethodAdapter.items.size(); i++) {
            PaymentMethod2 method = this.paymentMethodAdapter.items.get(i);
            // GOOGLE_PAY picks the first FinalAddressItem. Any other submitter picks couponItem by
            // identity. For example, with items [couponItem, FinalAddressItem], GOOGLE_PAY gives 1
            // and any other value gives 0.
            if (submitter == OrderSubmitter.GOOGLE_PAY ? method instanceof FinalAddressItem : method == this.couponItem) {
                return i;
            }
        }
        return 0;
    }

    public final void showErrorDialog(String message) {
        // A second error arriving while the dialog is open is dropped, not shown.
        if (!this.errorDialog.isShowing()) {
            this.errorDialog.setMessage(message);
            this.errorDialog.show();
        }
    }

    public final void setOrderTotalVisible(boolean visible) {
        // Hiding uses INVISIBLE rather than GONE, so the total keeps its space and the layout does
        // not shift.
        findViewById(R.id.lbl_order_total).setVisibility(visible ? 0 : 4);
        findViewById(R.id.order_total).setVisibility(visible ? 0 : 4);
    }

    @Override
    public synchronized void onPrepared(PaymentMethod2 paymentMethod, boolean ready) {
        DeliveryPaymentSection section = this.deliveryPaymentSection;
        // The 3DS notice shows only when there is a cart, the cart asks for 3DS info for the
        // section's checkout state, and the method is not a FinalAddressItem.
        if (section.cart == null || !section.cart.show3DSInfo(section.checkoutState) || (paymentMethod instanceof FinalAddressItem)) {
            section.threeDsContainer.setVisibility(8);
        } else {
            section.threeDsContainer.setVisibility(0);
        }
        TextInputLayoutWithEditText addressInfoField = this.deliveryPaymentSection.addressInfoField;
        // The address info field is hidden for FinalAddressItem or when its text is empty.
        addressInfoField.setVisibility((paymentMethod instanceof FinalAddressItem) || TextUtils.isEmpty(addressInfoField.getEditText().getText().toString()) ? 8 : 0);
        boolean showAgreement = false;
        // For FinalAddressItem the Google Pay button replaces the continue button and the legal
        // footer is bound at once. The ready flag is ignored, and the place-order listener is
        // never installed.
        if (paymentMethod instanceof FinalAddressItem) {
            this.continueButton.setVisibility(4);
            this.googlePayStub.setVisibility(0);
            if (getCart() != null && getCart().supportsDeliveryInstructions()) {
                this.deliveryPaymentSection.rootView.setVisibility(0);
                this.deliveryPaymentSection.instructionsField.setVisibility(0);
                this.deliveryPaymentSection.updateCardVisibility(paymentMethod);
            }
            NavigationHelper.bindLegalFooter(this.footerContainer, getShippingCountry(), getCart(), this);
            return;
        }
        this.continueButton.setVisibility(0);
        this.googlePayStub.setVisibility(8);
        ((ViewGroup) this.footerContainer.findViewById(R.id.legal_container)).setVisibility(8);
        this.deliveryPaymentSection.updateCardVisibility(paymentMethod);
        // Before the ready check, a CouponItem hides both the agreement and the total, and other
        // methods show them. A ready method then shows both in either case.
        if (!(paymentMethod instanceof CouponItem)) {
            showAgreement = true;
        }
        int agreementId = R.id.i_agree;
        ((SpannableTextView) findViewById(agreementId)).setVisibility(showAgreement ? 0 : 4);
        setOrderTotalVisible(!(paymentMethod instanceof CouponItem));
        // Once ready, the button becomes "place order" with a listener that carries this method.
        // The method is recorded in addressData. A method that is not ready falls back to the
        // continue-shopping button.
        if (ready) {
            NavigationHelper.bindLegalFooter(this.footerContainer, getShippingCountry(), getCart(), this);
            ((SpannableTextView) findViewById(agreementId)).setVisibility(0);
            setOrderTotalVisible(true);
            onPaymentMethodReady();
            this.continueButton.setText(R.string.place_order);
            this.continueButton.setOnClickListener(new DispatchingClickListener(12, this, paymentMethod));
            this.addressData.paymentMethod = paymentMethod;
            return;
        }
        showContinueShoppingButton();
    }

    public final void showContinueShoppingButton() {
        // The label formats the selected method's title into the continue_with_ string. The
        // listener is set back to the one saved in onCreate.
        this.continueButton.setText(getString(R.string.continue_with_, new Object[]{getString(this.paymentMethodAdapter.getSelectedItem().titleRes)}));
        this.continueButton.setOnClickListener(this.continueClickListener);
    }

    /**
     * Synchronized on this activity, like the payment refresh and onPrepared.
     */
    public synchronized void onUpdateStarted() {
        this.loadingView.setVisibility(0);
    }

    public synchronized void onUpdateFinished() {
        this.loadingView.setVisibility(8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Address and purchase order data are each applied only when
        // their own extras are present.
        if (requestCode == CheckoutAnalytics.REQUEST_SHIPPING || requestCode == CheckoutAnalytics.REQUEST_BILLING) {
            if (resultCode == -1 && intent != null) {
                if (intent.hasExtra("ARG_ADDRESS_INTENT_DATA")) {
                    CartState addressIntentData = (CartState) intent.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
                    this.addressData = addressIntentData;
                    Intent currentIntent = getIntent();
                    if (currentIntent == null) {
                        currentIntent = new Intent();
                    }
                    // The new data is also written into this activity's intent, so later reads of
                    // ARG_ADDRESS_INTENT_DATA from getIntent see it.
                    currentIntent.putExtra("ARG_ADDRESS_INTENT_DATA", addressIntentData);
                    setIntent(currentIntent);
                    DeliveryPaymentSection section = this.deliveryPaymentSection;
                    if (section != null) {
                        section.paymentInfo = this.addressData;
                        section.bindState(true);
                    }
                    AddressFormat format = this.addressFormat;
                    if (format != null) {
                        if (this.addressData != null) {
                            // The prefill objects are created when missing so the writes below
                            // cannot hit null.
                            if (format.prefill == null) {
                                format.prefill = new Prefill();
                            }
                            if (this.addressFormat.prefill.getBilling() == null) {
                                this.addressFormat.prefill.setBilling(new PrefillBase());
                            }
                            if (this.addressFormat.prefill.getShipping() == null) {
                                this.addressFormat.prefill.setShipping(new PrefillBase());
                            }
                            HashMap<String, String> billingAddress = this.addressData.extras;
                            // Non-empty extras replace the billing address, and the customer is
                            // always copied. Non-empty attributes replace the shipping address,
                            // and an empty map keeps the old one.
                            if (billingAddress != null && !billingAddress.isEmpty()) {
                                this.addressFormat.prefill.getBilling().address = this.addressData.extras;
                            }
                            if (this.addressFormat.prefill.getBilling() != null) {
                                this.addressFormat.prefill.getBilling().customer = this.addressData.customer;
                            }
                            HashMap<String, String> shippingAddress = this.addressData.attributes;
                            if (shippingAddress != null && !shippingAddress.isEmpty()) {
                                this.addressFormat.prefill.getShipping().address = this.addressData.attributes;
                            }
                        }
                        // Checkout is re-run with the updated prefill only when a format is
                        // present.
                        this.paymentMethodAdapter.getSelectedItem().checkout(getCart(), this.addressFormat, this);
                    }
                }
                if (intent.hasExtra("PURCHASE_ORDER")) {
                    PurchaseOrderBody purchaseOrderBody = (PurchaseOrderBody) intent.getSerializableExtra("PURCHASE_ORDER");
                    this.purchaseOrder = purchaseOrderBody;
                    // purchaseOrder takes the value even when it is null, but couponItem keeps its
                    // previous body in that case.
                    if (purchaseOrderBody != null) {
                        this.couponItem.orderBody = purchaseOrderBody;
                    }
                }
            }
        } else if (requestCode == 4456) {
            if (resultCode == -1) {
                if (intent != null) {
                    onUpdateStarted();
                    // The loading view is shown while the selected method processes the returned
                    // intent. The token taken from that intent is stored with the method in
                    // addressData.
                    this.paymentMethodAdapter.getSelectedItem().handleIntent(intent);
                    this.addressData.token = FinalAddressItem.tokenFromIntent(intent);
                    this.addressData.paymentMethod = this.paymentMethodAdapter.getSelectedItem();
                }
            } else if (resultCode == 1) {
                // The status code is read from the result through AutoResolveHelper and shown in a
                // long toast along with the unavailable message.
                int statusCode = com.google.android.gms.wallet.AutoResolveHelper.getStatusFromIntent(intent).getStatusCode();
                AuthActivityHelper authActivityHelper = AuthActivityHelper.INSTANCE;
                Toast.makeText(this, getString(com.soltator.views.R.string.google_wallet_unavailable) + "\n" + getString(com.soltator.views.R.string.error_code, new Object[]{Integer.valueOf(statusCode)}), 1).show();
            }
        } else if (requestCode == 1010 && resultCode == -1) {
            DeliveryPaymentSection section = this.deliveryPaymentSection;
            if (section != null) {
                AppCompatActivity appCompatActivity = section.activity;
                String addressType = section.addressType;
                String contextId = section.contextId;
                CartBackend cartBackend = section.cart;
                // Restarts checkout with the section's own state, passing the cart id boxed, or
                // null when there is no cart.
                CheckoutAnalytics.startCheckout(appCompatActivity, addressType, contextId, cartBackend != null ? Long.valueOf(cartBackend.id) : null, section.userId, section.paymentInfo, null, section.countryName, false);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
