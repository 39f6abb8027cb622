/*
 * Reconciles one locally stored story activity with the backend: it loads the activity whose id is
 * in the input, fetches the story by the activity's object_id, and once the backend returns that
 * story with its own activity, re-keys the local activity row and its feed view link to the
 * backend's activity id, then posts a StoryUpdatedEvent. An unsuccessful response, a mismatched or
 * incomplete body, or an IOException asks WorkManager to retry. A zero id or a missing local row
 * fails. The nested enqueuer appends each request to a unique chain, so requests sharing a name
 * run one after another.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.vivinomodels.Activity
import com.soltator.databasemanager.vivinomodels.ViewToActivity
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao
import events.StoryUpdatedEvent
import java.io.IOException
import org.greenrobot.greendao.query.WhereCondition
import app.work.WorkRequestBuilder

class StoryStatusWorker(context: Context, workerParams: WorkerParameters) : ConnectedWorker(context, workerParams) {
    override fun performWork(): ListenableWorker.Result {
        val activityItemId = getLong("activity_item_id")
        // An id of 0 is treated as no input and fails at once.
        if (activityItemId == 0L) {
            return ListenableWorker.Result.failure()
        }

        val activity: Activity = daoSession.activityDao.load(activityItemId) ?: return ListenableWorker.Result.failure()
        val objectId = activity.object_id

        try {
            val response = restInterface.getStory(objectId).execute()

            if (!response.isSuccessful) {
                return ListenableWorker.Result.retry()
            }

            val storyBackend = response.body()
            // A null body makes storyBackend?.id null, which differs from objectId, so that case
            // retries too, as does a story the backend has not yet tied to an activity.
            if (storyBackend?.id != objectId || storyBackend?.activity == null) {
                return ListenableWorker.Result.retry()
            }

            // Replace the local activity id with the one assigned by the backend
            daoSession.activityDao.deleteByKey(activityItemId)
            // The row is deleted under its old key before the id changes, because insertOrReplace
            // on the new id would not remove the row still stored under the old one.
            activity.id = storyBackend.activity?.id
            daoSession.activityDao.insertOrReplace(activity)

            daoSession.viewToActivityDao.let {
                val where: Array<WhereCondition> = arrayOf(
                        ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number()))
                // The match uses activityItemId, the old local id, since the link still points
                // there; limit(1).unique() yields null when no feed link exists, and then nothing
                // is updated.
                val viewToActivity: ViewToActivity? = it.queryBuilder().where(ViewToActivityDao.Properties.ActivityId.eq(activityItemId), *where).limit(1).unique()
                if (viewToActivity != null) {
                    viewToActivity.activityId = activity.id
                    viewToActivity.update()
                }
            }

            postEvent(StoryUpdatedEvent())

        } catch (e: IOException) {
            return ListenableWorker.Result.retry()
        }

        return reportProgress()
    }

    object StoryStatusEnqueuer {
        fun enqueue(context: Context, activity: Activity) {
            // The activity id is part of workName, so different activities get separate chains.
            val workRequest = WorkRequestBuilder(StoryStatusWorker::class.java)
                    .apply { workName = "StoryStatusWorker" + activity.id }
                    .addInput(activity)
                    .build()
            System.currentTimeMillis()

            WorkManager.getInstance(context)
                    .enqueueUniqueWork(workRequest.tags.elementAt(0),
                            ExistingWorkPolicy.APPEND,
                            workRequest).result
        }
    }
}
