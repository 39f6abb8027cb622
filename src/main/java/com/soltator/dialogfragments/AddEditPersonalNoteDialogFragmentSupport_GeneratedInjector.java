package com.soltator.dialogfragments;

/**
 * Injection entry point for AddEditPersonalNoteDialogFragmentSupport; implemented by the fragment component.
 */
public interface AddEditPersonalNoteDialogFragmentSupport_GeneratedInjector {
    void injectAddEditPersonalNoteDialogFragmentSupport(AddEditPersonalNoteDialogFragmentSupport addEditPersonalNoteDialogFragmentSupport);
}
