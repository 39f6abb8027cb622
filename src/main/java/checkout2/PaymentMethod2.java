/*
 * Base for checkout payment methods. Each instance holds its title and icon resources, the order
 * totals and one PurchaseOrderBody that later steps fill in. checkout derives the arguments from a
 * cart and delegates to the subclass's prepareCheckout, which reports through PrepareCallback
 * whether the method is usable. startPayment, handleRedirect and handleIntent are hooks for
 * subclasses. loadCart refetches the assigned cart and queues a job that checks its purchase order
 * status.
 */
package checkout2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.LayoutUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import dagger.hilt.EntryPoints;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Status;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.CartContext;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.api2.AppComponent2;
import org.greenrobot.eventbus.EventBus;
import app.checkout.OrderErrorListener;
import events.CheckoutErrorEvent;
import app.jobs.PurchaseOrderStatusJob;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

public abstract class PaymentMethod2 implements Serializable {

    public static final String TAG=PaymentMethod2.class.getSimpleName();

    public final int titleRes;
    public final int iconRes;

    public boolean enabled;
    public BigDecimal total;
    public Coupon coupon;
    public String payConfirmUrl;
    /**
     * This is set by storeOrderDetails. getCartId ignores it and reads the cart field instead.
     */
    public Long cartId;
    public PurchaseOrderBody orderBody = new PurchaseOrderBody();
    public CartBackend cart;

    public PaymentMethod2(int titleRes, int iconRes) {
        // Both addresses start as empty maps rather than null until a subclass replaces them.
        orderBody.shipping.fullAddress = new HashMap<>();
        orderBody.payment.fullAddress = new HashMap<>();

        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public interface PrepareCallback {
        /**
         * enabled is true when the method can be offered for this checkout.
         */
        void onPrepared(PaymentMethod2 paymentMethod, boolean enabled);
    }

    public interface OrderListener {
        void onOrderReady(PurchaseOrderBody orderBody);

        void onError();
    }

    public interface StateListener extends PrepareCallback {
    }

    /**
     * The four default callbacks do nothing, so implementers override only the outcomes they
     * handle.
     */
    public interface ProgressListener {
        void onError();

        void onOrderReady(PurchaseOrderBody orderBody);

        default void onOrderCancelled() {
        }

        default void onOrderFailed() {
        }

        default void onPaymentFailed() {
        }

        default void onPaymentCancelled() {
        }
    }

    public static String buildBillingUri(long cartId) {
        return "shoppayment2://shop.example/billing?cart_id="+cartId;
    }

    public final void checkout(@Nullable CartBackend cart,@Nullable AddressFormat billingAddress, PrepareCallback callback) {
        if (cart!=null) {
            prepareCheckout(cart.total_amount,cart.coupon_discount,buildBillingUri(cart.id),cart.id,billingAddress,callback);
        } else {
            // A null cart still runs preparation, with a zero total and no coupon, URL or cart id;
            // the address format is still passed.
            prepareCheckout(BigDecimal.valueOf(0),null,null,null,billingAddress,callback);
        }
    }

    public abstract void prepareCheckout(@Nullable BigDecimal total, @Nullable Coupon coupon, @Nullable String payConfirmUrl, @Nullable Long cartId, @Nullable AddressFormat format,final PrepareCallback prepareCallback);

    public Long getCartId() {
        // This returns null until the public cart field is assigned; checkout does not assign it.
        if (cart != null) {
            return cart.id;
        } else {
            return null;
        }
    }

    public final void storeOrderDetails(BigDecimal total, Coupon coupon, String payConfirmUrl, Long cartId) {
        this.total=total;
        this.coupon=coupon;
        this.payConfirmUrl=payConfirmUrl;
        this.cartId=cartId;

        // The confirm URL and total are copied into the request body, so the order is sent with
        // the same values.
        orderBody.pay_confirm_url=payConfirmUrl;
        orderBody.seen_total=total;
    }

    public void startPayment(OrderErrorListener listener, final Context context) {
        // By default the payment is refused; methods that can pay override this.
        listener.onError();
    }

    public void handleRedirect(Uri uri, PurchaseOrderFull purchaseOrderFull){

    }

    public void handleIntent(Intent intent){ }

    public final void loadCart(){
        // Without an assigned cart, nothing is fetched and no error is posted.
        if(getCartId() != null) {
            Call<CartBackend> call = LayoutUtils.getRestInterface().getCart(getCartId(), CartContext.CHECKOUT);

            call.enqueue(new Callback<CartBackend>() {
                @Override
                public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                    // An unsuccessful HTTP response posts nothing. A successful but empty body
                    // posts an error with a null status, and a transport failure posts
                    // Status.Unknown.
                    if(response.isSuccessful()){
                        CartBackend cart = response.body();
                        if (cart != null) {
                            AppComponent2 appComponent=EntryPoints.get(CoreApplication.instance, AppComponent2.class);
                            // The status job is keyed by the purchase order id of the freshly
                            // fetched cart, converted to a string.
                            appComponent.jobManager().addJobInBackground(new PurchaseOrderStatusJob(String.valueOf(cart.purchase_order_id)));
                        } else {
                            Log.w(TAG, "No valid response from getCart!");
                            EventBus.getDefault().post(new CheckoutErrorEvent(null, null));
                        }
                    }
                }
                @Override
                public void onFailure(Call<CartBackend> call, Throwable throwable) {
                    EventBus.getDefault().post(new CheckoutErrorEvent(Status.Unknown, null));
                }
            });
        }
    }
}
