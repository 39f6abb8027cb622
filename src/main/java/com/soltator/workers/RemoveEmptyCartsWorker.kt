/*
 * Deletes a cart on the server by the cart_id input. A missing or non-positive id succeeds without
 * any request.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.net.interceptors.SessionManager

class RemoveEmptyCartsWorker(context: Context, workerParameters: WorkerParameters) :
    ConnectedWorker(context, workerParameters) {

    override fun performWork(): Result {
        val cartId = inputData.getLong("cart_id", 0L)
        if (cartId > 0) {
            val result = runCatching {
                // The return inside runCatching leaves performWork directly with retry on a
                // non-successful response. Thrown exceptions are caught by runCatching and also
                // retried below.
                if (!SessionManager.getInstance().restService.deleteCart(cartId).execute().isSuccessful) {
                    return Result.retry()
                }
            }
            if (result.exceptionOrNull() != null) {
                return Result.retry()
            }
        }
        return Result.success()
    }
}
