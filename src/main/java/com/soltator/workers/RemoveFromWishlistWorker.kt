/*
 * Removes a vintage from the current user's wishlist optimistically. The enqueue step clears
 * wishlisted_at locally on every current-user row for the same vintage_id and posts the change
 * events. Only then does it queue the worker that sends the unwishlist request. The earlier
 * wishlist timestamp goes into the input so onStopped can put it back if the work is stopped. Each
 * local user vintage gets its own unique work name with REPLACE, so a second removal for the same
 * item supersedes the pending one.
 */
package com.soltator.workers

import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.requestbodies.WishlistUserVintageBody
import app.database.DatabaseHelper
import events.ListItemUpdateEvent
import events.UserVintagesChangedEvent
import java.io.IOException
import java.util.Date
import org.greenrobot.eventbus.EventBus
import queries.QueryHelper
import app.work.WorkRequestBuilder

class RemoveFromWishlistWorker : ConnectedWorker {

    companion object{
        @JvmStatic
        fun enqueueRemoveFromWishlist(context: Context, localUserVintage: UserVintage){
            val userVintageId = localUserVintage.local_id
            // Reloads the row by its local id so the newest stored state is used. The result may
            // be null, in which case no local change or event happens.
            val updatedUserVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId)

            var oldTimeStamp: Date? = null

            if(updatedUserVintage != null && updatedUserVintage.vintage_id != null) {
                // Update all local user vintages for this vintage with removed wishlisted_at timestamp,
                // store old timestamp in case we need to revert our actions.
                val userVintagesForVintage = DatabaseHelper.getUserVintageDao2().queryBuilder().where(
                    QueryHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                    UserVintageDao.Properties.Vintage_id.eq(updatedUserVintage.vintage_id),
                    UserVintageDao.Properties.Wishlisted_at.isNotNull
                ).list()
                if (!userVintagesForVintage.isNullOrEmpty()) {
                    // Only the first wishlisted row's timestamp is kept. If no row is wishlisted,
                    // oldTimeStamp stays null and is not added to the input.
                    oldTimeStamp = userVintagesForVintage.get(0).wishlisted_at
                }

                // Update all user vintage for this vintage id, to be not wishlisted.
                val localUserVintages = DatabaseHelper.getUserVintageDao2().queryBuilder().where(
                    QueryHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                    UserVintageDao.Properties.Vintage_id.eq(updatedUserVintage.vintage_id)
                ).list()
                // Clears every row for the vintage, including rows that were already not
                // wishlisted.
                for (localUserVintage in localUserVintages) {
                    localUserVintage.wishlisted_at = null
                    localUserVintage.update()
                }

                //Trigger wishlist changed event
                EventBus.getDefault().post(ListItemUpdateEvent(updatedUserVintage.vintage_id.toLong(), userVintageId, false))
                EventBus.getDefault().post(UserVintagesChangedEvent())
            }

            val builder = WorkRequestBuilder(RemoveFromWishlistWorker::class.java)
            // The name is the class name followed by the local id; for example, local id 42 gives
            // "RemoveFromWishlistWorker42".
            builder.workName = "${"RemoveFromWishlistWorker"}$userVintageId"
            builder.addInput(updatedUserVintage)
            if(oldTimeStamp != null){
                builder.addInput(oldTimeStamp)
            }
            val worker: OneTimeWorkRequest = builder.build()
            // The builder's tag of the request is used as the unique work name
            WorkManager.getInstance(context)
                .beginUniqueWork(worker.tags.last(), ExistingWorkPolicy.REPLACE, worker)
                .enqueue()
        }
    }

    constructor(context: Context, workerParams: WorkerParameters) : super(context, workerParams)

    /**
     * WorkManager calls this when the work is stopped, including when a later REPLACE enqueue for
     * the same name cancels it. It restores the wishlist date on every current-user row for the
     * vintage and posts a change event.
     */
    override fun onStopped() {
        // Work was stopped, revert our last action
        Log.e("RemoveFromWishlistWorker","onStopped")
        val date = Date(this@RemoveFromWishlistWorker.getLong("date"))
        // A missing id reads as -1, and the restore is skipped when no row loads or the row has no
        // vintage_id.
        val localUserVintageId = inputData.getLong("local_user_vintage_id", -1L)
        val updatedUserVintage = DatabaseHelper.getUserVintageDao2().load(localUserVintageId)
        if (updatedUserVintage != null && updatedUserVintage.vintage_id != null) {
            val userVintages = DatabaseHelper.getUserVintageDao2().queryBuilder().where(QueryHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                UserVintageDao.Properties.Vintage_id.eq(updatedUserVintage.vintage_id)).list()
            for (local in userVintages) {
                local.wishlisted_at = date
                local.update()
            }
            ConnectedWorker.postEvent(UserVintagesChangedEvent())
        }
    }

    override fun performWork(): Result {
        val localUserVintageId = getLong("local_user_vintage_id")

        // Remove from wishlist
        val wishlistUserVintageBody = WishlistUserVintageBody(false)
        val userVintage = daoSession.userVintageDao.load(localUserVintageId)

        // Send this off to the web
        if (userVintage != null && userVintage.id != null) {
            try {
                restInterface.wishlistUserVintage(
                    userVintage.id.toLong(),
                    wishlistUserVintageBody
                ).execute()
            } catch (e: IOException) {
                // Only IOException retries. The response status is not checked, so an unsuccessful
                // response still reaches reportProgress.
                return Result.retry()
            }
        }

        return reportProgress()
    }

}
