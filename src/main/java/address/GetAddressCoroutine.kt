/*
 * Fetches autocomplete prefill fields for a country and query asynchronously, and posts the
 * resulting map or an error to prefillLiveData. execute only enqueues the call, and
 * GetAddressCallback delivers the outcome. postValue lets it post from whichever thread Retrofit
 * calls back on.
 */
package address

import app.campaign2.Result
import app.net.interceptors.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Coroutine to obtain prefill data asynchronously.
 */
class GetAddressCoroutine(
        private val country: String,
        private val query: String,
        private val viewModel: AddressFinderViewModel
) {


    fun execute() {
        try {
            val callback = GetAddressCallback(viewModel)

            SessionManager.getInstance().restService.getAddressFormatAutocompletePrefill(country, query).enqueue(callback)

        } catch (e: Throwable) {
            // Covers failures thrown before the request is queued, for example while getting the
            // session or building the call.
            viewModel.prefillLiveData.postValue(Result.Failure(e.localizedMessage, e))
        }
    }

    /**
     * Callback that posts the obtained prefill data
     */
    class GetAddressCallback(private val viewModel: AddressFinderViewModel) : Callback<Map<String, String>> {

        override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
            viewModel.prefillLiveData.postValue(Result.Failure(t.localizedMessage, t))
        }

        override fun onResponse(call: Call<Map<String, String>>, response: Response<Map<String, String>>) {
            if (response.isSuccessful) {
                // The body may be null here, and it is then posted as a Success holding null data.
                viewModel.prefillLiveData.postValue(Result.Success(response.body()))
            } else {
                viewModel.prefillLiveData.postValue(Result.Failure(response.message(), null))
            }
        }
    }
}
