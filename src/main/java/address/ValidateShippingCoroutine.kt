/*
 * Checks whether an Address can be shipped to. It fetches the valid shipping locations for a user
 * and code, then posts a CountrySupportStatus or an error to countrySupportLiveData. execute
 * enqueues the request and ShippingValidationCallback decides. The address country must be a key
 * in one of the country entries, and when the state test applies, its admin area must match a
 * state value.
 */
package address

import android.location.Address
import android.support.v4.media.c_2
import android.text.TextUtils
import app.campaign2.Result
import app.net.interceptors.SessionManager
import com.soltator.jsonModels.address.ValidShippingLocations
import errors.ErrorParser
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Coroutine to validate asynchronously whether the country and state of the address are among the
 * fetched valid shipping locations
 */
class ValidateShippingCoroutine(
        private val userId: Long,
        private val code: String,
        private val viewModel: AddressFinderViewModel,
        private val address: Address
) {

    fun execute() {
        try {
            val callback = ShippingValidationCallback(viewModel, address)
            SessionManager.getInstance().restService.getValidShippingLocations(userId, code).enqueue(callback)
        } catch (e: Throwable) {
            c_2.j("\uD83D\uDE33\uFE0F Skipping! validateShippingLocation() due to Exception ", e.localizedMessage, viewModel.tag)
            // A failure thrown here is posted as a Failure with no throwable, while onFailure
            // passes t along.
            viewModel.countrySupportLiveData.postValue(Result.Failure(e.localizedMessage, null))
        }
    }

    /**
     * Callback to check for shipping support
     */
    class ShippingValidationCallback(
            private val viewModel: AddressFinderViewModel,
            private val address: Address
    ) : Callback<ValidShippingLocations> {
        override fun onFailure(call: Call<ValidShippingLocations>, t: Throwable) {
            c_2.j("\u203C\uFE0F Failed validating shipping location ", t.localizedMessage, viewModel.tag)
            viewModel.countrySupportLiveData.postValue(Result.Failure(t.localizedMessage, t))
        }

        override fun onResponse(call: Call<ValidShippingLocations>, response: Response<ValidShippingLocations>) {
            val validShippingLocations = response.body()

            // A 2xx reply with no body also lands here and is reported as a ServerError with that
            // status code, for example 204.
            if (!response.isSuccessful || validShippingLocations == null) {
                val restError = ErrorParser.parseError(response)
                var errorMessage: String? = null
                if (restError != null) {
                    if (restError.error != null) {
                        errorMessage = restError.error.message
                    }
                }
                // The message comes from the parsed error's nested error and stays null if parsing
                // yields nothing.
                viewModel.countrySupportLiveData.postValue(Result.ServerError(response.code(), errorMessage))
            } else {
                val country = validShippingLocations.country
                if (country != null && country.entries != null) {
                    for (countryEntry in country.entries) {
                        // Country keys are matched on the lowercased country code, so GB is looked
                        // up as gb.
                        if (countryEntry != null && countryEntry.containsKey(address.countryCode.lowercase(Locale.getDefault()))) {
                            val state = validShippingLocations.state

                            // The state is only checked when there is an admin area and a list of states
                            if (!address.adminArea.isNullOrEmpty() && state.entries?.isEmpty() != true) {
                                // State values, not keys, are compared ignoring case: admin area
                                // California matches an entry whose value is california. Blank
                                // values never match.
                                val isStateSupported = state.entries?.any { stateEntries ->
                                    stateEntries.entries.any { entry -> (!TextUtils.isEmpty(entry.value) && address.adminArea?.equals(entry.value, true) == true) }
                                } ?: false

                                if (!isStateSupported) {
                                    // A state miss moves on to the next country entry instead of
                                    // failing at once, so COUNTRY_NOT_SUPPORTED follows if no
                                    // later entry passes.
                                    continue
                                }
                            }

                            viewModel.countrySupportLiveData.postValue(Result.Success(Pair(AddressFinderViewModel.CountrySupportStatus.COUNTRY_SUPPORTED, null)))
                            return
                        }
                    }
                }
                // Also reached when the country object or its entries are null.
                viewModel.countrySupportLiveData.postValue(Result.Success(Pair(AddressFinderViewModel.CountrySupportStatus.COUNTRY_NOT_SUPPORTED, null)))
            }
        }
    }
}
