/*
 * PayPal payment method. prepareCheckout stores the order details, copies the prefilled addresses
 * into the order body and decides through the callback whether PayPal is usable; when billing and
 * shipping countries differ, it first fetches the billing country's address format. startPayment
 * adds return and cancel URLs that lead through the app redirect endpoint back into the app.
 * handleRedirect reacts to those links by queuing confirmation work or scheduling a cancellation.
 */
package checkout2;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PayPalPaymentOptions;
import com.soltator.jsonModels.PayPalRedirectUrls;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.PayPalCancellationWorker;
import com.soltator.workers.PayPalConfirmationWorker;

import androidx.work.Data;

import app.address.AddressValidation;
import app.checkout.OrderErrorListener;
import app.net.interceptors.SessionManager;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import androidx.work.ExistingWorkPolicy;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

public final class PayPalPaymentMethod extends PaymentMethod2 {

    // redirect endpoint that the Base64-encoded app link is appended to
    public static final String APP_REDIRECT_URL;

    static {
        CoreApplication app=CoreApplication.instance;
        APP_REDIRECT_URL= "https://shop.example/app_redirect?url=";
    }

    public PayPalPaymentMethod() {
        super(R.string.paypal, R.drawable.paypal);
    }

    @Override
    public final void startPayment(OrderErrorListener listener, Context context) {
        orderBody.payment.paypal=new PayPalPaymentOptions();
        orderBody.payment.paypal.redirect_urls=new PayPalRedirectUrls();
        String successUrl=String.format(Locale.US,"shoppayment2://shop.example/paypal-redirect-%s?cart_id=%d","success",cart.id);
        String cancelUrl=String.format(Locale.US,"shoppayment2://shop.example/paypal-redirect-%s?cart_id=%d","cancel",cart.id);
        PayPalRedirectUrls redirect_urls=orderBody.payment.paypal.redirect_urls;
        String encodedSuccessUrl=null;
        try {
            // URL_SAFE uses - and _ in place of + and /, and NO_WRAP adds no line breaks, so the
            // encoded link can be appended directly as the url query value.
            encodedSuccessUrl=Base64.encodeToString(successUrl.getBytes(StandardCharsets.UTF_8),Base64.URL_SAFE|Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        redirect_urls.return_url=APP_REDIRECT_URL+encodedSuccessUrl;
        String encodedCancelUrl=null;
        try {
            encodedCancelUrl=Base64.encodeToString(cancelUrl.getBytes(StandardCharsets.UTF_8),Base64.URL_SAFE|Base64.NO_WRAP);
        } catch (Exception ignored) {
        }
        redirect_urls.cancel_url=APP_REDIRECT_URL+encodedCancelUrl;
        // No payment UI is started here; the order body, now with both redirect URLs, goes
        // straight to the listener.
        listener.onOrderReady(orderBody);
    }

    @Override
    public final void prepareCheckout(BigDecimal total, Coupon coupon, String payConfirmUrl, Long cartId, final AddressFormat format, final PrepareCallback callback) {
        storeOrderDetails(total,coupon,payConfirmUrl,cartId);
        // Without an address format or its prefill, PayPal is reported as disabled and no request
        // is made.
        Prefill prefill=format!=null?format.prefill:null;
        if (prefill==null) {
            callback.onPrepared(this,false);
        } else {
            // These assignments replace the empty maps made by the base constructor, and they
            // become null when the prefill lacks that section.
            orderBody.payment.fullAddress=prefill.getBilling()!=null?prefill.getBilling().address:null;
            orderBody.shipping.fullAddress=prefill.getShipping()!=null?prefill.getShipping().address:null;
            final String billingCountry = prefill.getBilling() != null && prefill.getBilling().address != null && prefill.getBilling().address.containsKey("country") ? prefill.getBilling().address.get("country") : null;
            final String shippingCountry = prefill.getShipping() != null && prefill.getShipping().address != null && prefill.getShipping().address.containsKey("country") ? prefill.getShipping().address.get("country") : null;


            // With billing "US" and shipping "US", the prefill is validated locally. With billing
            // "US" and shipping "CA", or with any missing country, the format for the billing
            // country is fetched and its fields are validated.
            if (billingCountry != null && billingCountry.equals(shippingCountry)) {
                callback.onPrepared(this, AddressValidation.validatePrefill(format));
            } else {
                SessionManager sessionManager = SessionManager.getInstance();

                Call<AddressFormat> call = sessionManager.getRestService().getAddressFormat(billingCountry);
                call.enqueue(new Callback<AddressFormat>() {

                    @Override
                    public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
                        AddressFormat addressFormat = response.body();
                        if (addressFormat != null) {
                            // If the response has no body, format keeps its own fields and
                            // validation still runs on them.
                            format.fields = addressFormat.fields;
                        }
                        callback.onPrepared(PayPalPaymentMethod.this, AddressValidation.validateFields(format));
                    }
                    @Override
                    public void onFailure(Call<AddressFormat> call, Throwable throwable) {
                        // A network failure reports PayPal as disabled.
                        callback.onPrepared(PayPalPaymentMethod.this, false);
                    }
                });
            }
        }
    }


    @Override
    public final void handleRedirect(Uri uri, PurchaseOrderFull purchaseOrder) {
        if(uri.toString().contains("paypal-redirect-success")){
            // go to Paypal confirmation flow

            final String externalId = purchaseOrder.id;
            HashMap<String, Object> inputData = new HashMap<>();
            inputData.put("purchase_order_id", externalId);
            Data datab = new Data(inputData);
            datab.toByteArray();
            // The work name includes the purchase order id, so REPLACE only supersedes pending
            // confirmation work for the same order.
            ConnectedWorker.enqueueWork("PayPalConfirmationWorker" + externalId, datab, PayPalConfirmationWorker.class, ExistingWorkPolicy.REPLACE);

        }
        if (uri.toString().contains("paypal-redirect-cancel")) {
            // Call cancel on API if cart matches
            String cartIdStr = uri.getQueryParameter("cart_id");
            try {
                // A missing or non-numeric cart_id makes parsing throw, and the catch below
                // swallows it, so nothing is scheduled. Cancellation also happens only when the id
                // matches the current cart.
                int cartId = Integer.parseInt(cartIdStr);
                if (cart.id == cartId) {
                    // The order's Cancelled token is passed along with its id.
                    PayPalCancellationWorker.schedule(purchaseOrder.id,purchaseOrder.tokens.Cancelled);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
