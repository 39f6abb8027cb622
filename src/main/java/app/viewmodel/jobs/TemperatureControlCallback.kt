/*
 * Retrofit callback that turns the temperature control departure request into a Result on
 * temperatureControlLive. A transport failure posts Failure with the throwable and its message. A
 * successful response with a body posts Success, and anything else is reported through
 * AppUtils.postError.
 */
package app.viewmodel.jobs

import android.support.v4.media.AppUtils
import app.campaign2.Result
import com.soltator.restmanager.jsonModels.TemperatureControlDeparture
import com.soltator.viewModels.VintageDetailsViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TemperatureControlCallback(private val viewModel: VintageDetailsViewModel) : Callback<TemperatureControlDeparture> {
    override fun onFailure(call: Call<TemperatureControlDeparture>, t: Throwable) {
        viewModel.temperatureControlLive.postValue(Result.Failure(t.message, t))
    }

    override fun onResponse(call: Call<TemperatureControlDeparture>, response: Response<TemperatureControlDeparture>) {
        val it = response.body()
        // A successful status with a null body is handled the same way as an error response.
        if (response.isSuccessful && it != null) {
            viewModel.temperatureControlLive.postValue(Result.Success(it))
        } else {
            AppUtils.postError("Skipping! No response - getTemperatureControlDeparture", null, viewModel.temperatureControlLive)
        }
    }
}
