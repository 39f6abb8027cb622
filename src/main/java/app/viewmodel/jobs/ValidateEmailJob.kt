/*
 * Checks an email with a synchronous validity request and reports the outcome on emailValid. A
 * non-null body goes to handleEmailValidity with the password, and its callback posts true. An
 * error response, a null body or an IOException all post true directly, so this job never posts
 * false itself.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.SiSuViewModel
import java.io.IOException
import java.net.SocketTimeoutException

class ValidateEmailJob(
    private val viewModel: SiSuViewModel,
    private val email: String,
    private val password: String?
) {
    fun execute() {
        try {
            val response = viewModel.api.getIsValidEmail(email).execute()
            if (response.isSuccessful) {
                val emailValidityCheckModel = response.body()
                if (emailValidityCheckModel != null) {
                    viewModel.handleEmailValidity(
                        emailValidityCheckModel,
                        email,
                        password
                    ) { viewModel.emailValid.postValue(true) }
                } else {
                    viewModel.emailValid.postValue(true)
                }
            } else {
                viewModel.emailValid.postValue(true)
            }
        } catch (timeout: SocketTimeoutException) {
            // SocketTimeoutException is an IOException, so this clause and the next one behave the
            // same.
            viewModel.emailValid.postValue(true)
        } catch (e: IOException) {
            viewModel.emailValid.postValue(true)
        }
    }
}
