/*
 * Receives the prefill result for the order summary. A successful response posts Success with its
 * body, which may be null, to prefillResult; an HTTP error response goes to a_2.p with that
 * LiveData.
 */
package address

import android.support.v4.media.a_2
import com.soltator.checkout.viewmodels.OrderSummaryViewModel
import com.soltator.jsonModels.address.Prefill
import app.campaign2.Result.Success
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrefillCallback(
    private val viewModel: OrderSummaryViewModel
) : Callback<Prefill> {

    override fun onResponse(call: Call<Prefill>, response: Response<Prefill>) {
        if (response.isSuccessful) {
            viewModel.prefillResult.postValue(Success(response.body()))
        } else {
            a_2.p(null, null, viewModel.prefillResult)
        }
    }

    override fun onFailure(call: Call<Prefill>, t: Throwable) {
        // Failures are ignored
    }

}
