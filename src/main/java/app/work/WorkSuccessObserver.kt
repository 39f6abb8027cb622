/*
 * Observes unique work by name and forwards to an observer only the most recent successful run
 * whose output timestamp is not older than this object's creation. createdTime is fixed at
 * construction, so earlier successes kept by WorkManager are ignored.
 */
package app.work

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl

class WorkSuccessObserver(val context: Context) {

    val createdTime: Long = System.currentTimeMillis()

    fun observeSuccess(uniqueWorkName: String, owner: LifecycleOwner, observer: Observer<in WorkInfo>) {
        val workManager = WorkManagerImpl.getInstance(context)
        val query = WorkQuery.Builder
            .fromUniqueWorkNames(listOf<String>(uniqueWorkName))
            .addStates(listOf(WorkInfo.State.SUCCEEDED))
            .build()
        val liveData = workManager.getWorkInfosLiveData(query)
        // Report only the latest success that happened after this observer was created
        liveData.observe(owner) { workInfos ->
            workInfos
                .filter {
                    // Runs lacking success_timestamp read as 0 and are dropped; e.g. with
                    // createdTime 1000, a run stamped 1200 passes but one stamped 900 does not.
                    it.tags.contains(uniqueWorkName) && it.outputData.getLong(
                        "success_timestamp",
                        0L
                    ) >= createdTime
                }
                .maxByOrNull { it.outputData.getLong("success_timestamp", 0L) }
                ?.let { observer.onChanged(it) }
        }
    }
}
