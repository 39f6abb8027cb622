/*
 * After each edit, hides the primary clear button and shows the secondary clear button (0 is
 * VISIBLE) only while the secondary input holds text, otherwise hiding it (8 is GONE).
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.AddOnlineShopActivity;

public final class AddOnlineShopClearWatcher implements TextWatcher {

    public final AddOnlineShopActivity activity;

    public AddOnlineShopClearWatcher(AddOnlineShopActivity addOnlineShopActivity) {
        this.activity = addOnlineShopActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        this.activity.primaryClearButton.setVisibility(8);
        // No trim here, unlike the submit check on the primary input: a lone space still shows the
        // clear button.
        if (this.activity.secondaryInput.getText().toString().length() > 0) {
            this.activity.secondaryClearButton.setVisibility(0);
        } else {
            this.activity.secondaryClearButton.setVisibility(8);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
