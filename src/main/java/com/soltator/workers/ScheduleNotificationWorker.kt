package com.soltator.workers

import android.content.Context
import android.os.Bundle
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dispatch2.MultiTaskRunnable
import soltator.web.app.R

open class ScheduleNotificationWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val dataMap: MutableMap<String, String?> = HashMap()
        val messageDataBundle = Bundle()

        // Missing input keys are stored as null values in the bundle.
        messageDataBundle.putString("message", inputData.getString( "message"))
        messageDataBundle.putString("title", inputData.getString( "title"))
        messageDataBundle.putString("cta_text", inputData.getString( "cta_text"))
        messageDataBundle.putString("cta_url", inputData.getString( "cta_url"))
        messageDataBundle.putString("category", inputData.getString( "category"))

        var pushText: String? = context.getString(R.string.app_name)

        // All five keys are in the bundle even when null. "message" becomes the push text when not
        // null, and the other four go into dataMap, possibly as nulls.
        for (key in messageDataBundle.keySet()) {
            val value = messageDataBundle.getString(key)
            if ("message" == key) {
                pushText = value ?: pushText
            } else {
                dataMap[key] = value
            }
        }

        // Runs on its own thread. doWork returns success without waiting, so failures there do not
        // change the result.
        Thread(MultiTaskRunnable(
            7, this, pushText, dataMap))
            .start()

        return Result.success()
    }
}
