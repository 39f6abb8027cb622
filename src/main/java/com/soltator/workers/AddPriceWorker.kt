package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.othermodels.MatchStatus
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.AddPriceUserVintageBody
import com.soltator.requestbodies.AddWineBody
import com.soltator.requestbodies.Price
import events.LocalVintageChangedEvent
import events.VintagesChangedEvent
import app.campaign2.UserVintageUtils
import app.net.interceptors.SessionManager
import app.work.WorkRequestBuilder
import org.greenrobot.eventbus.EventBus

// A worker that adds a price to a user vintage
// ... and first adds the wine when the user vintage has no backend id yet
class AddPriceWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    /**
     * If the local row is missing, the worker returns Result.failure() before making any request.
     */
    override fun performWork(): Result {
        val localUserVintageId = getLong("local_user_vintage_id")
        // Find local object
        val localUserVintage = daoSession.userVintageDao.load(localUserVintageId)
            ?: return Result.failure()

        // The label scan must be matched before the wine can be added
        val labelScan = localUserVintage.labelScan
        // Any of these four states aborts the work with a throw before any request is sent.
        if (labelScan != null &&
            (MatchStatus.Analyzing == labelScan.match_status ||
                    MatchStatus.Offline == labelScan.match_status ||
                    MatchStatus.Created == labelScan.match_status ||
                    MatchStatus.RetryFailedUpload == labelScan.match_status)
        ) {
            throw Throwable("Photo matching is still pending...")
        }

        // Without a backend id, the price travels inside the add-wine request instead of a
        // separate price call.
        if (localUserVintage.id == null) {
            // Insert the wine
            val labelScanId = localUserVintage.labelScan?.id
            val response = restInterface.addWine(
                SessionManager.getInstance().userId,
                localUserVintage.vintage_id ?: 0,
                AddWineBody(
                    localUserVintage.place,
                    labelScanId,
                    Price(localUserVintage.local_price),
                    localUserVintage.personal_note
                )
            ).execute()
            if (response.isSuccessful) {
                // Save results to database
                val userVintageBackend = response.body()
                userVintageBackend?.local_id = localUserVintageId
                UserVintageUtils.save(userVintageBackend)

                // When the backend has no review, the link to the local review's local id is kept.
                if (userVintageBackend?.review_id == null && localUserVintage.local_review != null) {
                    userVintageBackend?.review_id = localUserVintage.local_review?.local_id
                }

                userVintageBackend?.setDrinkingWindow(localUserVintage.drinkingWindow)
                userVintageBackend?.update()

                // The row is reloaded first so the backend id is written onto the saved state, not
                // onto the stale copy in memory.
                localUserVintage.refresh()
                localUserVintage.id = userVintageBackend?.id
                localUserVintage.update()

                // Notify that the local user vintage changed
                EventBus.getDefault()
                    .post(LocalVintageChangedEvent(localUserVintage.local_id ?: 0))
            }
        }
        else
        {
            // User vintage already exists, only update the price
            val price = if (localUserVintage.local_price != null) Price(localUserVintage.local_price) else null
            // With no local price, the body carries a null price.
            val addPriceUserVintageBody = AddPriceUserVintageBody(price)
            // Send the price body for the user vintage id
            val priceResponse = restInterface.addPriceUserVintage(localUserVintage.id, addPriceUserVintageBody).execute()
            if (!priceResponse.isSuccessful) return Result.retry()

            // This event is posted once the price request succeeded.
            EventBus.getDefault().post(VintagesChangedEvent())
        }

        return super.reportProgress()
    }

    companion object {

        @JvmStatic

        fun enqueue(context: Context, localUserVintage: UserVintage) {

            val builder = WorkRequestBuilder(AddPriceWorker::class.java)
            // A fixed name puts every price add in one queue, and APPEND runs them one after
            // another.
            builder.workName = "queue_add_price"
            builder.addInput(localUserVintage)
            val addPriceRequest = builder.build()

            // The first tag of the request is the unique work name
            WorkManager.getInstance(context)
                .beginUniqueWork(addPriceRequest.tags.elementAt(0), ExistingWorkPolicy.APPEND, addPriceRequest)
                .enqueue()
        }
    }
}
