/*
 * Retrofit callback that passes fetched pickup locations to the location picker's view model by
 * posting the response body to its pickupLocations value. Transport failures are only logged, and
 * HTTP error responses are dropped without posting anything.
 */
package address;

import android.util.Log;

import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.restmanager.vivinomodels.PickupLocations;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class PickupLocationsCallback implements Callback<PickupLocations> {
    
    public final LocationPickerViewModel model;
    
    public PickupLocationsCallback(LocationPickerViewModel model) {
        this.model = model;
    }
    
    @Override
    public final void onFailure(Call<PickupLocations> call, Throwable t) {
        Log.e("LocationPickerViewModel", "onFailure", t);
    }
    
    @Override
    public final void onResponse(
        Call<PickupLocations> call,
        Response<PickupLocations> response
    ) {
        // A successful response can still have a null body, and that null is posted as is.
        if (response.isSuccessful()) {
            PickupLocations locations = response.body();
            this.model.pickupLocations.postValue(locations);
        }
    }
}
