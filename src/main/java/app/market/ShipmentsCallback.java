/*
 * Receives the shipment list for the subscription management screen and hides the progress bar on
 * every outcome. A successful body is stored on the activity. When the activity then reports that
 * it has shipments, the adapter's header section is refreshed if it is bound. Unsuccessful
 * responses leave the earlier shipments in place.
 */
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
     * This method hides the progress bar when the request fails.
     */
    @Override
    public final void onFailure(Call<Shipments> call, Throwable error) {
        this.activity.progressBar.hide();
    }

    @Override
    public final void onResponse(Call<Shipments> call, Response<Shipments> response) {
        this.activity.progressBar.hide();
        if (response.isSuccessful()) {
            this.activity.shipments = response.body();
            if (this.activity.hasShipments()) {
                BaseDataBinder baseDataBinder = this.activity.adapter.headerSection;
                // The header section may not be created yet; in that case no refresh happens.
                if (baseDataBinder != null) {
                    baseDataBinder.update();
                }
            }
        }
    }
}
