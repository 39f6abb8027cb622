/*
 * Sends the input email to the deals subscription endpoint; a missing email fails, an IOException
 * retries, and any response that arrives, whatever its status, ends in reportProgress().
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import java.io.IOException

class SubscribeDealsWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun performWork(): ListenableWorker.Result {
        val email = getString("email") ?: return ListenableWorker.Result.failure()
        try {
            restInterface.dealsEmailSubscription(email).execute()
        } catch (e: IOException) {
            return ListenableWorker.Result.retry()
        }

        return reportProgress()
    }
}
