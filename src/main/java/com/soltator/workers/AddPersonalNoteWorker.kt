/*
 * Syncs a user vintage's personal note to the server in the background. enqueueWork queues one
 * request per call behind earlier ones under a shared unique name, then immediately posts a change
 * event. When the job runs, it loads the local user vintage and skips it while its label scan is
 * still pending. Otherwise it either creates the wine on the server with the note, when there is
 * no backend id yet, or updates only the note on the existing backend record.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.campaign2.UserVintageUtils
import events.LocalVintageChangedEvent
import app.events.PersonalNoteChangedEvent
import app.net.interceptors.SessionManager
import app.work.WorkRequestBuilder
import com.soltator.databasemanager.othermodels.MatchStatus
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.AddWineBody
import com.soltator.requestbodies.PersonalNoteUserVintageBody
import com.soltator.requestbodies.Price
import com.soltator.restmanager.vivinomodels.UserVintageBackend
import org.greenrobot.eventbus.EventBus

class AddPersonalNoteWorker constructor(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {

    companion object {
        @JvmStatic
        fun enqueueWork(context: Context, userVintage: UserVintage) {
            val workRequest =
                WorkRequestBuilder(AddPersonalNoteWorker::class.java)
                    .apply { workName = "queue_".plus(1) }.apply {
                        addInput(userVintage)
                        System.currentTimeMillis()
                    }.build()

            // Enqueue the work
            WorkManager.getInstance(context)
                .beginUniqueWork(
                    workRequest.tags.elementAt(0),
                    androidx.work.ExistingWorkPolicy.APPEND,
                    workRequest
                ).enqueue()

            // Listeners hear about the change before the upload runs. They get
            // PersonalNoteChangedEvent when the vintage already has a backend id, otherwise
            // LocalVintageChangedEvent with its local id.
            if (userVintage.id != null) EventBus.getDefault().post(PersonalNoteChangedEvent()) else EventBus.getDefault()
                .post(LocalVintageChangedEvent(userVintage.local_id))
        }
    }

    override fun performWork(): Result {
        val localUserVintageId = getLong("local_user_vintage_id")
        // A user vintage no longer present locally ends the job as Success, so WorkManager does
        // not retry it.
        val wine = daoSession.userVintageDao.load(localUserVintageId)
            ?: return Result.Success()
        val personalNote = wine.personal_note
        // Skip while the label scan has not been matched yet
        wine.labelScan?.let {
            // Only these four statuses stop the job, again with Success. Matched or any other
            // status, or having no label scan, lets the upload proceed.
            it.match_status.let { status -> if (MatchStatus.Analyzing == status || MatchStatus.Offline == status || MatchStatus.Created == status || MatchStatus.RetryFailedUpload == status) return Result.Success() }
        }

        val personalNoteUserVintageResponseBody = PersonalNoteUserVintageBody(personalNote)


        // No backend id means the wine was never added, so addWine sends place, label scan id,
        // price and note in one request.
        if (wine.id == null) {
            var price: Price? = null
            if (wine.local_price != null) {
                // A price is sent only when a local price exists.
                price = Price(wine.local_price)
            }

            val addWineResponse = restInterface.addWine(
                SessionManager.getInstance().userId,
                wine.vintage_id,
                AddWineBody(
                    wine.place,
                    wine.labelScan?.id,
                    price,
                    wine.personal_note
                )
            ).execute()
            if (addWineResponse.isSuccessful) {
                // The saved backend record takes its local id, local review and drinking window
                // from the local row.
                val userVintageBackend = addWineResponse.body() as UserVintageBackend?
                userVintageBackend?.local_id = localUserVintageId
                userVintageBackend?.local_review = wine.local_review
                userVintageBackend?.drinkingWindow = wine.drinkingWindow
                UserVintageUtils.save(userVintageBackend)

                wine.refresh()
                EventBus.getDefault().post(LocalVintageChangedEvent(wine.local_id))
            }
        } else {
            val personalNoteUserVintageResponse = restInterface.personalNoteUserVintage(
                wine.id,
                personalNoteUserVintageResponseBody
            ).execute()
            personalNoteUserVintageResponse.isSuccessful

            // Posted whatever the outcome of the note request.
            postEvent(PersonalNoteChangedEvent())
        }

        // Also reached after a failed addWine; only a missing vintage or a pending scan returns
        // early.
        return reportProgress()
    }
}
