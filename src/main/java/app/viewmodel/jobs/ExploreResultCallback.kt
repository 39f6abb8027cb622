/*
 * Retrofit callback that publishes an explore search into the search view model's results LiveData
 * as either Success or Failure.
 */
package app.viewmodel.jobs

import app.campaign2.Result
import com.soltator.restmanager.vivinomodels.ExploreResult
import com.soltator.viewModels.SearchWineViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ExploreResultCallback(private val viewModel: SearchWineViewModel) : Callback<ExploreResult> {

    override fun onFailure(call: Call<ExploreResult>, t: Throwable) {
        val TAG = viewModel.tag
        viewModel.results.postValue(Result.Failure(t.message, t))
    }

    override fun onResponse(call: Call<ExploreResult>, response: Response<ExploreResult>) {
        val exploreResult = response.body()
        // A 2xx reply with a null body still counts as a failure and is posted with no message or
        // cause. Observers therefore see it the same way as a non-2xx reply.
        if (response.isSuccessful && exploreResult != null) {
            viewModel.results.postValue(Result.Success<ExploreResult>(exploreResult))
        } else {
            viewModel.results.postValue(Result.Failure(null, null))
        }
    }

}
