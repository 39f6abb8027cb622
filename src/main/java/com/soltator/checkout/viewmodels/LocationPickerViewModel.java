package com.soltator.checkout.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.PickupLocations;
import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * State of the pickup location picker: the REST interface its searches go through, and the
 * pickup locations and address format the callbacks (PickupLocationsCallback,
 * AddressFormatCallback) post.
 */
public final class LocationPickerViewModel extends ViewModel {

    public final SoltatorGoRestInterface api;
    public final MutableLiveData<PickupLocations> pickupLocations = new MutableLiveData<>();
    public final MutableLiveData<AddressFormat> addressFormat = new MutableLiveData<>();

    public LocationPickerViewModel(SoltatorGoRestInterface api) {
        this.api = api;
    }
}
