/*
 * Handles the reply to a user-token request in the about screen's export flow. A successful reply
 * is handed to onSuccessSuspend on the IO dispatcher, because that function makes blocking network
 * calls. Transport failures post a Failure export state.
 */
package app.viewmodel.jobs

import viewstate.JobResult as ExportState
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.soltator.restmanager.jsonModels.OAuth
import com.soltator.viewModels.AboutViewModel
import errors.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserTokenCallback(private val viewModel: AboutViewModel) : Callback<OAuth> {

    override fun onFailure(call: Call<OAuth>, t: Throwable) {

        val TAG = viewModel.tag
        Log.e(TAG, "Skipping!! request user token failed. " + t.localizedMessage)
        viewModel.exportState.postValue(ExportState.Failure(null))
    }

    override fun onResponse(call: Call<OAuth>, response: Response<OAuth>) {

        val TAG = viewModel.tag
        if (response.isSuccessful) {

            val TAG = viewModel.tag
            response.body()?.accessToken

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                onSuccessSuspend(response.body(), viewModel)
            }

        } else {
            // A non-2xx reply posts Failure only when the parsed error carries a non-empty
            // message; otherwise the export state is left as it is. In contrast, onFailure always
            // posts Failure(null).
            val retrofitError = ErrorParser.parseErrorResponse(response)

            if (retrofitError != null) {
                val error = retrofitError.error
                if (error != null) {
                    val errorMessage = error.message
                    if (errorMessage != null) {
                        if (errorMessage.length > 0) {
                            viewModel.exportState.postValue(ExportState.Failure(errorMessage))
                        }
                    }
                }
            }
        }
    }
}
