/*
 * Clears the stored location of a user vintage on the server by sending a body with a null
 * location. A missing local row fails the work. A row without a server id skips the request and
 * the event.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.requestbodies.LocationUserVintageBody
import app.database.DatabaseHelper
import events.UserVintagesChangedEvent
import org.greenrobot.eventbus.EventBus

class RemoveLocationWorker : ConnectedWorker {

    constructor(context: Context, workerParams: WorkerParameters) : super(context, workerParams)

    override fun performWork(): Result {
        val localUserVintageId = getLong("local_user_vintage_id")


        val dao = DatabaseHelper.getUserVintageDao2()
        val userVintage = dao.load(localUserVintageId) ?: return Result.failure()

        // Send this off to the web
        if (userVintage.id != null) {
            val locationUserVintageBody = LocationUserVintageBody(null)
            // The response status is not checked, and the change event is posted after any call
            // that returns.
            restInterface.locationUserVintage(userVintage.id.toLong(), locationUserVintageBody).execute()
            EventBus.getDefault().post(UserVintagesChangedEvent())
        }

        return reportProgress()
    }

}
