/*
 * Deletes a label scan on the server, taking its identifier from the local row or from the input.
 */
package com.soltator.workers

import android.content.Context
import android.text.TextUtils
import androidx.work.WorkerParameters

class DeleteLabelWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun performWork(): Result {
        val id = getString("processingId")
        val localLabelId = getLong("localLabelId")
        val label = daoSession.labelScanDao.load(localLabelId)
        // With no local row, or a row whose server id is 0, the processingId input is used
        // instead, and an empty one fails the job.
        if (label == null || label.id == 0L) {
            if (TextUtils.isEmpty(id)) {
                return Result.failure()
            }
            restInterface.deleteLabel(id).execute() // TODO: Handle error
        } else {
            restInterface.deleteLabel(label.id.toString()).execute() // TODO: Handle error
        }
        return Result.success()
    }
}
