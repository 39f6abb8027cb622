package callbacks;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.viewmodels.QuantityPickerViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the address format of the shipping country on the quantity picker's view model, for
 * the Google Pay path; a failure leaves it unset.
 */
public final class AddressFormatCallbackHandler implements Callback<AddressFormat> {
    public final QuantityPickerViewModel viewModel;

    public AddressFormatCallbackHandler(QuantityPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
        if (response.isSuccessful()) {
            viewModel.addressFormat = response.body();
        }
    }

    @Override
    public final void onFailure(Call<AddressFormat> call, Throwable t) {
    }
}
