/*
 * Retrofit callback that posts the content widgets for a vintage details screen into
 * contentWidgetsLive as either Success or Failure.
 */
package app.viewmodel.jobs

import app.campaign2.Result
import com.soltator.restmanager.vivinomodels.ContentWidget
import com.soltator.viewModels.VintageDetailsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VintageDetailsCallback(private val viewModel: VintageDetailsViewModel) : Callback<List<Any>> {

    override fun onFailure(call: Call<List<Any>>, t: Throwable) {
        viewModel.contentWidgetsLive.postValue(Result.Failure(t.message, t))
    }

    override fun onResponse(call: Call<List<Any>>, response: Response<List<Any>>) {
        // The body is cast to List<ContentWidget> without checking its elements. Because of type
        // erasure, a mismatched element type fails only where an item is later read, not here.
        val result = response.body() as List<ContentWidget>?
        if (response.isSuccessful && result != null) {
            viewModel.contentWidgetsLive.postValue(Result.Success(result))
        } else
            viewModel.contentWidgetsLive.postValue(Result.Failure("Skipping! No response - Content widget", null))
    }
}
