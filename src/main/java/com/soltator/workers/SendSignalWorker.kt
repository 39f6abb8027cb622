/*
 * Sends a SignalInput to the server in the background. enqueueSignal stores the signal in the
 * request input and queues it with REPLACE under the request's last tag. performWork deserializes
 * the signal_input bytes and fails when that yields null. It retries on IOException and otherwise
 * reports progress.
 */
package com.soltator.workers

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.jsonModels.SignalInput
import java.io.IOException
import app.work.WorkRequestBuilder

class SendSignalWorker : ConnectedWorker {


    companion object{

        @JvmStatic
        fun enqueueSignal(context: Context, signalInput: SignalInput){
            // Unlike the other enqueue helpers here, no workName is assigned before build().
            val builder = WorkRequestBuilder(SendSignalWorker::class.java)
            builder.addInput(signalInput)
            val worker: OneTimeWorkRequest = builder.build()
            // The builder's tag of the request is used as the unique work name
            WorkManager.getInstance(context)
                .beginUniqueWork(worker.tags.last(), ExistingWorkPolicy.REPLACE, worker)
                .enqueue()
        }

    }
    constructor(context: Context, workerParams: WorkerParameters) : super(context, workerParams)

    override fun performWork(): Result {
        // The as cast throws ClassCastException if the deserialized object is some other non-null
        // type.
        val signal = deserialize(inputData.getByteArray("signal_input")) as SignalInput?

        if(signal == null){
            return Result.failure();
        }

        try {
            // The response status is ignored. Any completed call counts as sent.
            restInterface.sendSignal(signal).execute()
        } catch (e: IOException) {
            Log.e("SendSignalWorker", "IOException", e)
            return Result.retry()
        }

        return reportProgress()
    }

}
