package com.soltator.dialogfragments;

/**
 * The personal note dialog in its own entry for the fragment component (which fills its tracker);
 * it writes, changes or clears the note exactly as AddEditPersonalNoteDialogFragment does.
 */
public class AddEditPersonalNoteDialogFragmentSupport extends AddEditPersonalNoteDialogFragment {
}
