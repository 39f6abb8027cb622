package app.checkout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.views.TextUtils;

import app.checkout3.DeliveryPaymentSection;

/**
 * Hides the loading view in both callbacks. It fills the address field only from a shipped
 * purchase order.
 */
public final class PurchaseOrderCallback implements Callback<PurchaseOrder> {
    public final OrderConfirmationActivity activity;

    public PurchaseOrderCallback(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<PurchaseOrder> call, Throwable th2) {
        ((ConstraintLayout) this.activity.binding.loadingView).setVisibility(8);
    }

    @Override
    public final void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> apiResponse) {
        ((ConstraintLayout) this.activity.binding.loadingView).setVisibility(8);
        // The address is set only if apiResponse.isSuccessful() holds and the section, order, shipping and
        // address are all non-null. Otherwise the field is left unchanged.
        if (apiResponse.isSuccessful()) {
            PurchaseOrder purchaseOrder = apiResponse.body();
            DeliveryPaymentSection deliveryPaymentSection = this.activity.deliveryPaymentController;
            if (deliveryPaymentSection != null && purchaseOrder != null && purchaseOrder.shipping != null) {
                Address address = purchaseOrder.shipping.address;
                if (address != null) {
                    String formattedAddress = TextUtils.getFormattedAddress(address);
                    // An empty formatted address leaves the field hidden and its text unchanged.
                    if (!android.text.TextUtils.isEmpty(formattedAddress)) {
                        deliveryPaymentSection.addressInput.setVisibility(0);
                        deliveryPaymentSection.addressInput.getEditText().setText(formattedAddress);
                    }
                }
            }
        }
    }
}
