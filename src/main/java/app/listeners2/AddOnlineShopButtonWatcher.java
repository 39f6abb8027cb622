/*
 * Keeps the online-shop form's submit button and primary clear button in step with the primary
 * input. After each edit, submit is enabled and the primary clear button shown (0 is VISIBLE) only
 * when the trimmed text is non-empty; otherwise both are turned off (8 is GONE). Any edit also
 * hides the secondary clear button.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.AddOnlineShopActivity;

public final class AddOnlineShopButtonWatcher implements TextWatcher {

    public final AddOnlineShopActivity activity;

    public AddOnlineShopButtonWatcher(AddOnlineShopActivity addOnlineShopActivity) {
        this.activity = addOnlineShopActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        this.activity.secondaryClearButton.setVisibility(8);
        // trim() makes input of only spaces, such as "  ", count as empty, so submit stays
        // disabled.
        if (this.activity.primaryInput.getText().toString().trim().length() > 0) {
            this.activity.submitButton.setEnabled(true);
            this.activity.primaryClearButton.setVisibility(0);
            return;
        }
        this.activity.submitButton.setEnabled(false);
        this.activity.primaryClearButton.setVisibility(8);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
