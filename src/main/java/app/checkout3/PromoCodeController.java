/*
 * Drives the promo code part of the order summary. It binds the cart summary, shows or hides the
 * add, apply and remove coupon controls, and applies a typed code by updating the cart on the
 * server. The constructor looks up its views in the passed layout and wires their listeners, so
 * that layout must contain every id it reads. The current cart lives in the cart field.
 * applyCoupon and the nested CartRefreshCallback replace it with the server's reply and pass it to
 * the update callback, which is told when each request ends.
 */
package app.checkout3;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.media.c_2;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import app.analytics.EventTracker;

import com.soltator.checkout.R;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.campaign2.CartHelper;
import app.campaign2.CartRepository;
import app.campaign2.PrefsHelper;
import app.campaign2.VoucherCodeManager;

import app.listeners2.ClickHandler;
import app.listeners2.DialogButtonClickListener;
import app.listeners2.EditorActionListener2;

import app.solbenor.ActionClickListener2;

import app.checkout.MultiClickListener;
import app.checkout.ReviewOrderActivity;

import errors.ErrorParser;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class PromoCodeController {
    public static final int FLAG_NONE = 0;
    public Context context;
    /**
     * Replaced by each successful cart update; its shipping fields are copied into the next coupon
     * request.
     */
    public CartBackend cart;
    public CartHelper.CartSummaryView summaryView;
    public CartHelper.CartUpdateCallback updateCallback;
    public ErrorDisplay errorDisplay;
    public ViewGroup enterPromoCodeFrame;
    public View promoFrame;
    public View addPromoCodeButton;
    public View applyPromoCodeButton;
    public EditText promoCodeInput;
    public View removeCouponButton;
    /**
     * Built once, not cancelable, with a single OK button; applyCoupon sets its message and shows
     * it when a code is refused.
     */
    public AlertDialog errorDialog;
    public VoucherCodeManager voucherCodeManager;

    /**
     * Declares no methods; applyCoupon casts the instance to ReviewOrderActivity to show error
     * messages, so the instance passed must be one.
     */
    public interface ErrorDisplay {
    }

    public PromoCodeController(Context context, CartHelper.CartUpdateCallback updateCallback, ErrorDisplay errorDisplay, CartBackend cartBackend, View view, NestedScrollView nestedScrollView, PrefsHelper setupPrefsHelper, SharedPreferences voucherStore) {
        this.context = context;
        this.cart = cartBackend;
        this.summaryView = new CartHelper.CartSummaryView(context, view);
        this.updateCallback = updateCallback;
        this.errorDisplay = errorDisplay;
        ((TextView) view.findViewById(R.id.order_summary_heading)).setText(R.string.your_order);
        this.promoFrame = view.findViewById(R.id.promo_frame);
        this.addPromoCodeButton = view.findViewById(R.id.add_promo_code);
        this.applyPromoCodeButton = view.findViewById(R.id.apply_promo_code);
        this.promoCodeInput = (EditText) view.findViewById(R.id.promo_code);
        this.enterPromoCodeFrame = (ViewGroup) view.findViewById(R.id.enter_promo_code_frame);
        this.removeCouponButton = view.findViewById(R.id.remove_coupon_code);
        // The add and apply buttons and the editor action each get a listener constructed with
        // this controller.
        this.addPromoCodeButton.setOnClickListener(new ActionClickListener2(2, this, nestedScrollView, context));
        this.promoCodeInput.setOnEditorActionListener(new EditorActionListener2(this, 1));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogButtonClickListener(3));
        this.errorDialog = builder.create();
        // The remove listener receives the callback and the cart given to the constructor, not
        // later replacements of the cart field.
        this.removeCouponButton.setOnClickListener(new ClickHandler(4, this, updateCallback, cartBackend));
        this.applyPromoCodeButton.setOnClickListener(new MultiClickListener(this, 4));
        CartHelper.CartSummaryView cartSummaryView = this.summaryView;
        // The flags are set before bindCart so that the first binding already sees them off.
        cartSummaryView.showSubtotal = false;
        cartSummaryView.shipsToNoticeEnabled = false;
        cartSummaryView.showUnavailableWarning = false;
        cartSummaryView.shippingMessageEnabled = false;
        cartSummaryView.clickableShipTo = false;
        cartSummaryView.bindCart(this.cart, false);
        // Wraps the prefs helper and the shared preferences store; applyCoupon clears its active
        // voucher when asked.
        this.voucherCodeManager = new VoucherCodeManager(setupPrefsHelper, voucherStore);
    }

    /**
     * An empty or null code returns at once, without starting progress or a request. Otherwise it
     * marks the update started and sends the code together with the cart's current shipping
     * country, state, ice pack, zip, carrier service and pickup location. It hides the keyboard
     * right after enqueueing, before any reply arrives. When clearVoucher is set, any completed
     * reply, success or error, clears the stored active voucher.
     */
    public final void applyCoupon(final String promoCode, final boolean clearVoucher) {
        if (!TextUtils.isEmpty(promoCode)) {
            this.updateCallback.onUpdateStarted();
            c_2.e().updateCart(this.cart.id, new PutCartBody(promoCode, this.cart.shipping_country, this.cart.shipping_state, this.cart.ice_pack, this.cart.shipping_zip, this.cart.carrier_service_system_id, this.cart.pickup_location_id), CartRepository.cartQueryParam(), null).enqueue(new Callback<CartBackend>() {
                @Override
                public final void onFailure(Call<CartBackend> call, Throwable th) {
                    PromoCodeController.this.updateCallback.onUpdateFinished();
                }

                @Override
                public final void onResponse(Call<CartBackend> call, Response<CartBackend> apiResponse) {
                    if (clearVoucher) {
                        PromoCodeController.this.voucherCodeManager.clearActiveVoucher();
                    }
                    // Progress ends before the reply is examined, so any dialog below appears
                    // after it.
                    PromoCodeController.this.updateCallback.onUpdateFinished();
                    if (apiResponse.isSuccessful()) {
                        PromoCodeController.this.cart = apiResponse.body();
                        // When a coupon_discount is present, an empty code means the server
                        // refused the code: the event is logged as Invalid with the server
                        // message, and that message is shown in the dialog. A non-empty code shows
                        // the remove button and logs Valid. The cart goes to the callback in
                        // either case.
                        if (PromoCodeController.this.cart.coupon_discount != null) {
                            if (TextUtils.isEmpty(PromoCodeController.this.cart.coupon_discount.code)) {
                                EventTracker tracker = EventTracker.getInstance();
                                Object[] eventArgs = new Object[6];
                                eventArgs[0] = "Result";
                                eventArgs[1] = "Invalid";
                                eventArgs[2] = "Message";
                                eventArgs[3] = PromoCodeController.this.cart.coupon_discount.message;
                                eventArgs[4] = "Promo Code";
                                eventArgs[5] = promoCode;
                                tracker.trackEvent(EventTracker.EventName.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, eventArgs);
                                String message = PromoCodeController.this.cart.coupon_discount.message;
                                PromoCodeController.this.errorDialog.setMessage(message);
                                PromoCodeController.this.errorDialog.show();
                            } else {
                                PromoCodeController.this.removeCouponButton.setVisibility(0);
                                EventTracker.getInstance().trackEvent(EventTracker.EventName.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Valid", "Message", PromoCodeController.this.cart.coupon_discount.message, "Promo Code", promoCode);
                            }
                        }
                        PromoCodeController.this.updateCallback.onCartUpdated(PromoCodeController.this.cart);
                    } else if (apiResponse.errorBody() != null) {
                        String message;
                        ErrorResponse errorResponse = ErrorParser.parseError(apiResponse);
                        if (errorResponse == null || errorResponse.getError() == null) {
                            message = PromoCodeController.this.context.getString(R.string.oops_error);
                        } else {
                            message = errorResponse.getError().getMessage();
                        }
                        ((ReviewOrderActivity) PromoCodeController.this.errorDisplay).showErrorDialog(message);
                        EventTracker errorTracker = EventTracker.getInstance();
                        Object[] errorEventArgs = new Object[6];
                        errorEventArgs[0] = "Result";
                        errorEventArgs[1] = "Invalid";
                        errorEventArgs[2] = "Message";
                        errorEventArgs[3] = message;
                        errorEventArgs[4] = "Promo Code";
                        errorEventArgs[5] = promoCode;
                        errorTracker.trackEvent(EventTracker.EventName.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, errorEventArgs);
                    }
                }
            });
            ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(this.promoCodeInput.getWindowToken(), 0);
        }
    }

    /**
     * Uses the application window token, then clears focus so the field stops holding the cursor.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) this.context.getSystemService("input_method")).hideSoftInputFromWindow(this.promoCodeInput.getApplicationWindowToken(), 0);
        this.promoCodeInput.clearFocus();
    }

    /**
     * A cart with no coupon, or one with an empty code, shows the add button and hides remove; a
     * coupon code such as SAVE10 does the reverse. The entry frame is hidden in both cases.
     */
    public final void updateCouponViews(CartBackend cartBackend) {
        if (cartBackend.coupon_discount == null || TextUtils.isEmpty(cartBackend.coupon_discount.code)) {
            this.removeCouponButton.setVisibility(8);
            this.addPromoCodeButton.setVisibility(0);
        } else {
            this.removeCouponButton.setVisibility(0);
            this.addPromoCodeButton.setVisibility(8);
        }
        this.enterPromoCodeFrame.setVisibility(8);
    }

    /**
     * Ends a cart update that took the coupon off: the progress state ends, and a cart the server
     * returned becomes the controller's cart, without the remove-coupon button, and goes to the
     * callback.
     */
    public static final class CartRefreshCallback implements Callback<CartBackend> {
        public final PromoCodeController controller;
        public final CartHelper.CartUpdateCallback callback;

        public CartRefreshCallback(PromoCodeController controller, CartHelper.CartUpdateCallback callback) {
            this.controller = controller;
            this.callback = callback;
        }

        /**
         * onUpdateFinished runs first for every reply, so an error status still ends progress
         * while leaving the cart unchanged.
         */
        @Override
        public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
            callback.onUpdateFinished();
            if (response.isSuccessful() && response.body() != null) {
                controller.cart = response.body();
                controller.removeCouponButton.setVisibility(android.view.View.GONE);
                callback.onCartUpdated(controller.cart);
            }
        }

        @Override
        public void onFailure(Call<CartBackend> call, Throwable t) {
            callback.onUpdateFinished();
        }
    }
}
