/*
 * Retrofit callback that passes a fetched address format to the location picker's view model by
 * posting the response body to its addressFormat value. Transport failures are only logged, and
 * HTTP error responses are dropped without posting anything.
 */
package address;

import android.util.Log;

import com.soltator.checkout.viewmodels.LocationPickerViewModel;
import com.soltator.jsonModels.address.AddressFormat;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class AddressFormatCallback implements Callback<AddressFormat> {
    
    public final LocationPickerViewModel model;
    
    public AddressFormatCallback(LocationPickerViewModel model) {
        this.model = model;
    }
    
    @Override
    public final void onFailure(Call<AddressFormat> call, Throwable t) {
        Log.e("LocationPickerViewModel", "onFailure", t);
    }
    
    @Override
    public final void onResponse(
        Call<AddressFormat> call,
        Response<AddressFormat> response
    ) {
        // A successful response can still have a null body, and that null is posted as is.
        if (response.isSuccessful()) {
            AddressFormat format = response.body();
            this.model.addressFormat.postValue(format);
        }
    }
}
