/*
 * Passes AddressFinderClient results into the view model's address list live data: a list of
 * addresses is posted as Result.Success, and an error string is handed with that live data to
 * a_2.p.
 */
package address

import android.support.v4.media.a_2
import app.campaign2.AddressFinderClient
import app.campaign2.Result
import com.soltator.jsonModels.AddressWSPayload

/**
 * Callback class for AddressFinder client
 */
class AddressFinderCallback(private val viewModel: AddressFinderViewModel) : AddressFinderClient.AddressFinderListener {

    override fun onAddresses(response: List<AddressWSPayload>) {
        viewModel.addressListLiveData.postValue(Result.Success(response))
    }

    override fun onError(error: String) {
        a_2.p(error, null, viewModel.addressListLiveData)
    }
}
