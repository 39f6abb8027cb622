package app.checkout3;

import com.soltator.jsonModels.address.ValidateField;
import com.soltator.views.TextInputLayoutWithEditText;

public final class ValidateFieldCallback implements w20.d_2<ValidateField> {

    public final CheckoutAnalytics presenter;
    public final TextInputLayoutWithEditText inputLayout;

    public ValidateFieldCallback(CheckoutAnalytics presenter, TextInputLayoutWithEditText inputLayout) {
        this.presenter = presenter;
        this.inputLayout = inputLayout;
    }

    @Override
    public void z(w20.b_2<ValidateField> call, w20.z_2<ValidateField> response) {
        // An error is shown only for a successful response that says invalid. HTTP errors and
        // failures leave the field without one.
        if (response.a()) {
            final ValidateField error = response.b;
            if (error != null && !error.valid) {
                CheckoutAnalytics.showFieldError(presenter.view, inputLayout, error.message);
            }
        }
    }

    @Override
    public void p(w20.b_2<ValidateField> call, Throwable t) {

    }
}
