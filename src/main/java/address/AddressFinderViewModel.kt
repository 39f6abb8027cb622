package address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.campaign2.Result
import com.soltator.jsonModels.AddressWSPayload

/**
 * Address finder ViewModel
 */
class AddressFinderViewModel : ViewModel() {

    /**
     * The simple class name, used as the log tag by the shipping validation.
     */
    val tag: String = AddressFinderViewModel::class.java.simpleName

    /**
     * Set prefill data in this live data object. In the event of a failure to obtain the data, the error
     * message can be posted here.
     */
    @JvmField val prefillLiveData = MutableLiveData<Result<Map<String, String>>>()

    /**
     * Indicate whether the country is supported or not
     */
    @JvmField val countrySupportLiveData = MutableLiveData<Result<Pair<CountrySupportStatus, String?>>>()

    /**
     * Holds the address list from AddressFinderCallback, or its error.
     */
    @JvmField val addressListLiveData = MutableLiveData<Result<List<AddressWSPayload>>>()

    /**
     * Indicates whether the country is supported or not.
     */
    enum class CountrySupportStatus {
        COUNTRY_NOT_SUPPORTED,
        COUNTRY_SUPPORTED
    }
}
