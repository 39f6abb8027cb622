/*
 * Holds a tag and a LiveData list of field errors, both exposed as plain Java fields.
 */
package address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.address.FieldError

class FieldErrorViewModel : ViewModel() {
    @JvmField val tag: String = FieldErrorViewModel::class.java.simpleName

    @JvmField val fieldErrors = MutableLiveData<List<FieldError>>()

}
