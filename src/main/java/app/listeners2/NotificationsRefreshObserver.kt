/*
 * Handles the result of loading one page of user notifications. On success it stops the adapter's
 * loading indicator, passes non-empty items to the activity, and ends any swipe refresh. It also
 * reports the page size and last id to the paging scroll helper, which needs them to request the
 * next page. Any other result only stops the loader and the refresh, so paging state is left as it
 * was.
 */
package app.listeners2

import androidx.compose.ui.platform.p_2
import app.campaign2.Result
import com.soltator.activities.NotificationsActivityImpl
import com.soltator.databasemanager.vivinomodels.UserNotification

class NotificationsRefreshObserver(private val activity: NotificationsActivityImpl) : (Result<List<UserNotification>>) -> Unit {
    override fun invoke(result: Result<List<UserNotification>>) {
        if (result is Result.Success) {
            activity.notificationsAdapter?.let {
                // Locks on the adapter while changing its loader state.
                synchronized(it) {
                    it.loader.setLoading(false)
                }
            }
            activity.notificationsViewModel
            val notifications: List<UserNotification>? = result.body
            if (!notifications.isNullOrEmpty()) {
                // The second argument is true only for page 0.
                activity.updateNotifications(notifications, activity.currentPage == 0L)
                activity.invalidateOptionsMenu()
                // Only the first page jumps the list back to its top.
                if (activity.currentPage == 0L) {
                    activity.binding.notifications.scrollToPosition(0)
                }
            } else {
                activity.binding.notifications.post(p_2(activity, 15))
            }
            val soltatorSwipeRefreshLayout = activity.binding.swipeRefreshLayout
            if (soltatorSwipeRefreshLayout.isRefreshing) {
                soltatorSwipeRefreshLayout.isRefreshing = false
            }
            val pagingScrollHelper = activity.pagingScrollHelper
            activity.notificationsViewModel
            // For 20 items with a last id of 987, setAdded(20, 987) is called; for a null or empty
            // body, setAdded(0, 0).
            val sizeOrZero = if (!notifications.isNullOrEmpty()) notifications.size else 0
            activity.notificationsViewModel
            val lastId: Long = if (!notifications.isNullOrEmpty()) notifications[notifications.size - 1].id else 0L
            pagingScrollHelper.setAdded(sizeOrZero, lastId)
        } else {
            activity.notificationsAdapter?.let {
                synchronized(it) {
                    it.loader.setLoading(false)
                }
            }
            val soltatorSwipeRefreshLayout2 = activity.binding.swipeRefreshLayout
            if (soltatorSwipeRefreshLayout2.isRefreshing) {
                soltatorSwipeRefreshLayout2.isRefreshing = false
            }
        }
    }
}
