/*
 * Abstract base view model for address screens: it holds LiveData results for field validation and
 * address format, and the REST interface that address actions call.
 */
package address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.address.AddressFormat
import com.soltator.jsonModels.address.FieldError
import com.soltator.retrofit.SoltatorGoRestInterface
import app.campaign2.Result

abstract class AddressViewModel : ViewModel {
    val tag: String = AddressViewModel::class.java.simpleName

    constructor()

    constructor(api: SoltatorGoRestInterface) {
        this.api = api
    }

    val fieldErrors = MutableLiveData<Result<List<FieldError>>>()
    val addressFormat = MutableLiveData<Result<AddressFormat>>()

    /**
     * Set only by the api constructor; with the no-arg constructor it must be assigned before use,
     * or reading it throws.
     */
    lateinit var api: SoltatorGoRestInterface
}
