/*
 * Holds notification state in two streams. notifications holds the server list result, and
 * notificationsSettings is derived from it. userNotifications holds locally stored notifications,
 * paged in by loadNextPage. The companion function loadUserNotifications reads up to 1000 stored
 * notifications, newest first, through greenDAO's Rx query, and observes the result on the main
 * thread.
 */
package com.soltator.viewModels

import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.viewmodel.jobs.NextNotificationPageCoroutine
import androidx.lifecycle.ViewModel
import app.campaign2.Result
import app.database.DatabaseHelper
import com.facebook.j_2
import com.facebook.login.e_2
import com.soltator.databasemanager.vivinomodels.UserNotification
import com.soltator.databasemanager.vivinomodels.UserNotificationDao
import com.soltator.jsonModels.Notification
import com.soltator.retrofit.SoltatorGoRestInterface
import org.greenrobot.greendao.query.Query
import org.greenrobot.greendao.query.QueryBuilder
import rx.android.schedulers.AndroidSchedulers

class NotificationsViewModel (val api : SoltatorGoRestInterface) : ViewModel() {
    val notifications : MutableLiveData<Result<List<Notification>>> = MutableLiveData()
    companion object {
        // Lives in the companion, so it uses no view model state and reads the database directly
        // through DatabaseHelper.
        fun loadUserNotifications(uiHandler: (Message) -> Unit, callback: (List<UserNotification>) -> Unit){
            // Delivers the list to callback first and only then sends uiHandler an empty Message,
            // so the data is in place before the UI signal.
            fun handleCallback(myNotifications: List<UserNotification>) {
                callback(myNotifications)
                uiHandler(Message())
            }

            val qb: QueryBuilder<UserNotification> =
                DatabaseHelper.getUserNotificationDao2().queryBuilder()
            qb.orderDesc(UserNotificationDao.Properties.Created_at)
            // Caps the read at 1000 rows; combined with the descending order, older notifications
            // beyond that are not loaded.
            qb.limit(1000)
            val query: Query<UserNotification> = qb.build()
            query
                .__InternalRx()
                .list()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(j_2(14))
                .subscribe(e_2(::handleCallback, 4))
        }
    }
    val userNotifications : MutableLiveData<Result<List<UserNotification>>> = MutableLiveData()

    /** Whether the user gets notifications on the device, read from the settings list; null until loaded or on failure. */
    val notificationsSettings: LiveData<Boolean?> = notifications.map { result ->
        (result as? Result.Success)?.body?.any { it.deliverDevice }
    }

    /** Loads the page after the notification id (0: the first page) into userNotifications; must run off the main thread. */
    fun loadNextPage(lastId: Long, transform: (List<UserNotification>) -> List<UserNotification>) {
        // Builds the page job with this view model and lastId and invokes it at once; the lambda
        // only forwards each loaded list to transform.
        NextNotificationPageCoroutine(this, lastId) { notifications -> transform(notifications) }()
    }

}
