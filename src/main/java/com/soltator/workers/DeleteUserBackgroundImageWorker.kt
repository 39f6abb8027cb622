/*
 * Asks the server to delete the current user's background image. A successful response goes to
 * reportProgress, an IOException is retried, and an unsuccessful response fails the job without a
 * retry.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.CoreApplication
import com.soltator.requestbodies.DeleteUserBackgroundBody
import java.io.IOException

class DeleteUserBackgroundImageWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
	override fun performWork(): Result {
		try {
			restInterface.deleteUserBackgroundImage(CoreApplication.getUserId(), DeleteUserBackgroundBody()).execute().let {
				if(it.isSuccessful) {
					return reportProgress()
				}
			}
		} catch (exception: IOException) {
			return Result.retry()
		}
		return Result.failure()
	}
}
