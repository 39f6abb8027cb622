/*
 * Adds a wine to the current user's wishlist in two phases. enqueue stamps matching rows in the
 * local database and posts list events at once; the worker then makes sure a backend user vintage
 * exists before it calls the wishlist endpoint. It gets one either by copying and uploading
 * another user's entry or by adding the wine. The worker reads the local user vintage id from its
 * input, and a missing row fails the work. uploadWine also prefetches the label image into
 * Picasso's cache, and clearWishlist removes the local flag from the current user's entries of the
 * same vintage.
 */
package com.soltator.workers


import com.squareup.picasso.Picasso
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.soltator.CoreApplication
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.requestbodies.AddWineBody
import com.soltator.requestbodies.Price
import com.soltator.requestbodies.WishlistUserVintageBody
import app.database.DatabaseHelper
import events.ListItemUpdateEvent
import events.LocalVintageChangedEvent
import events.VintagesChangedEvent
import app.campaign2.UrlUtils
import app.campaign2.UserVintageUtils
import queries.QueryHelper
import app.net.interceptors.SessionManager
import app.work.WorkRequestBuilder
import java.io.IOException
import java.util.Date
import org.greenrobot.eventbus.EventBus

// A worker that adds a user vintage to the wishlist
class AddToWishlistWorker(context: Context, workerParams: WorkerParameters) :
    ConnectedWorker(context, workerParams) {

    /**
     * Any Throwable inside the try returns Result.retry() instead of reaching the caller.
     */
    override fun performWork(): Result {
        val localId = getLong("local_user_vintage_id")
        var localVintage = daoSession.userVintageDao.load(localId) ?: return Result.failure()

        try {
            // A user vintage of another user is copied for the current user and uploaded
            if (localVintage.user_id != CoreApplication.getUserId()) {
                // From here on localVintage refers to the copy returned by createForLabelScan, and
                // uploadWine is given that copy's local id and vintage id.
                localVintage = UserVintageUtils.createForLabelScan(localVintage)
                uploadWine(localVintage.local_id, localVintage.vintage_id)
            }

            // A null backend id means the wine has not been added for this user yet, and the
            // wishlist call below takes that id.
            if (localVintage.id == null) {
                // Insert the wine
                val labelScanId = localVintage.labelScan?.id
                val addWineBody = AddWineBody(localVintage.place, labelScanId,
                    if (localVintage.local_price != null) Price(localVintage.local_price) else null,
                    localVintage.personal_note)
                // Unlike uploadWine, the price is optional here and the label scan may be absent.
                val response = restInterface.addWine(SessionManager.getInstance().userId, localVintage.vintage_id, addWineBody).execute()
                if (response.isSuccessful) {
                    // Save results to database
                    val userVintageBackend = response.body()
                    userVintageBackend?.local_id = localVintage.local_id
                    UserVintageUtils.save(userVintageBackend)

                    // When the backend returns no review id, the local review's local id is stored
                    // in its place before update writes the row.
                    if (userVintageBackend?.review_id == null && localVintage.local_review != null) {
                        userVintageBackend?.review_id = localVintage.local_review?.local_id
                    }

                    userVintageBackend?.setDrinkingWindow(localVintage.drinkingWindow)
                    userVintageBackend?.update()

                    // Reloading first picks up anything save wrote to this row, so the update that
                    // stores the backend id starts from current fields.
                    localVintage.refresh()
                    localVintage.id = userVintageBackend?.id
                    localVintage.update()

                    // Notify that the local user vintage changed
                    EventBus.getDefault().post(LocalVintageChangedEvent(localVintage.local_id))
                }
            }

            // Wishlist user vintage
            val wishlistUserVintageBody = WishlistUserVintageBody(true)
            // wishlisted_at is stamped locally only when the server accepts the request.
            if (!restInterface.wishlistUserVintage(localVintage.id, wishlistUserVintageBody).execute().isSuccessful) return Result.retry()
            localVintage.wishlisted_at = Date()
            localVintage.update()
        }
        catch (e: Throwable) {
            // This also covers IOException from the synchronous calls and from uploadWine, so a
            // dropped connection makes WorkManager run the work again later.
            return Result.retry()
        }

        return super.reportProgress()
    }

    // Clears the wishlist flag of the current user's user vintages of the same vintage
    fun clearWishlist() {
        val id = getLong("local_user_vintage_id")
        val vintage = daoSession.userVintageDao.load(id)

        // Only rows with a vintage id can be matched; the query limits them to the current user
        // and that vintage.
        if (vintage.vintage_id != null) {
            val c = daoSession.userVintageDao.queryBuilder()
                .where(QueryHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                    UserVintageDao.Properties.Vintage_id.eq(vintage.vintage_id))
                .list()

            if (c != null) {
                for (v in c) {
                    v.wishlisted_at = null
                    v.update()
                }

                // Posted whenever the list is not null, even when it matched no rows.
                postEvent(VintagesChangedEvent())
            }
        }
    }

    /**
     * Any IOException from the synchronous addWine call propagates to performWork, whose catch
     * turns it into a retry.
     */
    @Throws(IOException::class)
    fun uploadWine(localInsertedVintageId: Long, vintageId: Long) {

        // Find local object
        val localVintage = daoSession.userVintageDao.load(localInsertedVintageId)

        // Skips the upload when the row is gone or already has a backend id, so a repeated run
        // does not add the wine twice.
        if (localVintage != null && localVintage.id == null) {
            val addWineResponse = restInterface.addWine(
                SessionManager.getInstance().userId, vintageId, AddWineBody(
                    localVintage.place, localVintage.labelScan.id,
                    if (localVintage.local_price != null) Price(localVintage.local_price) else null,
                    localVintage.personal_note)
            ).execute()

            if (addWineResponse.isSuccessful) {

                val uvBackend = addWineResponse.body()
                uvBackend?.local_review = localVintage.local_review
                uvBackend?.setDrinkingWindow(localVintage.drinkingWindow)
                // The backend id is assigned to this in-memory object only; what reaches save is
                // the backend object, which carries the local id, local review and drinking
                // window.
                localVintage.id = uvBackend?.id
                uvBackend?.local_id = localInsertedVintageId
                UserVintageUtils.save(uvBackend)

                // Request the label image
                val thumbnail = UrlUtils.toHttpsUrl(localVintage.labelScan.wineImage.location)
                // fetch(null) downloads the image at high priority into Picasso's cache with no
                // target and no callback.
                val imageRequest = Picasso.get().load(thumbnail)
                imageRequest.priority(Picasso.Priority.HIGH)
                imageRequest.fetch(null)
            }
        }
    }

    companion object {
        @JvmStatic
        fun enqueue(context: Context, localUserVintage: UserVintage) {

            // The local stamp and events happen before the work is queued, so listeners see the
            // change before any request is made.
            if(localUserVintage.vintage_id!= null){
                val local_id = localUserVintage.local_id

                val userVintageBuilder : StringBuilder = StringBuilder("UPDATE ")
                userVintageBuilder.append( "USER_VINTAGE" )
                userVintageBuilder.append( " SET " )
                userVintageBuilder.append(  UserVintageDao.Properties.Wishlisted_at.columnName)
                userVintageBuilder.append(  " = " )
                var time = System.currentTimeMillis()
                // Wishlisted_at is written as epoch milliseconds, the form greenDAO uses for Date
                // columns.
                userVintageBuilder.append( time )
                userVintageBuilder.append( "  WHERE " )
                userVintageBuilder.append( UserVintageDao.Properties.Vintage_id.columnName)
                userVintageBuilder.append( " = " )
                // The WHERE clause has no user filter, so for vintage 42 every USER_VINTAGE row
                // with vintage id 42 is stamped, whoever owns it.
                userVintageBuilder.append( localUserVintage.vintage_id )

                val updateUserVintageTableQuery = userVintageBuilder.toString()

                //Update the local entity.
                DatabaseHelper.getInstance().database.execSQL(updateUserVintageTableQuery)
                // execSQL bypasses the DAO, so the entity is refreshed and the DAO's cached
                // entities are detached; later loads then read the new timestamp from the
                // database.
                localUserVintage.refresh()
                DatabaseHelper.getUserVintageDao2().detachAll()

                // The event carries the vintage id, the local id read before the refresh, and
                // true.
                EventBus.getDefault().post(ListItemUpdateEvent(localUserVintage.vintage_id, local_id, true))
                EventBus.getDefault().post(VintagesChangedEvent())
            }

            // The request is built even when vintage_id is null, in which case no local stamp or
            // events happen first.
            val builder = WorkRequestBuilder(AddToWishlistWorker::class.java)
            builder.addInput(localUserVintage)
            // REPLACE cancels any unfinished work under the same name and runs this request
            // instead, so enqueuing again under that name keeps only the newest request.
            val request = builder.build()

            // The builder's tag (the last: WorkManager puts the class name first) is the unique work name
            WorkManager.getInstance(context)
                .beginUniqueWork(request.tags.last(), ExistingWorkPolicy.REPLACE, request)
                .enqueue()
        }

    }
}
