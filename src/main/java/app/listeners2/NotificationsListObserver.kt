/*
 * Decides which notification view state to show from a loaded notification list. The decision uses
 * the activity's permissionDenied flag, recalculated here from the items' isDeliverDevice values.
 */
package app.listeners2

import app.campaign2.Result
import com.soltator.activities.NotificationsActivityImpl
import com.soltator.jsonModels.Notification

class NotificationsListObserver(private val activity: NotificationsActivityImpl) : (Result<List<Notification>>) -> Unit {
    override fun invoke(result: Result<List<Notification>>) {
        if (result is Result.Success) {
            // Throws if a Success result carries a null body.
            val body: List<Notification> = result.body!!
            if (body.isNotEmpty()) {
                // The flag stays set only if no notification is delivered to the device
                activity.permissionDenied = true
                for (item in body) {
                    if (item.isDeliverDevice) {
                        activity.permissionDenied = false
                        break
                    }
                }
            }
            // For an empty list the flag is not touched, so its previous value decides the view.
            if (activity.permissionDenied) {
                activity.showNotificationView(3)
            } else {
                activity.showNotificationView(2)
            }
        } else if (result is Result.Failure) {
            // A Failure always shows state 2; any other result type changes nothing.
            activity.showNotificationView(2)
        }
    }
}
