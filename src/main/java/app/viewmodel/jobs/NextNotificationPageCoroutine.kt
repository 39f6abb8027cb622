/*
 * Fetches the next page of up to 50 notifications after last_id and posts the mapped list to
 * userNotifications as a Result. Before posting, each notification's activity is checked against
 * the local database. Story activities whose story is missing or lacks a wine image have the story
 * fetched. Comment activities that are not stored locally have their detail fetched and saved.
 * Each request runs with execute(), which blocks the calling thread, so invoke must run off the
 * main thread.
 */
package app.viewmodel.jobs

import com.soltator.CoreApplication
import com.soltator.databasemanager.othermodels.ActivityObjectType
import com.soltator.databasemanager.othermodels.NotificationActivityType
import com.soltator.databasemanager.vivinomodels.UserNotification
import com.soltator.jsonModels.StoryBackend
import com.soltator.restmanager.vivinomodels.UserNotificationBackend
import com.soltator.viewModels.NotificationsViewModel
import app.campaign2.Result
import app.campaign2.ActivityFeedHelper
import app.database.DatabaseHelper
import reporting.ErrorReporter

internal class NextNotificationPageCoroutine(
    private val viewModel: NotificationsViewModel,
    private val last_id: Long,
    private val mapFunc: (List<UserNotificationBackend>) -> List<UserNotification>
) {
    operator fun invoke() {
        try {
            val resp =
                viewModel.api.getUserNotifications(CoreApplication.getUserId(), last_id, 50).execute()
            val body = resp.body() as List<UserNotificationBackend>?
            if (body == null || body.isEmpty()) {
                // A null or empty page posts Failure with an empty message, so an empty page
                // reaches observers the same way as an error.
                viewModel.userNotifications.postValue(Result.Failure("", Throwable()))
            } else {
                // A last_id of 0 requests the newest page, so the locally stored notifications and
                // their parameters are deleted before the fresh page is processed.
                if (last_id == 0L) {
                    try {
                        val userNotificationDao2 = DatabaseHelper.getUserNotificationDao2()
                        userNotificationDao2.deleteAll()
                        val notificationParameterDao = DatabaseHelper.getDaoSession().notificationParametersDao
                        notificationParameterDao.deleteAll()
                    } catch (e: Exception) {
                    }
                }
                // The mapped list is built from the response before the per-notification fetches
                // below, and it is posted only after the loop ends.
                val processed = mapFunc(body)
                val viewModel = viewModel
                for (notification in body) {
                    var activity = DatabaseHelper.getActivityDao2()
                        .load(notification.parameters.activity_id)
                    if (activity != null && ActivityObjectType.story == activity.object_type) {
                        val story = DatabaseHelper.getStoryDao2().load(activity.object_id)
                        if (story == null || story.wineImage == null) {
                            val getStory =
                                viewModel.api.getStory(activity.object_id.toLong())
                            val storyResp = getStory.execute()
                            if (storyResp.isSuccessful) {
                                val storyBackend = storyResp.body() as StoryBackend?
                                if (storyBackend != null) {
                                    androidx.appcompat.widget.j_2.r0(storyBackend)
                                }
                            }
                        }
                    }
                    // Only a comment activity that is missing locally is fetched. Failures here
                    // are contained to one notification, unlike the story fetch above, whose
                    // exceptions abort the whole page.
                    if (activity == null && NotificationActivityType.ACOMMENT == notification.parameters.activity) {
                        try {
                            val getActivityDetail =
                                viewModel.api.getActivityDetail(notification.parameters.activity_id)
                            val activityResp = getActivityDetail.execute()
                            if (activityResp.isSuccessful) {
                                val activityDetail = activityResp.body()
                                if (activityDetail != null) {
                                    ActivityFeedHelper.saveActivityItem(activityDetail, null)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                viewModel.userNotifications.postValue(Result.Success(processed))
            }
        } catch (e: Exception) {
            ErrorReporter.instance().report(e)
            // Any exception that reaches here posts Failure. A page that fails partway therefore
            // posts no Success, even if some stories or activities were already saved.
            viewModel.userNotifications.postValue(Result.Failure("", Throwable()))
        }
    }

}
