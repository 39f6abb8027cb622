package com.soltator.elbevik.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.core.model.StripeModel;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.Shipments;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.IxdaTixBox;
import com.soltator.jsonModels.IxdaTixPayment;
import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.ReasonActivityWithBottomSheetBehaviour.ReasonType;
import com.soltator.requestbodies.SkipForm;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;

import app.analytics.EventTracker;
import app.checkout3.CheckoutAnalytics;
import app.analytics.EventTracker.EventName;
import app.campaign2.CustomTabsLauncher;
import app.campaign2.DialogHelper;
import app.checkout3.BackgroundTask;
import app.checkout3.StripePaymentHelper;
import app.dispatch2.BackgroundTaskRunnable;
import app.listeners2.MenuItemActionListener;
import app.listeners2.OffsetChangedListener;
import app.market.DelegatingCallbacks;
import app.market.SubmitCallback;
import app.market.VoidRequestCallback;
import app.market2.IxdaTixSubscriptionAdapter;
import app.vintage.model.OrderHistoryView;
import checkout.CartState;
import network.NetworkUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for managing one wine club subscription. The club id comes from the "wine_club_id" extra
 * or a deep link. Cancelling or skipping runs as a chain of result codes: reason (9006), then an
 * optional sub-reason (9007), then optional feedback (9008), which sends the request.
 */
