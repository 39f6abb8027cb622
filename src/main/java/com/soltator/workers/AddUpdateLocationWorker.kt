/*
 * Sends a locally stored user vintage's place to the server as a WorkManager job. performWork
 * loads the record by its local id and retries while its label scan or place is not ready. It then
 * adds the wine with the place when the record has no server id, or updates only the location of
 * an existing record. After an add, the server copy is saved under the same local id, keeps the
 * local review and drinking window, and a change event is posted.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.CoreApplication
import com.soltator.databasemanager.othermodels.MatchStatus
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.AddWineBody
import com.soltator.requestbodies.LocationUserVintageBody
import com.soltator.requestbodies.Price
import com.soltator.restmanager.vivinomodels.UserVintageBackend
import events.LocalVintageChangedEvent
import events.UserVintageUpdatedEvent
import app.campaign2.UserVintageUtils
import app.work.WorkRequestBuilder
import org.greenrobot.eventbus.EventBus

class AddUpdateLocationWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
	override fun performWork(): Result {
		val uv = daoSession.userVintageDao.load(getLong("local_user_vintage_id"))
		// A missing record, or one without a place, cannot be sent, so the job fails instead of
		// retrying.
		if(uv?.place == null) return Result.failure()
		// Any of these four match states means the scan is still pending, so the job retries
		// later. With no scan, every comparison is false and the work goes on.
		if(uv?.labelScan.let {
				it?.match_status == MatchStatus.Analyzing || it?.match_status == MatchStatus.Offline ||
						it?.match_status == MatchStatus.Created || it?.match_status == MatchStatus.RetryFailedUpload
		} == true) {
			return Result.retry()
		}
		// A place without a server id is retried, so the request never carries an unsynced place.
		if(uv!!.place.id == null) return Result.retry()

		if(uv.id == null) {
			val response = restInterface.addWine(
					CoreApplication.getUserId(),
					uv.vintage_id.toLong(),
					AddWineBody(uv.place, uv.labelScan?.id,
							uv.local_price?.let { Price(it) },
							uv.personal_note)).execute()

			if (response.isSuccessful) {
				val uvB = response.body() as UserVintageBackend
				uvB.local_id = uv.local_id // To make sure id matches
				UserVintageUtils.save(uvB)
				uvB.local_review = uv.local_review
				uvB.drinkingWindow = uv.drinkingWindow
				uvB.update()
				uv.refresh()
				EventBus.getDefault().post(LocalVintageChangedEvent(uv.local_id.toLong()))
			}
		} else {
			val response = restInterface.locationUserVintage(uv.id.toLong(), LocationUserVintageBody(uv.place)).execute()
			if (!response.isSuccessful) return Result.retry()
			EventBus.getDefault().post(UserVintageUpdatedEvent())
		}

		return reportProgress()
	}

	companion object {
		@JvmStatic
		fun enqueue(context: Context, userVintage: UserVintage) {
			val worker = WorkRequestBuilder(AddUpdateLocationWorker::class.java)
					.addInput(userVintage)
					.build()
			// The request's first tag is the unique chain name. APPEND_OR_REPLACE queues this work behind
			// earlier work with that name, so the requests run in order.
			WorkManager.getInstance(context).beginUniqueWork(worker.tags.elementAt(0), ExistingWorkPolicy.APPEND_OR_REPLACE, worker).enqueue()
		}
	}
}
