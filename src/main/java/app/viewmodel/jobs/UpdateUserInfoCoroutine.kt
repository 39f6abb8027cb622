/*
 * Clears stored user data, refetches the current user's profile, and saves it when the request
 * succeeds. It then switches to the main dispatcher to trigger signUpFlowDone. An IOException from
 * the fetch is caught so the trigger still runs; other exceptions propagate and skip it.
 */
package app.viewmodel.jobs

import app.campaign2.LogoutTask
import app.net.interceptors.SessionManager
import com.soltator.viewModels.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import network.NetworkUtils

class UpdateUserInfoCoroutine(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        LogoutTask.clearUserData(
            viewModel.tracker,
            viewModel.api,
            viewModel.prefs,
            false,
            true,
            false,
            true
        )

        try {
            val resp = viewModel.api.getUser(null).execute()
            if (resp.isSuccessful) {
                SessionManager.saveUserProfile(resp.body())
            } else {
                resp.errorBody().toString()
            }
        } catch (e: IOException) {
        }

        val backendViewModel = viewModel
        withContext(Dispatchers.Main) {
            PostUserInfoUpdateCoroutine(backendViewModel).invoke()
        }
    }

    /**
     * Runs on the main dispatcher as the last step of UpdateUserInfoCoroutine, after the profile
     * fetch has finished or failed.
     */
    internal class PostUserInfoUpdateCoroutine(private val viewModel: SplashViewModel) {
        operator fun invoke() {
            NetworkUtils.trigger(viewModel.signUpFlowDone)
        }
    }
}
