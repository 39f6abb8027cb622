/*
 * Sends the given settings object to the API for the current user id. On success it stores
 * "profile_modified" as true and posts saveSucceeded. On failure it passes the message parsed from
 * the error body, when there is one, to setText.
 */
package app.viewmodel.jobs

import android.support.v4.media.AppUtils
import errors.ErrorParser
import com.google.gson.JsonObject
import com.soltator.CoreApplication
import com.soltator.viewModels.SiSuViewModel

class CreateUserJob(private val viewModel: SiSuViewModel, private val jo: JsonObject) {
    suspend fun execute() {
        val err = viewModel.api.updateUserSettings(CoreApplication.getUserId(), jo).execute()
        if (err.isSuccessful) {
            AppUtils.saveBoolean(viewModel.prefs, "profile_modified", true)
            viewModel.saveSucceeded.postValue(true)
        } else {
            ErrorParser.parseError(err.errorBody())?.error?.let {
                viewModel.setText(it.message)
            }
        }
    }
}
