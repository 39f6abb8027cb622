/*
 * Deletes a user vintage on the server using the server id of its local record. A missing record,
 * or one whose server id is null or 0, fails the job, since there is nothing remote to delete.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters

class DeleteUserVintageWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
	override fun performWork(): Result {
		val userVintage = daoSession.userVintageDao.load(getLong("local_user_vintage_id"))

		if(userVintage==null) {
			return Result.failure()
		} else if(userVintage.id == null || userVintage.id == 0L) {
			return Result.failure()
		} else {
			restInterface.deleteUserVintage(userVintage.id.toLong()).execute() // TODO: Handle error
		}
		return reportProgress()
	}
}
