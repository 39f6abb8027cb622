/*
 * Asks the server to delete a scanned label and then deletes the local label scan row. The row is
 * loaded from the localLabelId input, and a missing row fails the work.
 */
package com.soltator.workers

import android.content.Context
import android.text.TextUtils
import androidx.work.WorkerParameters

class MarkScanAsSpamWorker : ConnectedWorker {

    constructor(context: Context, workerParams: WorkerParameters) : super(context, workerParams)

    override fun performWork(): Result {
        // Get referenced label scan entity
        val labelId = getLong("localLabelId")
        val labelScan = daoSession.labelScanDao.load(labelId)
        if (labelScan != null) {
            // A scan with a server id is deleted by that id. Without one, it is deleted by
            // processing_id, but that path returns failure before the local row is removed.
            if(labelScan.id != null){
                // Spam it
                restInterface.deleteLabel(labelScan.id.toString()).execute()
            } else {
                // With neither an id nor a processing_id, no request is sent and the local row is
                // still deleted.
                if(!TextUtils.isEmpty(labelScan.processing_id)){
                    restInterface.deleteLabel(labelScan.processing_id).execute()
                    return Result.failure()
                }
            }

            // Delete local definition
            labelScan.delete()

            return reportProgress()
        } else {
            return Result.failure()
        }
    }

}
