/*
 * Sends a changed vintage choice for a local user vintage to the server. A missing record or
 * vintage_id fails the job. A record without a server id, or a rejected request, is retried, so
 * the change waits until the record exists remotely.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.requestbodies.ChangeVintageUserVintageBody
import app.database.DatabaseHelper
import events.UserVintageUpdatedEvent

class ChangeVintageForUserVintageWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
	override fun performWork(): Result {
		val id = getLong("local_user_vintage_id")
		val uv = DatabaseHelper.getUserVintageDao().load(id)
		if(uv != null && uv.vintage_id != null) {
			val body = ChangeVintageUserVintageBody(uv.vintage_id.toLong())
			if(uv.id == null) return Result.retry()
			val response = restInterface.changeVintageUserVintage(uv.id.toLong(), body).execute()
			if(!response.isSuccessful) return Result.retry()
			// The event is posted only once the server has accepted the change.
			postEvent(UserVintageUpdatedEvent())
			return reportProgress()
		}
		return Result.failure()
	}
}
