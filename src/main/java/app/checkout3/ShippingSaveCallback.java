/*
 * Handles the reply to saving the shipping address and always calls
 * CheckoutAnalytics.onSaveFinished exactly once, for the "Shipping info" section. Field errors are
 * passed on only when an unsuccessful response carries a ValidateFieldErrorResponse with a
 * non-empty error list. Network failures, successful saves, and empty or unreadable error bodies
 * all report null errors.
 */
package app.checkout3;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.soltator.jsonModels.address.ValidateFieldErrorResponse;

import okhttp3.ResponseBody;

public final class ShippingSaveCallback implements Callback<Void> {

    public final CheckoutAnalytics presenter;
    public final Long addressId;
    public final String sectionName;

    public ShippingSaveCallback(CheckoutAnalytics presenter, Long addressId) {
        this.presenter = presenter;
        this.addressId = addressId;
        this.sectionName = "Shipping info";
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        CheckoutAnalytics.onSaveFinished(presenter, null, addressId, presenter.address, sectionName);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    // string() reads the whole error body, which can be consumed only once.
                    String errorJson = errorBody.string();
                    if (!TextUtils.isEmpty(errorJson)) {
                        ValidateFieldErrorResponse validateFieldErrorResponse = new Gson().fromJson(errorJson, ValidateFieldErrorResponse.class);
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
        // Reached by successful saves and by any error response without usable field errors,
        // including read or parse exceptions swallowed above.
        CheckoutAnalytics.onSaveFinished(presenter, null, addressId, presenter.address, sectionName);
    }
}
