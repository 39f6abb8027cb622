package app.checkout3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.soltator.jsonModels.address.ValidateFieldErrorResponse;

import hx.g0_2;

public final class ShippingSaveCallback implements w20.d_2<Void> {

    public final CheckoutAnalytics presenter;
    public final Long addressId;
    public final String sectionName;

    public ShippingSaveCallback(CheckoutAnalytics presenter, Long addressId) {
        this.presenter = presenter;
        this.addressId = addressId;
        // Fixed label passed to every onSaveFinished call.
        this.sectionName = "Shipping info";
    }

    @Override
    public void p(w20.b_2<Void> call, Throwable t) {
        CheckoutAnalytics.onSaveFinished(presenter, null, addressId, presenter.address, sectionName);
    }

    /**
     * onSaveFinished is called once per response. It gets the field errors when the error body
     * parses to a non-empty list, and null in every other case, success included.
     */
    @Override
    public void z(w20.b_2<Void> call, w20.z_2<Void> response) {
        if (!response.a()) {
            g0_2 errorBody = response.c;
            if (errorBody != null) {
                // Any read or parse failure is swallowed and falls through to the call with null
                // errors.
                try {
                    String errorJson = errorBody.m();
                    if (!TextUtils.isEmpty(errorJson)) {
                        ValidateFieldErrorResponse validateFieldErrorResponse = new Gson().e(ValidateFieldErrorResponse.class, errorJson);
                        if (validateFieldErrorResponse.error != null && validateFieldErrorResponse.error.errors != null && !validateFieldErrorResponse.error.errors.isEmpty()) {
                            CheckoutAnalytics.onSaveFinished(presenter, validateFieldErrorResponse.error.errors, addressId, presenter.address, sectionName);
                            return;
                        }
                    }
                }
                catch (Exception e) {
                }
            }
        }
        CheckoutAnalytics.onSaveFinished(presenter, null, addressId, presenter.address, sectionName);
    }
}
