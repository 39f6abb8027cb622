package com.soltator.dialogfragments;

/**
 * Injection entry point for NetPromoterDialogFragment; implemented by the fragment component.
 */
public interface NetPromoterDialogFragment_GeneratedInjector {
    void injectNetPromoterDialogFragment(NetPromoterDialogFragment netPromoterDialogFragment);
}