public class IxdaTixSubscriptionManagementActivity2 extends BaseActivity implements IxdaTixSubscriptionAdapter.IxdaTixSubscriptionCallback, OrderHistoryView {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    public IxdaTixSubscriptionAdapter adapter;
    public SoltatorGoRestInterface api;
    public IxdaTix ixdaTix;
    public IxdaTixSubscriptionInfo subscriptionInfo;
    public IxdaTixPayment payment;
    public IxdaTixReason selectedReason;
    public IxdaTixReason selectedSubReason;
    public Shipments shipments;
    public Toolbar toolbar;
    public View toolbarBackground;
    public long ixdaTixId;
    public ContentLoadingProgressBar progressBar;
    public String feedbackText;
    /**
     * Decides what the feedback step sends. CANCEL unsubscribes and SKIP skips the next box; any
     * other value, including null, sends nothing.
     */
    public ReasonType reasonType;
    public StripePaymentHelper stripeHelper;
    public PurchaseOrderBody purchaseOrder;
    public ActivityResultLauncher<Intent> resultLauncher;
    public CustomTabsLauncher actionHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_subscription_management);
        // A deep link's "club_id" query parameter wins over the path. Without it, the whole path
        // must match "/wine_club/<id>/management", so "/wine_club/42/management" yields 42.
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                String queryClubId = data.getQueryParameter("club_id");
                if (queryClubId != null) {
                    // The id is written back into the intent so the single hasExtra check below
                    // covers both the extra and the deep link.
                    getIntent().putExtra("wine_club_id", Long.parseLong(queryClubId));
                } else {
                    Matcher clubIdMatcher = Pattern.compile("\\/wine_club\\/(.*)\\/management").matcher(data.getPath());
                    if (!clubIdMatcher.matches()) {
                        // This does not return. The extra check below still finishes the activity
                        // unless the launching intent already carried an id.
                        supportFinishAfterTransition();
                        openMainTab();
                    } else {
                        // The group is greedy, so "/wine_club/4/2/management" captures "4/2".
                        // Long.parseLong then throws, and the catch below handles it.
                        String queryBranchId = clubIdMatcher.group(1);
                        if (TextUtils.isEmpty(queryBranchId)) {
                            supportFinishAfterTransition();
                            openMainTab();
                        } else {
                            getIntent().putExtra("wine_club_id", Long.parseLong(queryBranchId));
                        }
                    }
                }
            } catch (Exception e2) {
                Log.e("IxdaTixSubscriptionManagementActivity", "Exception", e2);
            }
        }
        // Nothing below runs without an id. The default 0 passed to getLongExtra is never used,
        // because the extra is known to exist.
        if (getIntent() == null || !getIntent().hasExtra("wine_club_id")) {
            supportFinishAfterTransition();
            return;
        }
        this.ixdaTixId = getIntent().getLongExtra("wine_club_id", 0);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbarBackground = findViewById(R.id.toolbar_background);
        this.progressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
        setSupportActionBar(this.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ViewUtils.setActionBarTypeface(this);
        }
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        this.toolbar.setVisibility(View.VISIBLE);
        this.toolbar.setAlpha(1.0f);
        appBarLayout.addOnOffsetChangedListener(new OffsetChangedListener(this, 2));
        // The spinner is shown before loading starts. A new single-thread executor per call runs
        // the load off the main thread and reports to the callback.
        this.progressBar.show();
        long j = this.ixdaTixId;
        ManagementActivityCallback managementActivityCallback = new ManagementActivityCallback(this);
        ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
        loadExecutor.execute(new BackgroundTask(managementActivityCallback, 0, j));
        loadExecutor.shutdown();
        this.stripeHelper = new StripePaymentHelper(this);
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // which is why this happens in onCreate.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DelegatingCallbacks(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu and its item id come from the checkout module's resources, not this module's R.
        getMenuInflater().inflate(com.soltator.checkout.R.menu.support, menu);
        menu.findItem(com.soltator.checkout.R.id.action_support).setOnMenuItemClickListener(new MenuItemActionListener(this, 3));
        return true;
    }

    /**
     * Every result is handed to the Stripe helper first, whatever its request code. The address
     * and reason branches below still run afterwards for the same result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        stripeHelper.stripe.onSetupResult(requestCode, data, new ApiResultCallback() {

            @Override
            public void onSuccess(StripeModel model) {
                SetupIntentResult result = (SetupIntentResult) model;
                SetupIntent setupIntent = result.getIntent();
                if (setupIntent.getStatus() == StripeIntent.Status.Succeeded) {
                    // When the order has no shipping address, the subscription's stored one is
                    // used.
                    if (purchaseOrder.shipping.fullAddress == null || purchaseOrder.shipping.fullAddress.isEmpty()) {
                        purchaseOrder.shipping.fullAddress = subscriptionInfo.shippingAddress;
                    }
                    // Sends the chosen payment id and the confirmed setup intent id. A successful
                    // response recreates the activity to reload the data.
                    api.updateIxdaTixSubscription(ixdaTix.id, subscriptionInfo.id,
                                    new IxdaTixBody(payment.paymentId, setupIntent.getId(),
                                            purchaseOrder.shipping.fullAddress,
                                            purchaseOrder.payment.fullAddress,
                                            subscriptionInfo.selectedOption)).enqueue(new IxdaTixUpdateCallback(IxdaTixSubscriptionManagementActivity2.this));
                } else {
                    // If the setup error or its message cannot be read, the generic error toast is
                    // shown instead.
                    try {
                        CoreApplication.showToastMessage(setupIntent.getLastSetupError().getMessage());
                    } catch (Exception e2) {
                        CoreApplication.showToast(com.soltator.checkout.R.string.error);
                    }
                }
            }

            @Override
            public void onError(Exception e1) {
                Log.e("IxdaTixSubscriptionManagementActivity", "onError");
                progressBar.hide();
                DialogHelper.showSnackbar(IxdaTixSubscriptionManagementActivity2.this, e1.getLocalizedMessage());
            }
        });
        // Address results count only with RESULT_OK and an address payload. A CartState with
        // extras goes to the background task. Without extras, only REQUEST_SHIPPING updates the
        // address directly, and a REQUEST_BILLING result is dropped.
        if ((requestCode == CheckoutAnalytics.REQUEST_SHIPPING || requestCode == CheckoutAnalytics.REQUEST_BILLING) && resultCode == RESULT_OK && data != null && data.hasExtra("ARG_ADDRESS_INTENT_DATA")) {
            CartState dataTransfer = (CartState) data.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
            if (dataTransfer == null || dataTransfer.extras == null) {
                if (requestCode == CheckoutAnalytics.REQUEST_SHIPPING && dataTransfer != null) {
                    updateSubscriptionAddress(dataTransfer);
                }
            } else {
                this.progressBar.show();
                ExecutorService addressExecutor = Executors.newSingleThreadExecutor();
                addressExecutor.execute(new BackgroundTaskRunnable(9, this, data, dataTransfer));
                addressExecutor.shutdown();
            }
        }
        // The reason chain: each step's result opens the next screen. The choices are kept in
        // fields until the feedback result sends the request.
        if (resultCode == -1) {
            // 9006: reason picked, 9007: sub reason picked, 9008: optional feedback entered
            if ((requestCode == 9006 || requestCode == 9007)
                    && data != null
                    && data.hasExtra("WINE_CLUB_SELECTED_REASON")
                    && data.hasExtra("WINE_CLUB_REASON_TYPE")) {
                if (requestCode == 9006) {
                    IxdaTixReason reason = (IxdaTixReason) data.getSerializableExtra("WINE_CLUB_SELECTED_REASON");
                    this.selectedReason = reason;
                    if (reason != null) {
                        EventTracker instance = EventTracker.getInstance();
                        EventName eventName = EventName.WINE_CLUB_MANAGEMENT_ACTION;
                        // trackEvent takes alternating key/value entries, so 14 slots hold 7
                        // pairs. Missing statuses are sent as null values.
                        Serializable[] serializableArr = new Serializable[14];
                        serializableArr[0] = "Club ID";
                        serializableArr[1] = this.ixdaTix.id;
                        serializableArr[2] = "Subscription status";
                        SubscriptionStatus subscriptionStatus = this.subscriptionInfo.status;
                        serializableArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                        serializableArr[4] = "Previous box status";
                        IxdaTixBox ixdaTixBox = this.subscriptionInfo.boxPrevious;
                        String str = null;
                        serializableArr[5] = (ixdaTixBox == null || ixdaTixBox.status == null) ? null : ixdaTixBox.status.getTrackingName();
                        serializableArr[6] = "Next box status";
                        IxdaTixBox ixdaTixBox2 = this.subscriptionInfo.boxNext;
                        if (!(ixdaTixBox2 == null || ixdaTixBox2.status == null)) {
                            str = ixdaTixBox2.status.getTrackingName();
                        }
                        serializableArr[7] = str;
                        serializableArr[8] = "Type";
                        // Any reason type other than CANCEL, null included, is reported as a
                        // skipping reason.
                        serializableArr[9] = ReasonType.CANCEL.equals(this.reasonType) ? "Cancellation reasons" : "Skipping reasons";
                        serializableArr[10] = "Action";
                        serializableArr[11] = "Reason selected";
                        serializableArr[12] = "Reason";
                        serializableArr[13] = this.selectedReason.text;
                        instance.trackEvent(eventName, serializableArr);
                        // A reason with no sub-reasons goes straight to feedback. Otherwise a
                        // second picker opens, and its result returns as 9007.
                        ArrayList<IxdaTixReason> arrayList = this.selectedReason.subReasons;
                        if (arrayList == null || arrayList.isEmpty()) {
                            openOptionalFeedback();
                        } else {
                            Intent reasonsIntent = new Intent(this, ReasonActivityWithBottomSheetBehaviour.class);
                            reasonsIntent.putExtra("WINE_CLUB_REASON_TYPE", ReasonType.SUB_REASONS);
                            reasonsIntent.putExtra("WINE_CLUB_SUB_REASONS", this.selectedReason.subReasons);
                            startActivityForResult(reasonsIntent, 9007);
                        }
                    }
                } else {
                    // selectedReason from the 9006 step is kept and sent together with this
                    // sub-reason.
                    IxdaTixReason reason2 = (IxdaTixReason) data.getSerializableExtra("WINE_CLUB_SELECTED_REASON");
                    this.selectedSubReason = reason2;
                    if (reason2 != null) {
                        EventTracker instance2 = EventTracker.getInstance();
                        EventName eventName2 = EventName.WINE_CLUB_MANAGEMENT_ACTION;
                        Serializable[] serializableArr2 = new Serializable[14];
                        serializableArr2[0] = "Club ID";
                        serializableArr2[1] = this.ixdaTix.id;
                        serializableArr2[2] = "Subscription status";
                        SubscriptionStatus subscriptionStatus2 = this.subscriptionInfo.status;
                        serializableArr2[3] = subscriptionStatus2 != null ? subscriptionStatus2.getTrackingName() : null;
                        serializableArr2[4] = "Previous box status";
                        IxdaTixBox ixdaTixBox3 = this.subscriptionInfo.boxPrevious;
                        String str2 = null;
                        serializableArr2[5] = (ixdaTixBox3 == null || ixdaTixBox3.status == null) ? null : ixdaTixBox3.status.getTrackingName();
                        serializableArr2[6] = "Next box status";
                        IxdaTixBox ixdaTixBox4 = this.subscriptionInfo.boxNext;
                        if (!(ixdaTixBox4 == null || ixdaTixBox4.status == null)) {
                            str2 = ixdaTixBox4.status.getTrackingName();
                        }
                        serializableArr2[7] = str2;
                        serializableArr2[8] = "Type";
                        serializableArr2[9] = ReasonType.CANCEL.equals(this.reasonType) ? "Cancellation reasons" : "Skipping reasons";
                        serializableArr2[10] = "Action";
                        serializableArr2[11] = "Sub reason selected";
                        serializableArr2[12] = "Reason";
                        serializableArr2[13] = this.selectedSubReason.text;
                        instance2.trackEvent(eventName2, serializableArr2);
                        openOptionalFeedback();
                    }
                }
            } else if (requestCode == 9008) {
                // With no text in the result, feedbackText keeps whatever value it already had.
                if (data != null && data.hasExtra("OPTIONAL_FEEDBACK_TEXT")) {
                    this.feedbackText = data.getStringExtra("OPTIONAL_FEEDBACK_TEXT");
                }
                if (ReasonType.CANCEL.equals(this.reasonType)) {
                    // The connectivity check comes before tracking, so "Subscription cancelled" is
                    // only logged when the request is actually sent.
                    if (NetworkUtils.isOnline()) {
                        EventTracker instance3 = EventTracker.getInstance();
                        EventName eventName3 = EventName.WINE_CLUB_MANAGEMENT_ACTION;
                        Serializable[] serializableArr3 = new Serializable[12];
                        serializableArr3[0] = "Club ID";
                        serializableArr3[1] = this.ixdaTix.id;
                        serializableArr3[2] = "Subscription status";
                        SubscriptionStatus subscriptionStatus3 = this.subscriptionInfo.status;
                        serializableArr3[3] = subscriptionStatus3 != null ? subscriptionStatus3.getTrackingName() : null;
                        serializableArr3[4] = "Previous box status";
                        IxdaTixBox ixdaTixBox5 = this.subscriptionInfo.boxPrevious;
                        String str3 = null;
                        serializableArr3[5] = (ixdaTixBox5 == null || ixdaTixBox5.status == null) ? null : ixdaTixBox5.status.getTrackingName();
                        serializableArr3[6] = "Next box status";
                        IxdaTixBox ixdaTixBox6 = this.subscriptionInfo.boxNext;
                        if (!(ixdaTixBox6 == null || ixdaTixBox6.status == null)) {
                            str3 = ixdaTixBox6.status.getTrackingName();
                        }
                        serializableArr3[7] = str3;
                        serializableArr3[8] = "Type";
                        serializableArr3[9] = "Cancellation feedback";
                        serializableArr3[10] = "Action";
                        serializableArr3[11] = "Subscription cancelled";
                        instance3.trackEvent(eventName3, serializableArr3);
                        this.progressBar.show();
                        // Reason and sub-reason ids are sent as null when not picked. Feedback may
                        // also be null.
                        this.api.unsubscribeIxdaTix(this.ixdaTix.id, this.subscriptionInfo.id, this.selectedReason != null ? Integer.valueOf(this.selectedReason.id) : null, this.selectedSubReason != null ? Integer.valueOf(this.selectedSubReason.id) : null, this.feedbackText).enqueue(new SubmitCallback(IxdaTixSubscriptionManagementActivity2.this));
                    } else {
                        DialogHelper.showSnackbarResId(this, R.string.no_internet_connection);
                    }
                } else if (ReasonType.SKIP.equals(this.reasonType)) {
                    // Skipping needs the next box id. When offline or with no next box, the
                    // no-connection snackbar appears and nothing is sent or tracked.
                    if (NetworkUtils.isOnline() && this.subscriptionInfo.boxNext != null) {
                        EventTracker instance4 = EventTracker.getInstance();
                        EventName eventName4 = EventName.WINE_CLUB_MANAGEMENT_ACTION;
                        Serializable[] serializableArr4 = new Serializable[12];
                        serializableArr4[0] = "Club ID";
                        serializableArr4[1] = this.ixdaTix.id;
                        serializableArr4[2] = "Subscription status";
                        SubscriptionStatus subscriptionStatus4 = this.subscriptionInfo.status;
                        serializableArr4[3] = subscriptionStatus4 != null ? subscriptionStatus4.getTrackingName() : null;
                        serializableArr4[4] = "Previous box status";
                        IxdaTixBox ixdaTixBox7 = this.subscriptionInfo.boxPrevious;
                        String str4 = null;
                        serializableArr4[5] = (ixdaTixBox7 == null || ixdaTixBox7.status == null) ? null : ixdaTixBox7.status.getTrackingName();
                        serializableArr4[6] = "Next box status";
                        // boxNext is known to be non-null here, so only its status is checked.
                        serializableArr4[7] = this.subscriptionInfo.boxNext.status != null ? this.subscriptionInfo.boxNext.status.getTrackingName() : str4;
                        serializableArr4[8] = "Type";
                        serializableArr4[9] = "Skipping feedback";
                        serializableArr4[10] = "Action";
                        serializableArr4[11] = "Delivery skipped";
                        instance4.trackEvent(eventName4, serializableArr4);
                        this.progressBar.show();
                        // The skip form carries only the main reason and the feedback; a picked
                        // sub-reason is not sent.
                        this.api.skipBox(this.subscriptionInfo.boxNext.id, new SkipForm(this.selectedReason != null ? Integer.valueOf(this.selectedReason.id) : null, this.feedbackText)).enqueue(new VoidRequestCallback(IxdaTixSubscriptionManagementActivity2.this));
                    } else {
                        DialogHelper.showSnackbarResId(this, R.string.no_internet_connection);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the stored shipping address with the picked attributes before sending. The payment
     * ids, billing address and selected option are kept as they are.
     */
    public final void updateSubscriptionAddress(CartState dataTransfer) {
        IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo = this.subscriptionInfo;
        HashMap shippingAddress = (HashMap) (ixdaTixSubscriptionInfo.shippingAddress = dataTransfer.attributes);
        IxdaTixPayment subscriptionPayment = ixdaTixSubscriptionInfo.payment;
        this.api.updateIxdaTixSubscription(this.ixdaTixId, this.subscriptionInfo.id, new IxdaTixBody(subscriptionPayment.paymentId, subscriptionPayment.setupintentId, shippingAddress, ixdaTixSubscriptionInfo.billingAddress, ixdaTixSubscriptionInfo.selectedOption)).enqueue(new Callback<ResponseBody>() {

            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
                // Any HTTP response, error codes included, recreates the activity. Only transport
                // failures are limited to logging.
                IxdaTixSubscriptionManagementActivity2.this.recreate();
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable th) {
                Log.e("IxdaTixSubscriptionManagementActivity", "onFailure", th);
            }
        });
    }

    /**
     * False for a missing container, a missing list or an empty list.
     */
    public final boolean hasShipments() {
        Shipments shipments2 = this.shipments;
        return (shipments2 == null || shipments2.shipments == null || this.shipments.shipments.isEmpty()) ? false : true;
    }

    /**
     * Created lazily, one per activity. onDestroy releases it.
     */
    @Override
    public final CustomTabsLauncher getCustomTabsLauncher() {
        if (this.actionHelper == null) {
            this.actionHelper = new CustomTabsLauncher(this);
        }
        return this.actionHelper;
    }

    @Override
    public final void onDestroy() {
        CustomTabsLauncher customTabsHelper = this.actionHelper;
        if (customTabsHelper != null) {
            customTabsHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up/home item closes this screen and consumes the event.
        if (menuItem.getItemId() == 16908332) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /** The club or the user's subscription could not be loaded: the error is shown. */
    public final void onSubscriptionLoadError() {
        runOnUiThread(() -> CoreApplication.showToast(com.soltator.checkout.R.string.error));
    }

    public final void openMainTab() {
        Intent intent = new Intent();
        // The target is named by string, so renaming MainActivity will not break compilation here.
        intent.setClassName(this, "com.soltator.activities.MainActivity");
        intent.putExtra("show_tab", 4);
        startActivity(intent);
    }

    /**
     * Logs the show event, then opens the feedback sheet, whose result returns as 9008. The 10
     * slots hold 5 key/value pairs; as a show event, there is no "Action" pair.
     */
    public final void openOptionalFeedback() {
        String str;
        EventTracker instance = EventTracker.getInstance();
        EventName eventName = EventName.WINE_CLUB_MANAGEMENT_SHOW;
        Serializable[] serializableArr = new Serializable[10];
        serializableArr[0] = "Club ID";
        serializableArr[1] = this.ixdaTix.id;
        serializableArr[2] = "Subscription status";
        SubscriptionStatus subscriptionStatus = this.subscriptionInfo.status;
        String str2 = null;
        serializableArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
        serializableArr[4] = "Previous box status";
        IxdaTixBox ixdaTixBox = this.subscriptionInfo.boxPrevious;
        serializableArr[5] = (ixdaTixBox == null || ixdaTixBox.status == null) ? null : ixdaTixBox.status.getTrackingName();
        serializableArr[6] = "Next box status";
        IxdaTixBox ixdaTixBox2 = this.subscriptionInfo.boxNext;
        if (!(ixdaTixBox2 == null || ixdaTixBox2.status == null)) {
            str2 = ixdaTixBox2.status.getTrackingName();
        }
        serializableArr[7] = str2;
        serializableArr[8] = "Type";
        if (ReasonType.CANCEL.equals(this.reasonType)) {
            str = "Cancellation feedback";
        } else {
            str = "Skipping feedback";
        }
        serializableArr[9] = str;
        instance.trackEvent(eventName, serializableArr);
        startActivityForResult(new Intent(this, OptionalFeedbackActivityWithBottomSheetBehaviour.class), 9008);
    }

    /**
     * Logs the order history action, with 6 key/value pairs in 12 slots, then opens the order
     * list.
     */
    public final void openOrderHistory() {
        EventTracker instance = EventTracker.getInstance();
        EventName eventName = EventName.WINE_CLUB_MANAGEMENT_ACTION;
        Serializable[] serializableArr = new Serializable[12];
        serializableArr[0] = "Club ID";
        serializableArr[1] = this.ixdaTix.id;
        serializableArr[2] = "Subscription status";
        SubscriptionStatus subscriptionStatus = this.subscriptionInfo.status;
        String str = null;
        serializableArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
        serializableArr[4] = "Previous box status";
        IxdaTixBox ixdaTixBox = this.subscriptionInfo.boxPrevious;
        serializableArr[5] = (ixdaTixBox == null || ixdaTixBox.status == null) ? null : ixdaTixBox.status.getTrackingName();
        serializableArr[6] = "Next box status";
        IxdaTixBox ixdaTixBox2 = this.subscriptionInfo.boxNext;
        if (!(ixdaTixBox2 == null || ixdaTixBox2.status == null)) {
            str = ixdaTixBox2.status.getTrackingName();
        }
        serializableArr[7] = str;
        serializableArr[8] = "Type";
        serializableArr[9] = "Subscription management";
        serializableArr[10] = "Action";
        serializableArr[11] = "Order history";
        instance.trackEvent(eventName, serializableArr);
        startActivity(new Intent(this, OrderHistoryActivity.class));
    }
}
