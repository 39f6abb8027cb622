/*
 * Validates address fields on the server as the shipping or billing kind and reports the outcome
 * to the view model's fieldErrors. The call runs synchronously through execute, so it blocks the
 * calling thread.
 */
package address

import com.google.gson.Gson
import com.soltator.jsonModels.address.ValidateFieldErrorResponse
import app.campaign2.Result.Failure
import app.campaign2.Result.Success

class ValidateAddressAction(
    private val isShipping: Boolean,
    private val viewModel: AddressViewModel,
    private val addressId: String,
    private val fields: Map<String, String>
) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.api.validateAddress(
                addressId,
                if (isShipping) "shipping" else "billing",
                fields
            ).execute()
            // On an error response, nothing is posted unless the body parses to a non-empty errors
            // list. A malformed body makes Gson throw, which ends in Failure below.
            if (!response.isSuccessful) {
                val gson = Gson()
                response.errorBody()?.string().let {
                    val body = gson.fromJson(it, ValidateFieldErrorResponse::class.java)
                    // Only a non-empty list of field errors is posted
                    body?.error?.errors?.let {
                        if (it.isEmpty()) return@let null else it
                    }?.let {
                        viewModel.fieldErrors.postValue(Success(it))
                    }
                }
                return
            }
            // Success(null) means the server accepted the fields with no field errors.
            viewModel.fieldErrors.postValue(Success(null))
        } catch (throable: Throwable) {
            // Any throw, including network errors from execute, is posted as Failure with its
            // message.
            viewModel.fieldErrors.postValue(Failure(throable.message, throable))
        }
    }
}
