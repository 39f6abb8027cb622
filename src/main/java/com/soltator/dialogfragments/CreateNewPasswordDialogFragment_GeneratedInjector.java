package com.soltator.dialogfragments;

/**
 * Injection entry point for CreateNewPasswordDialogFragment; implemented by the fragment component.
 */
public interface CreateNewPasswordDialogFragment_GeneratedInjector {
    void injectCreateNewPasswordDialogFragment(CreateNewPasswordDialogFragment createNewPasswordDialogFragment);
}
