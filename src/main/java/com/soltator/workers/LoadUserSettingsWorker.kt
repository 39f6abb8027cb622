/*
 * Reloads the signed-in user's profile and roles from the server, stores them, and posts
 * ReviewEvent when both calls complete. Both companion entry points build the same
 * network-constrained request tagged "queue_1" but queue it differently. enqueueLoadUserSettings
 * appends it behind any pending run. refreshUserSettings replaces any pending run from a coroutine
 * on the IO dispatcher and records the new request's id in workRequestId. While performWork runs,
 * SettingsSyncListener.isUpdating is true, and it is reset on both the success and the IOException
 * path.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.CoreApplication
import com.soltator.startup.AnalysisInitializer
import account.DeviceIdProvider
import events.ReviewEvent
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.net.interceptors.SessionManager
import app.settings.SettingsSyncListener

class LoadUserSettingsWorker : ConnectedWorker {

    companion object{

        /**
         * Written only by refreshUserSettings, and from inside the IO coroutine. Right after
         * refreshUserSettings returns, it may still hold the previous id or null.
         */
        @JvmField
        var workRequestId: UUID? = null

        @JvmStatic
        fun enqueueLoadUserSettings(context: Context){
            val constBuilder = Constraints.Builder()
            constBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
            val constraints = constBuilder.build()

            // The request only runs once a network connection is available. APPEND makes it wait
            // for earlier work under the same unique name.
            val worker: OneTimeWorkRequest = OneTimeWorkRequest.Builder(LoadUserSettingsWorker::class.java)
                .setConstraints(constraints)
                .setInputData(Data.Builder().build())
                .addTag("queue_1")
                .build()
            // The first tag of the request is used as the unique work name
            WorkManager.getInstance(context)
                .beginUniqueWork(worker.tags.elementAt(0), ExistingWorkPolicy.APPEND, worker)
                .enqueue()
        }

        /**
         * Requests a new 'Settings' for the user.
         */
        @JvmStatic
        fun refreshUserSettings(context: Context, includeAppsetting: Boolean){
            val workManager = WorkManager.getInstance(context)
            val constBuilder = Constraints.Builder()
            constBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
            val constraints = constBuilder.build()

            val workerLoadSettings = OneTimeWorkRequest.Builder(LoadUserSettingsWorker::class.java)
                .setConstraints(constraints)
                .setInputData(Data.Builder().build())
                .addTag("queue_1")
                .build()

            // Enqueueing is asynchronous, so the ReviewEvent posted below can reach subscribers
            // before this request is even queued.
            CoroutineScope(Dispatchers.IO).launch {
                workManager.beginUniqueWork(
                    workerLoadSettings.tags.elementAt(0),
                    ExistingWorkPolicy.REPLACE,
                    workerLoadSettings
                ).enqueue()
                workRequestId = workerLoadSettings.id
            }

            // When includeAppsetting is false, subscribers get one ReviewEvent immediately and a
            // second one after performWork succeeds.
            if (!includeAppsetting) {
                EventBus.getDefault().post(ReviewEvent())
            }
        }
    }


    constructor(context: Context, workerParams: WorkerParameters) : super(context, workerParams)

    override fun performWork(): Result {
        // This flag is shared outside the worker, so every return path below must reset it.
        SettingsSyncListener.isUpdating = true

        try {
            val profileResponse = restInterface.getUser(null).execute()
            if (profileResponse.isSuccessful) {
                SessionManager.saveUserProfile(profileResponse.body())
                val userProfile = profileResponse.body()
                // The analysis data is sent only when the profile body is non-null.
                if (userProfile != null) {
                    AnalysisInitializer().sendAnalysisData(applicationContext)
                }
            }
            // Roles are requested even when the profile call failed. A non-successful roles
            // response is skipped without storing anything.
            val roleResponse = restInterface.getUserRoles(CoreApplication.getUserId()).execute()
            if (roleResponse.isSuccessful) {
                DeviceIdProvider.storeUserRoles(roleResponse.body() as List<String?>?)
            }
        } catch (e: IOException) {
            // An IOException from either call fails the work without retrying and without posting
            // ReviewEvent.
            SettingsSyncListener.isUpdating = false
            return Result.failure()
        }
        // Posted once both calls returned, even if either response was unsuccessful.
        EventBus.getDefault().post(ReviewEvent())
        SettingsSyncListener.isUpdating = false
        return Result.success()
    }
}
