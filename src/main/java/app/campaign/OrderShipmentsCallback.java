package app.campaign;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Shipments;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the shipments of one purchase order; a successful answer is kept here with its order.
 * Failures are ignored.
 */
public final class OrderShipmentsCallback implements Callback<Shipments> {
    public final PurchaseOrder order;
    public Shipments shipments;

    public OrderShipmentsCallback(PurchaseOrder order) {
        this.order = order;
    }

    @Override
    public final void onResponse(Call<Shipments> call, Response<Shipments> response) {
        if (response.isSuccessful()) {
            this.shipments = response.body();
        }
    }

    @Override
    public final void onFailure(Call<Shipments> call, Throwable t) {
    }
}
