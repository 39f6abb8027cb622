/*
 * Contract for a host that exposes its card view and accepts a quantity picker request listener.
 */
package app.vintage.model;

import android.view.View;

import com.soltator.fragments.QuantityPickerBottomSheetFragment;

public interface CardHost {
    void setListener(QuantityPickerBottomSheetFragment.PickerRequest host);
    
    View getCardView();
}
