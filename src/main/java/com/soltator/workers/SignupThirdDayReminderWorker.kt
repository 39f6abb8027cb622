package com.soltator.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.soltator.CoreApplication

/**
 * Reminder worker that is skipped as soon as a user id exists.
 */
class SignupThirdDayReminderWorker(context: Context, workerParams: WorkerParameters) : ScheduleNotificationWorker(context, workerParams) {
    override fun doWork(): ListenableWorker.Result
        {
            // Check if user has logged in successfully after signup
            val logged = CoreApplication.getUserId()
            // Any id of zero or below counts as not logged in.
            if (logged > 0) {
                // If that's the case we don't need to send a reminder
                return ListenableWorker.Result.success()
            }
            // Only without a logged-in user does the base worker's result apply.
            return super.doWork()
        }
}
