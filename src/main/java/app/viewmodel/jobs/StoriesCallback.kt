/*
 * Retrofit callback that posts fetched stories to storiesState as DataState.Success. An HTTP error
 * posts an Error that carries the response's status message and no throwable. A transport failure
 * posts an Error with no message and the throwable. A successful response with a null body posts
 * nothing.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.StoriesViewModel
import state.DataState
import com.soltator.jsonModels.StoryBackend
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import java.util.Objects

internal class StoriesCallback(private val viewModel: StoriesViewModel) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, resp: Response<Any?>) {
        if (resp.isSuccessful) {
            Objects.toString(resp.body())
            val stories = resp.body() as List<StoryBackend>?
            if (stories != null) {
                viewModel.storiesState.postValue(DataState.Success(stories))
            }
        } else {
            viewModel.storiesState.postValue(DataState.Error(resp.raw().message, null))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        android.support.v4.media.c_2.j("onFailure(): ", t.message, viewModel.tag)
        viewModel.storiesState.postValue(DataState.Error(null, t))
    }
}
