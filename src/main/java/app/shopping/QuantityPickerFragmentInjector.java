package app.shopping;

import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;

public interface QuantityPickerFragmentInjector {

    /**
     * QuantityPickerFragmentBase casts generatedComponent() to this and calls inject once per instance.
     */
    void inject(QuantityPickerBottomSheetDialogFragment quantityPickerBottomSheetDialogFragment);
}
