/*
 * Picks the first mixed case from the response and reports it through mixedCaseLive. Success is
 * posted when one is found, and a_2.p is called with a not-available message when none is. A
 * network error posts a Failure.
 */
package app.viewmodel.jobs

import com.soltator.restmanager.jsonModels.MixedCases
import com.soltator.viewModels.VintageDetailsViewModel
import app.campaign.MixedCaseUtils
import app.campaign2.Result
import android.support.v4.media.a_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VintageDetailsMixedCasesCallback(val viewModel: VintageDetailsViewModel) : Callback<MixedCases> {
    override fun onFailure(call: Call<MixedCases>, t: Throwable) {
        viewModel.mixedCaseLive.postValue(Result.Failure(t.message, t))
    }

    override fun onResponse(call: Call<MixedCases>, response: Response<MixedCases>) {
        // An unsuccessful response posts nothing, leaving mixedCaseLive as it was.
        if (response.isSuccessful) {
            val mc = MixedCaseUtils.firstMixedCase(response.body())
            if (mc != null) viewModel.mixedCaseLive.postValue(Result.Success(mc))
            else a_2.p("Best mixed case not available", null, viewModel.mixedCaseLive)
        }
    }
}
