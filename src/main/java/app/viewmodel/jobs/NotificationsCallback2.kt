/*
 * Retrofit callback that posts a notification list to the view model as Success. An HTTP error
 * posts Failure with an empty message and a new Throwable. A successful response with a null body
 * posts nothing, leaving observers without an update.
 */
package app.viewmodel.jobs

import app.campaign2.Result
import com.soltator.jsonModels.Notification
import com.soltator.viewModels.NotificationsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class NotificationsCallback2(private val viewModel: NotificationsViewModel) :
    Callback<Any?> {
    override fun onResponse(call: Call<Any?>, resp: Response<Any?>) {
        if (resp.isSuccessful) {
            val notifications = resp.body() as List<Notification>?
            if (notifications != null) {
                viewModel.notifications.postValue(Result.Success(notifications))
            }
        } else {
            viewModel.notifications.postValue(Result.Failure("", Throwable()))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        android.support.v4.media.a_2.p("", t, viewModel.notifications)
    }
}
