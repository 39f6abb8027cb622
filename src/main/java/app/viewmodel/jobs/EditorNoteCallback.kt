/*
 * Retrofit callback that turns a CountryManager response into a Result posted on the view model's
 * countries LiveData. A successful response with a body becomes Success, an error status or empty
 * body becomes Failure, and a transport error goes through AppUtils.postError to the same
 * LiveData.
 */
package app.viewmodel.jobs

import android.support.v4.media.AppUtils
import com.soltator.jsonModels.CountryManager
import com.soltator.viewModels.EditorNoteViewModel
import app.campaign2.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditorNoteCallback(private val viewModel: EditorNoteViewModel) :
    Callback<CountryManager> {
    override fun onFailure(call: Call<CountryManager?>, t: Throwable) {
        AppUtils.postError("", t, this.viewModel.countries)
    }

    override fun onResponse(
        call: Call<CountryManager?>,
        response: Response<CountryManager?>
    ) {
        val tag = this.viewModel.tag
        val body = response.body()
        // A 2xx response whose body is null still falls through to Failure.
        if (response.isSuccessful && body != null) {
            val tag2 = this.viewModel.tag
            body.toString()
            this.viewModel.countries.postValue(Result.Success(body))
            return
        }
        this.viewModel.countries.postValue(Result.Failure("", Throwable()))
    }
}
