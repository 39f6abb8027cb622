package app.dialogs.callbacks;

import android.os.Bundle;
import android.text.TextUtils;

import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

/**
 * Builds the personal note dialog for a wine known by its vintage: the user vintage (local id) or
 * the label scan carries the note, which the dialog shows first when it is not empty.
 */
public final class PersonalNoteDialog {
    private PersonalNoteDialog() {
    }

    public static AddEditPersonalNoteDialogFragment newInstance(Long vintageId, Long localUserVintageId,
                                                                Long localLabelId, String personalNote) {
        AddEditPersonalNoteDialogFragment dialog = new AddEditPersonalNoteDialogFragment();
        Bundle bundle = new Bundle();
        if (vintageId != null) {
            bundle.putLong("arg_vintage_id", vintageId);
        }
        if (localUserVintageId != null) {
            bundle.putLong("arg_uservintage_id", localUserVintageId);
        }
        if (localLabelId != null) {
            bundle.putLong("arg_label_id", localLabelId);
        }
        if (!TextUtils.isEmpty(personalNote)) {
            bundle.putString("arg_personal_note", personalNote);
        }
        dialog.setArguments(bundle);
        return dialog;
    }
}
