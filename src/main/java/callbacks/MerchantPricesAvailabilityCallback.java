/*
 * Receives the merchants' checkout prices reply for the quantity picker. It reports the result
 * through two LiveData values on the view model: the prices themselves, posted only on success,
 * and addToCartState.
 */
package callbacks;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.viewmodels.QuantityPickerViewModel;

import app.workstate.WorkState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the merchants' checkout prices for the picker's vintage to its view model; addToCartState
 * ends the loading the sheet started before the request.
 */
public final class MerchantPricesAvailabilityCallback implements Callback<MerchantCheckoutPricesAndAvailability> {
    public final QuantityPickerViewModel viewModel;

    public MerchantPricesAvailabilityCallback(QuantityPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<MerchantCheckoutPricesAndAvailability> call, Response<MerchantCheckoutPricesAndAvailability> response) {
        // A successful status with a null body counts as a failure. In that case, as on a network
        // failure, the earlier prices stay in place and only FAILED is posted.
        if (response.isSuccessful() && response.body() != null) {
            viewModel.merchantPricesAndAvailability.postValue(response.body());
            viewModel.addToCartState.postValue(WorkState.SUCCESSFUL);
        } else {
            viewModel.addToCartState.postValue(WorkState.FAILED);
        }
    }

    @Override
    public final void onFailure(Call<MerchantCheckoutPricesAndAvailability> call, Throwable t) {
        viewModel.addToCartState.postValue(WorkState.FAILED);
    }
}
