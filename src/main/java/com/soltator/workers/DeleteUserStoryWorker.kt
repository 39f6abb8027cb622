/*
 * Deletes a story on the server by its story_id input. Only an IOException retries; any completed
 * response, whatever its status, goes on to reportProgress.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import java.io.IOException

class DeleteUserStoryWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun performWork(): Result {
        val id = getLong("story_id")
        try {
            restInterface.deleteStory(id).execute()
        } catch (e: IOException) {
            return Result.retry()
        }

        return reportProgress()
    }
}
