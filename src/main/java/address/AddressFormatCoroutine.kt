/*
 * Fetches the prefill and then the address format for one country code, using blocking Retrofit
 * calls on the calling thread. It posts the format, with the prefill attached, to
 * viewModel.addressFormat. Any prefill error just leaves prefill null.
 */
package address

import app.campaign2.Result
import com.soltator.jsonModels.address.AddressFormat
import com.soltator.jsonModels.address.Prefill

class AddressFormatCoroutine(
        private val viewModel: AddressViewModel,
        private val countryCode: String) {
    fun execute() {
        val prefill: Prefill?
        prefill = try {
            val response = viewModel.api.getUserPrefill(countryCode).execute()
            val tempPrefill = response.body()
            tempPrefill
        } catch (e: Throwable) {
            null
        }
        try {
            val addressFormatResponse = viewModel.api.getAddressFormat(countryCode).execute()
            val addressFormat: AddressFormat? = addressFormatResponse.body()

            // A 2xx status with an empty body also counts as a failure. The message is then null,
            // because Retrofit sets no error body on a successful response.
            if (!addressFormatResponse.isSuccessful || addressFormat == null) {
                // The error body can only be read once
                val errorMessage = addressFormatResponse.errorBody()?.string()
                viewModel.addressFormat.postValue(Result.Failure(errorMessage, null))
            } else {
                addressFormat.prefill = prefill
                addressFormat.toString()
                viewModel.addressFormat.postValue(Result.Success(addressFormat))
            }
        } catch (e: Throwable) {
            // Catches network errors and any IOException thrown while reading the error body.
            viewModel.addressFormat.postValue(Result.Failure(e.message, null))
        }
    }
}
