/*
 * Switches the session to a newly obtained OAuth token. It keeps a copy of the current token,
 * saves the new one and fetches the user with it. When a user comes back, it briefly restores the
 * old token to run LogoutTask, then reinstates the new token, stores the profile and the
 * profile_modified flag, and clears the export state. If an exception occurs, the old token is put
 * back.
 */
package app.viewmodel.jobs

import viewstate.JobResult as ExportState
import android.util.Log
import app.campaign2.LogoutTask
import app.net.interceptors.SessionManager
import com.soltator.restmanager.jsonModels.OAuth
import com.soltator.viewModels.AboutViewModel

suspend fun onSuccessSuspend(response : OAuth?, viewModel : AboutViewModel) {

    //save previous token
    val tempToken = OAuth(
            accessToken = SessionManager.getOauth().accessToken,
            refreshToken = SessionManager.getOauth().refreshToken,
            expires = SessionManager.getOauth().expires)

    SessionManager.saveOAuthToken(response)

    try {
        val userResponse = viewModel.api.getUser(null).execute()

        // A null response or body leaves the new token saved and the export state unchanged.
        userResponse?.body()?.let { user ->

            //restore previous token
            SessionManager.saveOAuthToken(tempToken)

            LogoutTask(viewModel.api, viewModel.sharedPreferences, null).execute()

            SessionManager.saveOAuthToken(response)

            SessionManager.saveUserProfile(user)
            viewModel.sharedPreferences.edit().putBoolean("profile_modified", SessionManager.hasExternalEmail()).apply()

            //remove the current export state
            viewModel.exportState.postValue(ExportState.Empty)
        }
    } catch (exception : Exception) {
        Log.e(viewModel.tag, "Exception:when executes 'soltatorGoRestInterface.getUser(null)' "
                + exception.message)

        //restore previous token
        SessionManager.saveOAuthToken(tempToken)
    }
}
