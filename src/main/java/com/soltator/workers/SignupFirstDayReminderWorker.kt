package com.soltator.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.soltator.CoreApplication

/**
 * Only sends the notification if there's no userId yet.
 */
class SignupFirstDayReminderWorker(context: Context, workerParams: WorkerParameters) :
    ScheduleNotificationWorker(context, workerParams) {

    override fun doWork(): Result {
        // A positive user id means signup already happened. Returning success ends the work
        // without notifying.
        if (CoreApplication.getUserId() > 0) {
            // User now exists so do not send notification
            return Result.success()
        } else {
            return  super.doWork()
        }
    }
}
