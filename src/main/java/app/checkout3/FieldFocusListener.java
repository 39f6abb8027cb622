/*
 * Acts only when the field loses focus while holding non-empty text. It may then start an
 * asynchronous server check, whose result ValidateFieldCallback shows later. Separately, it passes
 * the value to the presenter when the field lists other fields to prefill.
 */
package app.checkout3;

import android.text.TextUtils;
import android.view.View;

import app.net.interceptors.SessionManager;

import com.soltator.jsonModels.address.Field;
import com.soltator.views.TextInputLayoutWithEditText;

import java.util.ArrayList;

/**
 * Listens to a focus change event
 * Validates the field once it loses focus and forwards its value for prefilling other fields if required
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final CheckoutAnalytics presenter;
    public final TextInputLayoutWithEditText inputLayout;
    public final Field field;
    public final String fieldName;

    public FieldFocusListener(CheckoutAnalytics presenter, TextInputLayoutWithEditText inputLayout,
                              Field field, String fieldName) {
        this.presenter = presenter;
        this.inputLayout = inputLayout;
        this.field = field;
        this.fieldName = fieldName;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && !TextUtils.isEmpty(inputLayout.getEditText().getText().toString())) {
            if (field.must_validate) {
                // The old error is cleared before the request, so if the call fails no error is
                // shown again.
                inputLayout.getEditText().setError(null);
                SessionManager.getInstance().getRestService()
                        .validateField(presenter.countryCode, fieldName, inputLayout.getEditText().getText().toString())
                        .enqueue(new ValidateFieldCallback(presenter, inputLayout));
            }
            // Validation and prefill are checked independently: one focus loss can trigger both,
            // either one, or neither.
            ArrayList<String> prefillFields = field.prefill_fields;
            if (prefillFields != null && !prefillFields.isEmpty()) {
                presenter.prefillFields(fieldName, inputLayout.getEditText().getText().toString(), true);
            }
        }
    }
}
