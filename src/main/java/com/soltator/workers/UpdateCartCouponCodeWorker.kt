/*
 * Applies a voucher code to the user's cart in the background. The enqueuer serializes the
 * VoucherCode to JSON under "voucher_code" and appends the request to a unique chain, with every
 * request sharing the workName "queue_cart_coupon_code", so queued codes run one at a time in
 * order. The worker decodes the code, fetches and caches all carts, picks the single cart shipping
 * to the voucher's country, and sends the code to updateCart. If the returned cart shows a
 * non-empty coupon code, it clears the stored voucher, resets a preference flag and logs an
 * auto-applied event; the updated cart is then cached. Bad JSON, IOExceptions, unsuccessful
 * responses and no single match all end quietly in reportProgress().
 */
package com.soltator.workers

import android.content.Context
import android.text.TextUtils
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.soltator.CoreApplication
import com.soltator.models.VoucherCode
import com.soltator.requestbodies.PutCartBody
import com.soltator.restmanager.vivinomodels.CartBackend
import di.AppComponent
import dagger.hilt.android.EntryPointAccessors
import java.io.IOException
import retrofit2.Response
import entrypoints.PreferencesComponent
import app.analytics.EventTracker
import app.campaign2.CartRepository
import app.campaign2.VoucherCodeManager
import app.work.WorkRequestBuilder

class UpdateCartCouponCodeWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    override fun performWork(): ListenableWorker.Result {

        val voucherCodeJson = inputData.getString("voucher_code")
        var voucherCode: VoucherCode? = null

        try {
            // A null or malformed JSON string leaves voucherCode null, which skips the whole let
            // block below.
            voucherCode = Gson().fromJson(voucherCodeJson, VoucherCode::class.java)
        } catch (e: Exception) {

        }

        voucherCode?.let { code ->
            var response: Response<ArrayList<CartBackend?>?>? = null
            try {
                response = restInterface.carts.execute()
            } catch (e: IOException) {
            }
            response?.let {
                if (it.isSuccessful) {
                    it.body()?.let { carts ->
                        CartRepository.cacheCarts(carts)
                        // Only apply the voucher when exactly one cart ships to the voucher's country
                        val localCartBackend = carts.filter {cart ->
                            !TextUtils.isEmpty(cart?.shipping_country) &&
                                    cart?.shipping_country.equals(code.userCountryCode, ignoreCase = true)
                        }
                        // Carts with an empty shipping country never match, and the country match
                        // ignores case. Example: carts shipping to "se", "SE" and "de" with
                        // voucher country "SE" give two matches, so the result is null and no cart
                        // is changed.
                        if (localCartBackend.size == 1) {
                            localCartBackend.first()
                        } else {
                            null
                        }?.let { cart ->
                            val putCartBody = PutCartBody(code.voucherCode,
                                    cart.shipping_country,
                                    cart.shipping_state,
                                    cart.ice_pack,
                                    cart.shipping_zip,
                                    cart.carrier_service_system_id,
                                    cart.pickup_location_id)
                            var updateResponse: Response<CartBackend?>? = null
                            try {
                                // The body copies the cart's current shipping, ice pack, carrier
                                // and pickup fields, so the update changes only the voucher code.
                                updateResponse = restInterface.updateCart(cart.id, putCartBody, null, null).execute()
                            } catch (e: IOException) {

                            }
                            updateResponse?.takeIf {
                                it.isSuccessful
                            }?.body()?.let { cart ->
                                cart.coupon_discount?.takeIf {
                                    // The backend's acceptance is judged by the returned
                                    // coupon_discount carrying a non-empty code; without it no
                                    // preference is touched and no event is logged.
                                    !TextUtils.isEmpty(it.code)
                                }?.let {
                                    EntryPointAccessors.fromApplication(applicationContext, AppComponent::class.java).analysis.apply {
                                        val prefs = EntryPointAccessors.fromApplication(applicationContext, PreferencesComponent::class.java).preferences
                                        // Anything stored under active_voucher_code is removed
                                        // only after the backend has confirmed the coupon.
                                        prefs.edit().remove("active_voucher_code").apply()
                                        prefs.edit().putBoolean("IGNORE_COUPON_SPLIT_VARIANT", false).apply()
                                        VoucherCodeManager(this, prefs).logVoucherEvent(EventTracker.EventName.CAMPAIGN_VOUCHER_CODE_COUPON_AUTO_APPLIED_ACTION, code, null, null)
                                    }
                                }
                                // The updated cart is cached whether or not a coupon appeared,
                                // replacing the copy cached from the carts list.
                                CartRepository.cacheCart(cart)
                            }
                        }
                    }
                }
            }
        }

        return reportProgress()
    }

    class CartCouponCodeEnqueuer {
        companion object {
            @JvmStatic
            fun enqueue(coreApplication: CoreApplication, code: VoucherCode) {
                val workRequest = WorkRequestBuilder(UpdateCartCouponCodeWorker::class.java)
                        .addStringInput(Gson().toJson(code), "voucher_code")
                        .apply { workName = "queue_cart_coupon_code" }
                        .build()
                System.currentTimeMillis()

                WorkManager.getInstance(coreApplication)
                        .enqueueUniqueWork(workRequest.tags.elementAt(0),
                                ExistingWorkPolicy.APPEND,
                                workRequest).result
            }
        }
    }
}
