package com.soltator.checkout.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.address.AddressFormat
import com.soltator.restmanager.vivinomodels.PickupLocations
import com.soltator.retrofit.SoltatorGoRestInterface

/**
 * Pickup location search: the picker fragment sends the requests through api, and the callbacks
 * post the found locations and the address format of the current locale here.
 */
class LocationPickerViewModel : ViewModel {
    @JvmField var api: SoltatorGoRestInterface? = null
    @JvmField val pickupLocations: MutableLiveData<PickupLocations> = MutableLiveData()
    @JvmField val addressFormat: MutableLiveData<AddressFormat> = MutableLiveData()

    /**
     * With this constructor api stays null until the injected factory's instance is used.
     */
    constructor()

    constructor(api: SoltatorGoRestInterface) {
        this.api = api
    }
}
