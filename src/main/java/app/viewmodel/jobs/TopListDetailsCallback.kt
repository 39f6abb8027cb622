/*
 * Retrofit callback for a top list. A successful response with a body is saved through
 * TopListSaver and then posted to topListState as Success. A transport failure posts Failure with
 * the throwable's message.
 */
package app.viewmodel.jobs

import app.campaign2.Result
import app.campaign2.TopListSaver
import com.soltator.restmanager.vivinomodels.TopListBackend
import com.soltator.viewModels.TopListDetailsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class TopListDetailsCallback(private val viewModel: TopListDetailsViewModel) :
    Callback<TopListBackend?> {
    override fun onResponse(call: Call<TopListBackend?>, resp: Response<TopListBackend?>) {
        val topListBackend = resp.body()
        if (resp.isSuccessful && topListBackend != null) {
            // The save happens before the post, so the stored copy is already written when
            // observers receive Success.
            TopListSaver.saveTopList(topListBackend)
            viewModel.topListState.postValue(Result.Success(topListBackend))
        } else {
            android.support.v4.media.a_2.p(null, null, viewModel.topListState)
        }
    }

    override fun onFailure(call: Call<TopListBackend?>, t: Throwable) {
        viewModel.topListState.postValue(Result.Failure(t.message, t))
    }
}
