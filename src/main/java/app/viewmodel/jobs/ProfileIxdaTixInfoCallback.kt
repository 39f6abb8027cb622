/*
 * Posts one subscription's details to subscriptionInfo when the request succeeds; error responses
 * and network failures leave it untouched.
 */
package app.viewmodel.jobs

import com.soltator.jsonModels.IxdaTixSubscriptionInfo
import com.soltator.viewModels.ProfileViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileIxdaTixInfoCallback(
    val viewModel: ProfileViewModel,
) : Callback<IxdaTixSubscriptionInfo> {
    override fun onResponse(
        call: Call<IxdaTixSubscriptionInfo>,
        response: Response<IxdaTixSubscriptionInfo>,
    ) {
        if (response.isSuccessful) {
            // A successful response may still carry a null body, which is posted as is.
            viewModel.subscriptionInfo.postValue(response.body())
        }
    }

    override fun onFailure(
        call: Call<IxdaTixSubscriptionInfo>,
        t: Throwable,
    ) {
        // ignore
    }
}
