package app.market;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.jsonModels.Shipments;

import binders.BaseDataBinder;

public final class ShipmentsCallback implements Callback<Shipments> {
    public final com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2 activity;

    public ShipmentsCallback(com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2) {
        this.activity = ixdaTixSubscriptionManagementActivity2;
    }

    /**
     * This method does nothing, so the progress bar stays in whatever state it was.
     */
    @Override
    public final void onFailure(Call<Shipments> call, Throwable error) {}

    @Override
    public final void onResponse(Call<Shipments> call, Response<Shipments> response) {
        // The bar is hidden whatever the response.
        this.activity.progressBar.hide();
        if (response.isSuccessful()) {
            this.activity.shipments = response.body();
            // The shipments are stored first. The list refreshes only when hasShipments() holds
            // and the adapter has a binder.
            if (this.activity.hasShipments()) {
                BaseDataBinder baseDataBinder = this.activity.adapter.headerSection;
                if (baseDataBinder != null) {
                    baseDataBinder.update();
                }
            }
        }
    }
}
