/*
 * Asks the backend whether an email belongs to an existing account, then moves the sign-in/sign-up
 * view model to the next screen or to an error. For non-guests it first fetches a
 * client-credentials OAuth token and stores it in SessionManager so the lookup can be made, and
 * the finally block logs that session out whatever the outcome. A successful reply routes email
 * users to sign-in; a 404 sends social logins to signup details and email users to password
 * creation or a field error; 408, 504 and other codes map to messages or a signup failure. Calls
 * use blocking execute(), so this must run off the main thread, and all results go out through
 * postValue.
 */
package app.viewmodel.jobs

import app.analytics.EventTracker
import app.campaign2.AuthFragmentType
import app.net.interceptors.SessionManager
import com.google.gson.Gson
import com.soltator.models.InputFieldErrorModel
import com.soltator.requestbodies.UserExistsRequestBody
import com.soltator.viewModels.AuthMethod
import com.soltator.viewModels.SiSuViewModel
import com.soltator.views.designcomponents.ErrorMessageType
import app.api2.ApiClient
import reporting.ErrorReporter
import java.io.IOException

suspend fun checkUserExistsSuspend(viewModel: SiSuViewModel, email: String,
                           flow: AuthMethod, currentFragment: String, errorMessage: String?) {
    // Guests skip the token step, and the same isGuest check in the finally block means only
    // non-guest sessions are logged out.
    if (!viewModel.isGuest) {
        try {
            val gson: Gson = ApiClient.gson

            val response = viewModel.api.requestOAuthTokenLogin(
                    "client_credentials",
                    "",
                    "",
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET"
                ).execute()

            // body() is null on an unsuccessful response, and that null is passed to
            // saveOAuthToken as is.
            val token = response.body()
            SessionManager.saveOAuthToken(token)

        } catch (e: IOException) {
        }
    }

    try {
        try {
                val existingResponse = viewModel.api.isExistingUser(UserExistsRequestBody(email)).execute()
                // A 2xx reply means the account exists; only the EMAIL method continues to
                // password sign-in, and any other current method is posted as a failed login.
                if (existingResponse.isSuccessful) {
                    when (viewModel.currentSiSuMethod) {
                        AuthMethod.EMAIL -> viewModel.signInState.postValue(AuthFragmentType.UserSignInFragment)
                        else -> viewModel.loginFailed.postValue(true)
                    }
                } else {
                    when (existingResponse.code()) {
                        404 -> {
                            when (flow) {
                                AuthMethod.FB, AuthMethod.GP -> viewModel.signInState.postValue(AuthFragmentType.UserSignupDetailsFragment)
                                else -> if (viewModel.hasError) {
                                    viewModel.setLoading(false)
                                    viewModel.tracker.trackEvent(
                                        if (viewModel.isGuest) EventTracker.EventName.GUEST_EMAIL_SCREEN_VALIDATION_RESPONSE else EventTracker.EventName.SISU_EMAIL_SCREEN_VALIDATION_RESPONSE,
                                        "status",
                                        "error"
                                    )
                                    viewModel.setValidatedUserEmail("")
                                    val inputError = errorMessage?.let { InputFieldErrorModel(ErrorMessageType.BLOCKER, it) }
                                    //in case user sign in flow
                                    if (currentFragment.contains("UserSignInFragment")) {
                                        viewModel.emailFieldError.postValue(inputError)
                                    } else {
                                        viewModel.emailFieldError.postValue(inputError)
                                    }
                                } else
                                    viewModel.signInState.postValue(AuthFragmentType.CreatePasswordFragment)
                            }
                        }
                        408 -> {
                            viewModel.setText("SOMETHING_WENT_WRONG")
                        }
                        504 -> {
                            viewModel.setText("NO_INTERNET")
                        }
                        //unknown error
                        else -> viewModel.signUpFailed.postValue(true)
                    }
                }
        } catch (e: Exception) {
            ErrorReporter.getInstance().recordException(e)
            viewModel.signUpFailed.postValue(true)
        }
    } finally {
        if (!viewModel.isGuest) {
            SessionManager.logout()
        }
    }
}
