/*
 * Receives the server's verdict on one field value. It shows the message on the input layout only
 * when a successful response says the value is not valid. Non-2xx responses, an empty body and
 * network failures leave the field without an error.
 */
package app.checkout3;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.jsonModels.address.ValidateField;
import com.soltator.views.TextInputLayoutWithEditText;

public final class ValidateFieldCallback implements Callback<ValidateField> {

    public final CheckoutAnalytics presenter;
    public final TextInputLayoutWithEditText inputLayout;

    public ValidateFieldCallback(CheckoutAnalytics presenter, TextInputLayoutWithEditText inputLayout) {
        this.presenter = presenter;
        this.inputLayout = inputLayout;
    }

    @Override
    public void onResponse(Call<ValidateField> call, Response<ValidateField> response) {
        if (response.isSuccessful()) {
            final ValidateField error = response.body();
            if (error != null && !error.valid) {
                CheckoutAnalytics.showFieldError(presenter.view, inputLayout, error.message);
            }
        }
    }

    @Override
    public void onFailure(Call<ValidateField> call, Throwable t) {

    }
}
