package app.market;

import com.soltator.jsonModels.Shipments;

import binders.BaseDataBinder;

public final class ShipmentsCallback implements w20.d_2<Shipments> {
    public final com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2 activity;

    public ShipmentsCallback(com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2) {
        this.activity = ixdaTixSubscriptionManagementActivity2;
    }

    /**
     * This method does nothing, so the progress bar stays in whatever state it was.
     */
    @Override
    public final void p(w20.b_2<Shipments> call, Throwable error) {}

    @Override
    public final void z(w20.b_2<Shipments> call, w20.z_2<Shipments> response) {
        // The bar is hidden whatever the response.
        this.activity.progressBar.hide();
        if (response.a()) {
            this.activity.shipments = response.b;
            // The shipments are stored first. The list refreshes only when hasShipments() holds
            // and the adapter has a binder.
            if (this.activity.hasShipments()) {
                BaseDataBinder baseDataBinder = this.activity.adapter.binder;
                if (baseDataBinder != null) {
                    baseDataBinder.refresh();
                }
            }
        }
    }
}
