/*
 * Clears a user vintage's personal note on the server. enqueueRemovePersonalNote posts
 * UserVintagesChangedEvent before queuing, so listeners refresh before the server is told. It
 * builds the request with the work name "queue_1" and appends it behind earlier work under the
 * same unique name. performWork fails when the local row is missing. It sends a null note only for
 * rows with a real server id, and it retries on IOException.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.PersonalNoteUserVintageBody
import events.UserVintagesChangedEvent
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import app.work.WorkRequestBuilder

class RemovePersonalNoteWorker : ConnectedWorker {

    companion object{

        @JvmStatic
        fun enqueueRemovePersonalNote(context: Context, localUserVintage: UserVintage){
            EventBus.getDefault().post(UserVintagesChangedEvent())
            val builder = WorkRequestBuilder(RemovePersonalNoteWorker::class.java)
            builder.workName = "queue_1"
            builder.addInput(localUserVintage)
            // APPEND keeps removals and other work under this name in order instead of dropping
            // earlier ones.
            val worker: OneTimeWorkRequest = builder.build()
            // The builder's tag of the request is used as the unique work name
            WorkManager.getInstance(context)
                .beginUniqueWork(worker.tags.last(), ExistingWorkPolicy.APPEND, worker)
                .enqueue()
        }
    }


    constructor(context: Context, workerParams: WorkerParameters) : super(context, workerParams)

    override fun performWork(): Result {
        val localUserVintageId = getLong("local_user_vintage_id")


        val dao = daoSession.userVintageDao
        val userVintage = dao.load(localUserVintageId) ?: return Result.failure()
        val userVintageId = userVintage.id

        // Send ID off to the web
        if (userVintageId != null && userVintageId != -1L) {
            val personalNoteUserVintageBody = PersonalNoteUserVintageBody(null)
            try {
                // The isSuccessful result is discarded, so a rejected request still ends in
                // reportProgress rather than a retry.
                restInterface.personalNoteUserVintage(userVintage.id.toLong(), personalNoteUserVintageBody).execute().isSuccessful
            } catch (e: IOException) {
                return Result.retry()
            }
        }

        return reportProgress()
    }

}
