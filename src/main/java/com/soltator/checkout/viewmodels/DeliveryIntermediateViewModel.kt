/*
 * Fetches the address format for the delivery country once, when the view model is built, and
 * reports the outcome through deliveryIntermediateResponse. The country code comes from the
 * SavedStateHandle, and a missing or empty code posts a Failure without sending any request.
 * Otherwise the Retrofit call runs asynchronously, and its callback posts Success, ServerError or
 * Failure. A successful format is cached in CartRepository.formats before it is posted.
 */
package com.soltator.checkout.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.campaign2.CartRepository
import app.campaign2.Result
import com.soltator.jsonModels.address.AddressFormat
import com.soltator.retrofit.SoltatorGoRestInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The delivery step: loads the address format of the delivery country (the screen's
 * "countryCode" argument) and posts it, or a failure, to deliveryIntermediateResponse.
 */
class DeliveryIntermediateViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val api: SoltatorGoRestInterface,
) : ViewModel() {

    /**
     * Each view model posts one value here, the result of its init lookup, and postValue lets the
     * callbacks set it from any thread.
     */
    @JvmField val deliveryIntermediateResponse: MutableLiveData<Result<AddressFormat>> = MutableLiveData()

    init {
        val countryCode = savedStateHandle.get<String>("countryCode")
        if (countryCode.isNullOrEmpty()) {
            deliveryIntermediateResponse.postValue(Result.Failure("No country code", null))
        } else {
            api.getAddressFormat(countryCode).enqueue(object : Callback<AddressFormat> {
                override fun onResponse(call: Call<AddressFormat>, response: Response<AddressFormat>) {
                    val body = response.body()
                    // A success code with an empty body, such as 204, is posted as
                    // ServerError(204, message) and not as Success.
                    if (response.isSuccessful && body != null) {
                        // Cached as the other format lookups cache it; the address search reads it.
                        CartRepository.formats[countryCode] = body
                        deliveryIntermediateResponse.postValue(Result.Success(body))
                    } else {
                        deliveryIntermediateResponse.postValue(Result.ServerError(response.code(), response.message()))
                    }
                }

                override fun onFailure(call: Call<AddressFormat>, t: Throwable) {
                    deliveryIntermediateResponse.postValue(Result.Failure(t.message, t))
                }
            })
        }
    }
}
