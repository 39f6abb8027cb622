/*
 * Retrofit callback for the quantity picker's subtotal request that writes into the view model's
 * LiveData. A successful status with a body posts the subtotal and then SUCCESSFUL to
 * quantityState. An error status, a missing body or a network failure posts only FAILED and leaves
 * the previous subtotal as it was.
 */
package callbacks;

import com.soltator.jsonModels.Subtotal;
import com.soltator.viewmodels.QuantityPickerViewModel;

import app.workstate.WorkState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the quantity picker's first subtotal to its view model; quantityState tells the sheet
 * whether the request ended well.
 */
public final class SubtotalCallback implements Callback<Subtotal> {
    public final QuantityPickerViewModel viewModel;

    public SubtotalCallback(QuantityPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<Subtotal> call, Response<Subtotal> response) {
        // An HTTP error status and a 2xx reply with no body end the same way.
        if (response.isSuccessful() && response.body() != null) {
            viewModel.subtotal.postValue(response.body());
            viewModel.quantityState.postValue(WorkState.SUCCESSFUL);
        } else {
            viewModel.quantityState.postValue(WorkState.FAILED);
        }
    }

    @Override
    public final void onFailure(Call<Subtotal> call, Throwable t) {
        viewModel.quantityState.postValue(WorkState.FAILED);
    }
}
