/*
 * Sends the deserialized adventure Progress for one adventure to the backend and, on a successful
 * response, passes the returned adventure to AdventureManager. An absent adventure id, read as the
 * default -1, fails. An IOException is logged and also fails without a retry. An unsuccessful
 * response still ends in reportProgress().
 */
package com.soltator.workers

import adventure.AdventureManager
import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.soltator.databasemanager.othermodels.Progress
import java.io.IOException

class UpdateUserAdventureWorker(context: Context, workerParams: WorkerParameters): ConnectedWorker(context, workerParams) {
    override fun performWork(): ListenableWorker.Result {
        val adventureId = inputData.getLong("adventure_id", -1)
        val progress = deserialize(inputData.getByteArray("adventure_progress")) as Progress
        if (adventureId == -1L) {
            return ListenableWorker.Result.failure()
        }
        try {
            val response = restInterface.updateUserAdventure(adventureId, progress).execute()
            if (response.isSuccessful) {
                val adventureBackend = response.body()
                AdventureManager.getInstance().update(adventureBackend)
            }
        } catch (ex: IOException) {
            Log.e("UpdateUserAdventureWorker", "IOException", ex)
            return ListenableWorker.Result.failure()
        }
        return reportProgress()
    }
}
