/*
 * Applies a new shipping state or zip to the user's carts on a background thread and reports the
 * outcome on the UI thread. It fetches all carts and saves them locally, then fetches the address
 * format for countryCode once for each cart. A cart is updated only when that format requires a
 * state or a zip and the cart ships to countryCode. Per-cart success flags, an error reason and an
 * error message are collected and passed, with an overall success flag, to CartShippingResult.
 * That result runs on the activity's UI thread only while the activity is not null and not
 * finishing.
 */
package app.campaign2;
import retrofit2.Response;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.net.interceptors.SessionManager;
import errors.ErrorParser;
import network.NetworkUtils;

public final class UpdateCartShippingTask implements Runnable {
    public final String countryCode;
    /**
     * "state" or "zip" selects which cart field takes fieldValue; any other value leaves both
     * fields as they are on the cart.
     */
    public final String fieldType;
    public final String fieldValue;
    public final CartRepository.ResultListener callback;
    public final Activity activity;

    public UpdateCartShippingTask(FragmentActivity fragmentActivity, CartRepository.ResultListener resultListener, String countryCode, String fieldType, String fieldValue) {
        this.countryCode = countryCode;
        this.fieldType = fieldType;
        this.fieldValue = fieldValue;
        this.activity = fragmentActivity;
        this.callback = resultListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All requests use a blocking execute, so the task has to run off the main thread.
        String countryCode = this.countryCode;
        String fieldType = this.fieldType;
        String fieldValue = this.fieldValue;
        Activity activity = this.activity;
        CartRepository.ResultListener resultListener = this.callback;
        // Maps each cart id to whether its update went through. Carts that were skipped get no
        // entry.
        HashMap hashMap = new HashMap<>();
        // success, errorReason and errorMessage are assigned on every branch below before the
        // result is posted.
        boolean success;
        String errorReason;
        String errorMessage;
        if (NetworkUtils.isOnline()) {
            Response cartsResponse = null;
            try {
                SessionManager instance = SessionManager.getInstance();
                instance.getClass();
                // An IOException here leaves cartsResponse null, which is then reported as
                // "responseGetCarts is null".
                cartsResponse = SessionManager.getRestService().getCarts().execute();
            } catch (IOException e) {
            }
            if (cartsResponse != null) {
                if (cartsResponse.isSuccessful()) {
                    ArrayList carts = (ArrayList) cartsResponse.body();
                    CartRepository.saveCarts(carts);
                    // Reason and message start as null and keep only the latest failure, so when
                    // several carts fail the reported text is the last one's.
                    errorReason = null;
                    errorMessage = null;
                    boolean updateFailed = false;
                    boolean fetchFailed = false;
                    if (carts != null) {
                        // The address format request is repeated for each cart, with the same
                        // countryCode each time.
                        for (int i = 0; i < carts.size(); i++) {
                            CartBackend cartBackend = (CartBackend) carts.get(i);
                            Response formatResponse = null;
                            try {
                                SessionManager instance2 = SessionManager.getInstance();
                                instance2.getClass();
                                formatResponse = SessionManager.getRestService().getAddressFormat(countryCode).execute();
                            } catch (IOException e) {
                                // A format request that throws marks the fetch as failed and
                                // leaves this cart without a map entry; the loop moves on to the
                                // next cart.
                                errorMessage = e.getMessage();
                                errorReason = "fetch ship to failed";
                                fetchFailed = true;
                            }
                            if (formatResponse != null) {
                                if (formatResponse.isSuccessful()) {
                                    AddressFormat addressFormat = (AddressFormat) formatResponse.body();
                                    ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
                                    // Example: with fieldType "zip" and a format that requires
                                    // only a state, a cart shipping to countryCode is still
                                    // updated, but only its zip changes. A cart shipping elsewhere
                                    // is skipped and gets no map entry.
                                    if ((ImpressionTracker.isStateRequired(shipTo) || ImpressionTracker.isZipRequired(shipTo)) && cartBackend.shipping_country.equals(countryCode)) {
                                        // The body keeps the cart's coupon code, country, ice pack
                                        // setting and the field not named by fieldType, and
                                        // replaces only the state or the zip; the last two
                                        // arguments are null.
                                        PutCartBody putCartBody = new PutCartBody(cartBackend.coupon_discount != null ? cartBackend.coupon_discount.code : null, cartBackend.shipping_country, "state".equals(fieldType) ? fieldValue : cartBackend.shipping_state, cartBackend.ice_pack, "zip".equals(fieldType) ? fieldValue : cartBackend.shipping_zip, null, null);
                                        Response updateResponse = null;
                                        try {
                                            SessionManager instance3 = SessionManager.getInstance();
                                            instance3.getClass();
                                            updateResponse = SessionManager.getRestService().updateCart(cartBackend.id, putCartBody, null, null).execute();
                                        } catch (IOException e) {
                                            hashMap.put(cartBackend.id, Boolean.FALSE);
                                            errorMessage = e.getMessage();
                                            errorReason = "update cart failed";
                                            updateFailed = true;
                                        }
                                        // A request that threw leaves this null; it was already
                                        // recorded as a failure above.
                                        if (updateResponse != null) {
                                            if (updateResponse.isSuccessful()) {
                                                hashMap.put(cartBackend.id, Boolean.TRUE);
                                                // The updated cart returned by the server is saved
                                                // locally, replacing the copy stored from the list
                                                // above.
                                                CartRepository.saveCart((CartBackend) updateResponse.body());
                                            } else {
                                                hashMap.put(cartBackend.id, Boolean.FALSE);
                                                ErrorResponse errorResponse;
                                                if (updateResponse.errorBody() != null) {
                                                    // A parsed error message is preferred; otherwise the
                                                    // raw HTTP status message is used.
                                                    errorResponse = ErrorParser.parseError(updateResponse);
                                                } else {
                                                    errorResponse = null;
                                                }
                                                if (errorResponse != null && errorResponse.getError() != null) {
                                                    errorMessage = errorResponse.getError().getMessage();
                                                } else {
                                                    errorMessage = updateResponse.raw().message();
                                                }
                                                errorReason = "update cart failed";
                                                updateFailed = true;
                                            }
                                        }
                                    }
                                } else {
                                    // Error details of an unsuccessful format response are
                                    // recorded only while the activity is alive, but fetchFailed
                                    // is set either way, so the result still reports failure.
                                    if (activity != null && !activity.isFinishing()) {
                                        ErrorResponse errorResponse;
                                        if (formatResponse.errorBody() != null) {
                                            errorResponse = ErrorParser.parseError(formatResponse);
                                        } else {
                                            errorResponse = null;
                                        }
                                        if (errorResponse != null && errorResponse.getError() != null) {
                                            errorMessage = errorResponse.getError().getMessage();
                                        } else {
                                            errorMessage = formatResponse.raw().message();
                                        }
                                        errorReason = "fetch ship to failed";
                                    }
                                    fetchFailed = true;
                                }
                            }
                        }
                    }
                    // Overall success needs every attempted update and every format fetch to have
                    // gone through; with no carts, or none that qualified, it is true.
                    success = !updateFailed && !fetchFailed;
                } else {
                    errorMessage = cartsResponse.raw().message();
                    errorReason = "responseGetCarts was NOT successful";
                    success = false;
                }
            } else {
                errorReason = "responseGetCarts is null";
                errorMessage = "responseGetCarts is null";
                success = false;
            }
        } else {
            // When offline, the localized no-connection text serves as both reason and message.
            errorReason = activity.getString(R.string.no_internet_connection);
            errorMessage = errorReason;
            success = false;
        }
        // If the activity is null or finishing, nothing is reported back to the listener.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new CartShippingResult(success, resultListener, hashMap, errorReason, errorMessage, 1));
        }
    }
}
