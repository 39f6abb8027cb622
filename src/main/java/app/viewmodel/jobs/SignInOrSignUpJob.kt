/*
 * Signs in through an external account and reports the outcome on signInSucceeded. For guests, a
 * token refresh is launched on the IO dispatcher and joined, so it finishes before the login
 * request starts. GP selects Google and every other AuthMethod selects Facebook. A successful
 * login is followed by fetching the user; a 403 on login opens the sign-in/sign-up flow instead.
 */
package app.viewmodel.jobs

import com.soltator.jsonModels.SocialNetwork
import com.soltator.viewModels.SiSuViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.net.interceptors.SessionManager
import androidx.lifecycle.viewModelScope
import com.soltator.viewModels.AuthMethod
import java.io.IOException

class SignInOrSignUpJob(
    private val viewModel: SiSuViewModel,
    private val signInType: AuthMethod,
    private val email: String?,
    private val password: String?
) {
    suspend fun execute() {
        try {
            if (viewModel.isGuest) {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO
                ) { RefreshTokenJob(viewModel).execute() }.join()
            }
            val userLoginResponse =
                if (signInType == AuthMethod.GP) SessionManager.loginWithExternalAccount(
                    SocialNetwork.google,
                    email,
                    password
                ) else SessionManager.loginWithExternalAccount(
                    SocialNetwork.facebook,
                    email,
                    password
                )
            if (userLoginResponse.isSuccessful) {
                // The user request runs synchronously. A successful response with a null body
                // still refreshes roles and posts true.
                val userResponse = viewModel.api.getUser(null).execute()
                if (userResponse.isSuccessful) {
                    val user = userResponse.body()
                    user?.let { viewModel.onSignInSuccess(it) }
                    viewModel.refreshUserRoles()
                    viewModel.signInSucceeded.postValue(true)
                } else {
                    viewModel.signInSucceeded.postValue(false)
                }
            } else {
                // raw().code is the login's HTTP status. A 403 hands off to launchSiSu with the
                // validated email and posts nothing.
                if (userLoginResponse.raw().code == 403) {
                    viewModel.launchSiSu(
                        viewModel.getValidatedUserEmail(),
                        signInType
                    )
                } else {
                    viewModel.signInSucceeded.postValue(false)
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here; other exceptions propagate to the caller.
            viewModel.signInSucceeded.postValue(false)
        }
    }
}
