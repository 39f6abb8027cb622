/*
 * Syncs a user vintage's drinking window with the server as queued work. For a record with no
 * server id, performWork first adds the wine, then sets the window on the new server record and
 * saves the reply under the same local id. For an existing record, it only sets the window and
 * copies back the years the server returns. The companion decides from a backend record whether a
 * sync job is needed, and both enqueue paths append to the same unique chain.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.othermodels.MatchStatus
import com.soltator.databasemanager.vivinomodels.DrinkingWindow
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.requestbodies.AddWineBody
import com.soltator.requestbodies.EditDrinkingWindowBody
import com.soltator.requestbodies.Price
import com.soltator.restmanager.vivinomodels.UserVintageBackend
import app.database.DatabaseHelper
import events.LocalVintageChangedEvent
import events.UserVintageUpdatedEvent
import app.net.interceptors.SessionManager
import app.campaign2.UserVintageUtils
import app.work.WorkRequestBuilder
import org.greenrobot.eventbus.EventBus

class EditDrinkingWindowWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
	override fun performWork(): Result {
		val vintage = daoSession.userVintageDao.load(getLong("local_user_vintage_id")) ?: return Result.failure()

		// The years are read once here and sent by whichever branch runs, so the record must
		// already have a drinking window.
		val startYear = vintage.drinkingWindow.start_year
		val endYear = vintage.drinkingWindow.end_year

		// Check label scan status
		val scan = vintage.labelScan
		if(scan.let { it?.match_status == MatchStatus.Analyzing || it?.match_status == MatchStatus.Offline ||
						it?.match_status == MatchStatus.Created || it?.match_status == MatchStatus.RetryFailedUpload }) {
			throw Throwable("Photo matching is still pending...")
		}

		// Create new user vintage
		if(vintage.id == null) {
			SessionManager.getInstance()
			val response = restInterface.addWine(
					SessionManager.getUserId(),
					vintage.vintage_id.toLong(),
					AddWineBody(
							vintage.place,
							vintage.labelScan?.id,
							vintage.local_price?.let { Price(it) },
							vintage.personal_note)).execute() // TODO: Handle error

			if (response.isSuccessful) {
				val uv = response.body() as UserVintageBackend?
				// Add drinking window
				val drinkingWindow: EditDrinkingWindowBody.DrikingWindow = EditDrinkingWindowBody.DrikingWindow(startYear, endYear)
				// The drinking-window call targets the server id returned by the add, so a
				// successful add must carry a body.
				val dwResponse = restInterface.drinkingWindowUserVintage(uv!!.id.toLong(), EditDrinkingWindowBody(drinkingWindow)).execute()

				if(dwResponse.isSuccessful) {
					val dwBackend = dwResponse.body() as UserVintageBackend?
					dwBackend?.local_id = vintage.local_id
					UserVintageUtils.save(dwBackend)
					if (dwBackend != null) {
						dwBackend.local_review = vintage.local_review
					}
					dwBackend?.update()
					vintage.refresh()
					postEvent(UserVintageUpdatedEvent())
				} else {
					// Keep the backend id so the next run edits the window instead of adding again.
					vintage.id = uv.id
					vintage.update()
					return Result.retry()
				}
				// This event and progress follow a successful add and drinking-window call.
				EventBus.getDefault().post(LocalVintageChangedEvent(vintage.local_id.toLong()))
				return reportProgress()
			}

		} else {
			// Edit existing user vintage
			val drinkingWindow: EditDrinkingWindowBody.DrikingWindow = EditDrinkingWindowBody.DrikingWindow(startYear, endYear)
			val response = restInterface.drinkingWindowUserVintage(vintage.id.toLong(),
				EditDrinkingWindowBody(drinkingWindow)).execute()

			if(response.isSuccessful) {
				val dwData = response.body() as UserVintageBackend?
				if(dwData?.drinking_window != null) { // Check if a BE drinking window exists
					val dw = DrinkingWindow(vintage.drinking_window_id)
					dw.start_year = dwData.drinking_window.start_year
					dw.end_year = dwData.drinking_window.end_year
					vintage.drinkingWindow = dw
					vintage.update()
					postEvent(UserVintageUpdatedEvent())
				}
				// A successful reply without a drinking window still counts as done, and nothing
				// local changes.
				return reportProgress()
			}
		}
		// An unsuccessful add or edit response ends here as a failure, not a retry.
		return Result.failure()
	}

	companion object {
		@JvmStatic
		fun updateDrinkingWindow(context: Context, uv: UserVintage, body: UserVintageBackend) {
			if (body.vintage_id != null) {
				val localDw = uv.drinkingWindow
				val dw = body.drinking_window
				if (localDw == null) {
					if (dw != null) {
						DatabaseHelper.getDaoSession().drinkingWindowDao.insert(dw)
						uv.drinkingWindow = dw
						DrinkingWindowScheduler.enqueue(context, uv)
					}
				} else if (dw != null) {
					if (localDw.start_year != dw.start_year || localDw.end_year != dw.end_year) {
						DrinkingWindowScheduler.enqueue(context, uv)
					}
				}
			}
		}

		@JvmStatic
		fun enqueueUpdate(context: Context, uv: UserVintage) {
			val worker = WorkRequestBuilder(EditDrinkingWindowWorker::class.java)
					.apply { workName = "queue_1" }
					.addInput(uv)
					.build()
			// The request is built with workName queue_1 and enqueued under its first tag. With
			// APPEND, unlike APPEND_OR_REPLACE, new work is failed or cancelled when earlier work
			// in the chain failed or was cancelled.
			WorkManager.getInstance(context).beginUniqueWork(worker.tags.elementAt(0), ExistingWorkPolicy.APPEND, worker).enqueue()

			// Listeners are notified at once, before the job runs. A record with a server id gets
			// UserVintageUpdatedEvent; a local-only record gets LocalVintageChangedEvent with its
			// local id.
			if(uv.id != null) {
				EventBus.getDefault().post(UserVintageUpdatedEvent())
			} else {
				EventBus.getDefault().post(LocalVintageChangedEvent(uv.local_id.toLong()))
			}
		}
	}

	object DrinkingWindowScheduler {
		@JvmStatic
		fun enqueue(context: Context?, vintage: UserVintage) {
			// The vintage is stored first, so the job reads the updated window when it loads the
			// record.
			vintage.update()
			val worker = WorkRequestBuilder(EditDrinkingWindowWorker::class.java)
					.apply { workName = "queue_1" }
					.addInput(vintage)
					.build()
			WorkManager.getInstance(context!!).beginUniqueWork(worker.tags.elementAt(0), ExistingWorkPolicy.APPEND, worker).enqueue()
		}
	}
}
