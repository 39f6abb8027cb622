/*
 * Requests one vintage's details by id and routes the answer to the view model. fetch sends the id
 * as a string with the stored "pref_key_state" preference, which is null if unset, and enqueues
 * the nested callback. That callback posts null to vintageBackendLive on a failure or error
 * response.
 */
package app.viewmodel.jobs

import com.soltator.restmanager.vivinomodels.VintageBackend
import com.soltator.retrofit.TopListInclude
import com.soltator.viewModels.VintageDetailsViewModel
import app.campaign2.VintageImageUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VintageDetailsFetchCoroutine(val viewModel: VintageDetailsViewModel, val vintageId: Long
) {
    fun fetch() {
            viewModel.api.getVintageDetails(vintageId.toString(), true, TopListInclude.basic, false,
                null, null, viewModel.sharedPreferences.getString
                ("pref_key_state", null)).enqueue(VintageDetailsCallback(viewModel))
    }

    class VintageDetailsCallback(val viewModel: VintageDetailsViewModel) : Callback<VintageBackend> {
        override fun onFailure(call: Call<VintageBackend>, t: Throwable) {
            viewModel.vintageBackendLive.postValue(null)
        }

        override fun onResponse(call: Call<VintageBackend>, response: Response<VintageBackend>) {
            if (response.isSuccessful) {
                // A non-null body is saved before anything is posted, and buyableLive becomes true
                // on every successful response, even one with a null body.
                response.body()?.let { VintageImageUtils.saveVintage(it, false) }
                viewModel.buyableLive.postValue(true)
                viewModel.vintageBackendLive.postValue(response.body())
            } else {
                viewModel.vintageBackendLive.postValue(null)
            }
        }
    }
}
