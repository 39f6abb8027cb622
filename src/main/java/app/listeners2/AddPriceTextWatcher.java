/*
 * Keeps the add-price screen's menu action in step with the price field. After every edit it
 * enables or disables saving and sets the action title to add, save or skip. It reads and changes
 * the activity's public fields directly instead of using the Editable it is given.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.soltator.activities.AddPriceActivity;

import soltator.web.app.R;

public final class AddPriceTextWatcher implements TextWatcher {
    public final AddPriceActivity activity;

    public AddPriceTextWatcher(AddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The menu item is null until the activity's options menu exists, so edits made before
        // then change nothing.
        if (activity.addMenuItem != null) {
            if (!TextUtils.isEmpty(activity.binding.edtPrice.getText().toString())) {
                activity.setSaveEnabled(true);
                // hasAmount picks the title: false shows add, true shows save, whether or not the
                // field is filled.
                activity.addMenuItem.setTitle(!activity.hasAmount ? R.string.add : R.string.save);
            } else {
                activity.setSaveEnabled(false);
                activity.addMenuItem.setTitle(!activity.hasAmount ? R.string.add : R.string.save);

                // Coming from "ScannedAtActivity" with an empty price, saving is re-enabled and
                // the title becomes skip, overriding the disabled state and title set just above.
                if (!TextUtils.isEmpty(activity.fromActivity) && "ScannedAtActivity".equalsIgnoreCase(activity.fromActivity)) {
                    activity.setSaveEnabled(true);
                    activity.addMenuItem.setTitle(R.string.skip);
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do here.
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do here.
    }

}
