/*
 * Sends an edited review's rating and note to the server in the background, then copies the
 * server's answer into the local review row and tells the UI through EventBus. enqueueEditReview
 * builds the request with the work name "queue_review" and the local review, plus the user vintage
 * when one is given. It chains the request with APPEND, so successive edits run in order rather
 * than replacing each other. performWork reads the ids, rating and note from the input data and
 * loads the review. It calls updateReview and retries only on IOException. It writes back to the
 * local row only when the server returned a body and the user vintage row still exists.
 */
package com.soltator.workers

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.vivinomodels.Review
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.restmanager.vivinomodels.ReviewBackend
import events.ReviewUpdatedEvent
import events.ReviewsChangedEvent
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import app.work.WorkRequestBuilder

/**
 * Worker which sends an edited review to the server and updates the local review.
 */
class EditReviewWorker : ConnectedWorker {

    companion object{
        @JvmStatic
        fun enqueueEditReview(context: Context, localReview: Review, localUserVintage: UserVintage?){
            val builder = WorkRequestBuilder(EditReviewWorker::class.java)
            builder.workName = "queue_review"
            builder.addInput(localReview)

            // The user vintage is optional. Without it, performWork reads local_user_vintage_id as
            // its default 0.
            if(localUserVintage != null){
                builder.addInput(localUserVintage)
            }

            val worker: OneTimeWorkRequest = builder.build()
            // The first tag of the request is used as the unique work name
            WorkManager.getInstance(context)
                .beginUniqueWork(worker.tags.elementAt(0), ExistingWorkPolicy.APPEND, worker)
                .enqueue()
        }
    }

    constructor(context: Context, workerParams: WorkerParameters) : super(context, workerParams)

    override fun performWork(): Result {
        // Update local review
        val localReviewId = inputData.getLong("local_review_id", 0L)
        val note = inputData.getString("note")
        val rating = inputData.getFloat("rating", 0f)
        val localUserVintageId = inputData.getLong("local_user_vintage_id", 0L)

        // If the review row no longer exists, nothing is sent and no event is posted. The worker
        // goes straight to reportProgress.
        val localReview = daoSession.reviewDao.load(localReviewId)
        if (localReview != null) {
            var updatedReview: ReviewBackend? = null
            try {
                val response =
                    restInterface.updateReview(localReview.id.toLong(), rating, note).execute()
                // A non-successful response is not retried. It leaves updatedReview null, so the
                // local row keeps its current values but both events are still posted.
                if (response.isSuccessful) {
                    updatedReview = response.body()
                }
            } catch (e: IOException) {
                return Result.retry()
            }

            // Get the up to date user vintage.
            val userVintage = daoSession.userVintageDao.load(localUserVintageId)
            if (userVintage != null) {
                if (updatedReview != null) {
                    localReview.note = updatedReview.note
                    localReview.rating = updatedReview.rating
                    //Todo confirm review local user_vintage_id is correct
                    localReview.user_vintage_id = localUserVintageId
                    localReview.update() // update local review
                }

                // Trigger review changed event
                EventBus.getDefault().post(ReviewsChangedEvent(userVintage.vintage_id.toLong()))
            }

            // Trigger update event
            EventBus.getDefault().post(ReviewUpdatedEvent())
        }

        // Reached whether or not the server accepted the edit, unless an IOException caused a
        // retry.
        return reportProgress()
    }

}
