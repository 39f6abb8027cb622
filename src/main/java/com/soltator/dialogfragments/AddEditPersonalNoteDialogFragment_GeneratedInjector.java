package com.soltator.dialogfragments;

/**
 * Injection entry point for AddEditPersonalNoteDialogFragment; implemented by the fragment component.
 */
public interface AddEditPersonalNoteDialogFragment_GeneratedInjector {
    void injectAddEditPersonalNoteDialogFragment(AddEditPersonalNoteDialogFragment addEditPersonalNoteDialogFragment);
}
