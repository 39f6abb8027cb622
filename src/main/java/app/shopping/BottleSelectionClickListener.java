/*
 * Handles clicks for two controls of the quantity picker sheet. The constructor's type chooses the
 * behaviour, and all state is read from and written to the fragment. Type 0 adds a bottle unless
 * the fragment's limit would be passed; in that case it shows the divider and the error text
 * instead. Every other type toggles the bottle-type list and recolours its label.
 */
package app.shopping;
import androidx.core.content.ContextCompat;

import android.view.View;
import android.widget.TextView;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.views.R;

public final class BottleSelectionClickListener implements View.OnClickListener {
    /**
     * 0 selects the add-bottle branch. Any other value, not just 1, selects the list toggle.
     */
    public final int type;
    public final QuantityPickerBottomSheetFragment fragment;

    public BottleSelectionClickListener(QuantityPickerBottomSheetFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                QuantityPickerBottomSheetFragment fragment = this.fragment;
                // The limit check adds increment, not 1. With bottleCount 11, increment 2 and
                // maxBottleCount 12, 13 > 12, so the error is shown and the count is left
                // unchanged. Reaching the limit exactly, 10 + 2 = 12, still passes.
                if (fragment.bottleCount + fragment.increment > fragment.maxBottleCount) {
                    fragment.binding.divider.setVisibility(View.VISIBLE);
                    fragment.binding.errorMessage.setText(fragment.extraLabel);
                    fragment.binding.errorMessage.setVisibility(View.VISIBLE);
                    return;
                }
                fragment.stepBottleCount(1);
                return;
            default:
                QuantityPickerBottomSheetFragment sheet = this.fragment;
                // Toggles the bottle-type list. Hiding it turns the label smoke, and showing it
                // turns the label ruby_bold.
                if (sheet.binding.bottleTypes.getVisibility() == View.VISIBLE) {
                    TextView bottleType = sheet.binding.bottleType;
                    bottleType.setTextColor(ContextCompat.getColor(bottleType.getContext(), R.color.smoke));
                    sheet.binding.bottleTypes.setVisibility(View.GONE);
                    return;
                }
                TextView bottleType = sheet.binding.bottleType;
                bottleType.setTextColor(ContextCompat.getColor(bottleType.getContext(), R.color.ruby_bold));
                // 0 is the value of View.VISIBLE, so this shows the list.
                sheet.binding.bottleTypes.setVisibility(0);
                return;
        }
    }
}
