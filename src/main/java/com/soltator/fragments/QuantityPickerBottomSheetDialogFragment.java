package com.soltator.fragments;

import app.shopping.QuantityPickerFragmentBase;

/**
 * Declares no members; all behaviour comes from QuantityPickerFragmentBase.
 */
public class QuantityPickerBottomSheetDialogFragment extends QuantityPickerFragmentBase {
}
