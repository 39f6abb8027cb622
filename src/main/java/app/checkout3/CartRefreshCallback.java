/*
 * Retrofit calls one of the two methods when the reload request completes. On success the body
 * goes first to the cart update callback and then to the controller's coupon buttons. Every path
 * calls onUpdateFinished exactly once, and always as its last step. The controller's own cart
 * field is not replaced here.
 */
package app.checkout3;

import android.util.Log;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.campaign2.CartHelper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Handles a cart reload. A successful reply refreshes the cart and the coupon buttons. A failure only logs
 * and ends progress.
 */
public final class CartRefreshCallback implements Callback<CartBackend> {
    public final PromoCodeController controller;
    public final CartHelper.CartUpdateCallback updateCallback;

    public CartRefreshCallback(PromoCodeController promoCodeController, CartHelper.CartUpdateCallback cartUpdateCallback) {
        this.controller = promoCodeController;
        this.updateCallback = cartUpdateCallback;
    }

    @Override
    public final void onFailure(Call<CartBackend> call, Throwable th) {
        int i = PromoCodeController.FLAG_NONE;
        Log.e("r", "onFailure");
        this.updateCallback.onUpdateFinished();
    }

    @Override
    public final void onResponse(Call<CartBackend> call, Response<CartBackend> apiResponse) {
        int i = PromoCodeController.FLAG_NONE;
        // An unsuccessful status and a successful reply with no body are both handled like a
        // failure.
        if (!apiResponse.isSuccessful() || apiResponse.body() == null) {
            Log.e("r", "onFailure");
            this.updateCallback.onUpdateFinished();
            return;
        }
        this.updateCallback.onCartUpdated(apiResponse.body());
        this.controller.updateCouponViews(apiResponse.body());
        this.updateCallback.onUpdateFinished();
    }
}
