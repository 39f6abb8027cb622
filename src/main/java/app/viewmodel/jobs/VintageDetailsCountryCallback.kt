/*
 * Reports the country lookup through countryLive. A network failure becomes a Failure holding the
 * exception and its message, and a successful response becomes a Success wrapping the body. Any
 * other response goes to a_2.p with a skip message and null.
 */
package app.viewmodel.jobs

import com.soltator.jsonModels.CountryManager
import com.soltator.viewModels.VintageDetailsViewModel
import app.campaign2.Result
import android.support.v4.media.a_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VintageDetailsCountryCallback constructor(val viewModel: VintageDetailsViewModel) : Callback<CountryManager> {
    override fun onFailure(call: Call<CountryManager>, t: Throwable) {
        viewModel.countryLive.postValue(Result.Failure(t.message, t))
    }

    override fun onResponse(call: Call<CountryManager>, response: Response<CountryManager>) {
        if (response.isSuccessful) {
            // The body may be null here and is wrapped unchanged.
            viewModel.countryLive.postValue(Result.Success(response.body()))
        } else {
            a_2.p("Skipping! No response from country manager", null, viewModel.countryLive)
        }
    }
}
