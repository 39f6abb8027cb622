/*
 * Sends a Facebook connect request with the given id and reports a refused request as a toast. A
 * successful response needs no further action.
 */
package app.campaign2

import android.content.res.Resources
import android.util.Log
import com.soltator.CoreApplication
import com.soltator.jsonModels.SocialNetwork
import com.soltator.retrofit.SoltatorGoRestInterface
import errors.ErrorParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import soltator.web.app.R

class SocialNetworkConnector { companion object {
    private const val ZERO = 0

    @JvmStatic
    fun connectFacebook(resources: Resources, api: SoltatorGoRestInterface, appScopeUrl: String?, id: String?) {
        api.connectToSocialNetwork(SocialNetwork.facebook, appScopeUrl, id).enqueue(object :
            Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e("o0", "connectToSocialNetwork failure")
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // For an unsuccessful response, the server's error message is shown when the error
                // body parses to one, and the generic oops string otherwise. Transport failures
                // are only logged.
                if (!response.isSuccessful) {
                    Log.w("o0", "message: " + response.message())
                    val errorResponse = ErrorParser.parseError(response)
                    CoreApplication.showToastMessage(if (errorResponse != null && errorResponse.error != null) errorResponse.error.message else resources.getString(
                        R.string.oops_error))
                }
            }
        })
    }
} }
