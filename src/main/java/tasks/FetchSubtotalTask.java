package tasks;

import com.soltator.jsonModels.Subtotal;
import com.soltator.viewmodels.QuantityPickerViewModel;

import java.io.IOException;

import app.workstate.WorkState;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the subtotal for a new bottle count off the main thread. The call is kept on the view
 * model so a newer request can cancel it; a cancelled call posts nothing.
 */
public final class FetchSubtotalTask implements Runnable {
    public final QuantityPickerViewModel viewModel;
    public final long priceId;
    public final Integer bottleCount;
    public final Integer preferredBottleCount;

    public FetchSubtotalTask(QuantityPickerViewModel viewModel, long priceId, Integer bottleCount, Integer preferredBottleCount) {
        this.viewModel = viewModel;
        this.priceId = priceId;
        this.bottleCount = bottleCount;
        this.preferredBottleCount = preferredBottleCount;
    }

    @Override
    public final void run() {
        viewModel.cancelled = false;
        Call<Subtotal> call = android.support.v4.media.c_2.e().subtotal(priceId, bottleCount, preferredBottleCount, viewModel.shippingCountry, viewModel.shippingState);
        viewModel.subtotalCall = call;
        try {
            Response<Subtotal> response = call.execute();
            if (call.isCanceled()) {
                return;
            }
            if (response.isSuccessful() && response.body() != null) {
                viewModel.updatedSubtotal.postValue(response.body());
            } else {
                viewModel.quantityState.postValue(WorkState.FAILED);
            }
        } catch (IOException e) {
            if (!call.isCanceled()) {
                viewModel.quantityState.postValue(WorkState.FAILED);
            }
        }
    }
}
