/*
 * Asks the API whether the email subscription checkbox should be shown for a country, and posts
 * the answer to emailSubscriptionEnabled.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.SiSuViewModel
import java.io.IOException
import java.net.SocketTimeoutException

class GetEmailSubscriptionStatusJob(private val viewModel: SiSuViewModel, private val countryCode: String) {
    suspend fun execute() {
        try {
            val resp = viewModel.api.getEmailSubscriptionForCountry(countryCode).execute()
            if (resp.isSuccessful) {
                // A missing body, an unsuccessful response, a timeout or any other IOException
                // each post false, so observers still receive a value in those cases.
                resp.body()?.let {
                    viewModel.emailSubscriptionEnabled.postValue(it.showSubscriptionCheckBox)
                } ?: viewModel.emailSubscriptionEnabled.postValue(false)
            } else viewModel.emailSubscriptionEnabled.postValue(false)
        } catch (e: SocketTimeoutException) {
            viewModel.emailSubscriptionEnabled.postValue(false)
        } catch (e: IOException) {
            viewModel.emailSubscriptionEnabled.postValue(false)
        }
    }
}
