/*
 * When the network is connected, enqueues a one-time work request that loads user settings. It
 * skips the request if the one last recorded on LoadUserSettingsWorker is still running. When
 * offline, it can post a NetworkChangedEvent instead. The request is enqueued as unique work named
 * by its first tag with APPEND, so a new request queues behind existing work of that name.
 */
package app.work

import android.content.Context
import com.soltator.workers.LoadUserSettingsWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import events.NetworkChangedEvent
import java.util.UUID
import network.NetworkUtils
import org.greenrobot.eventbus.EventBus

class LoadUserSettingsContinuation(val workRequest: OneTimeWorkRequest, val context: Context, val sendNetworkEvent: Boolean, val workManager: WorkManager) {
    fun invoke() {
        if (NetworkUtils.isConnected()) {
            var workState: WorkInfo.State? = null
            val workRequestId: UUID? = LoadUserSettingsWorker.workRequestId
            if (workRequestId != null) {
                val future = workManager.getWorkInfoById(workRequestId)
                // future.get() blocks the calling thread until the work info is available.
                workState = future.get()!!.state
            }
            // A previously enqueued request is still running
            if (workState === WorkInfo.State.RUNNING) {
                return
            }
            // Recorded before enqueueing, so the next call checks this request's state rather than
            // the previous one's.
            LoadUserSettingsWorker.workRequestId = workRequest.id
            System.currentTimeMillis()
            // elementAt(0) throws if the request carries no tags.
            WorkManagerImpl.getInstance(context).beginUniqueWork(workRequest.tags.elementAt(0), ExistingWorkPolicy.APPEND, workRequest).enqueue()
        } else if (sendNetworkEvent) {
            EventBus.getDefault().post(NetworkChangedEvent())
        }
    }
}
