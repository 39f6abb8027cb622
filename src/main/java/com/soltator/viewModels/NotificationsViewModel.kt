package com.soltator.viewModels

import android.os.Handler
import android.os.Message
import androidx.lifecycle.MutableLiveData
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
        fun loadUserNotifications(uiHandler: Handler.Callback, callback: (List<UserNotification>) -> Unit){
            // Delivers the list first and then signals the handler with an empty Message, so the
            // handler runs after the data is in place.
            fun handleCallback(myNotifications: List<UserNotification>) {
                callback(myNotifications)
                uiHandler.handleMessage(Message())
            }

            val qb: QueryBuilder<UserNotification> =
                DatabaseHelper.getUserNotificationDao2().queryBuilder()
            // Newest first and capped at 1000 rows, so only the latest 1000 notifications load.
            qb.orderDesc(UserNotificationDao.Properties.Created_at)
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

}
