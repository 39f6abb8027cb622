/*
 * Handles a tap on a cellar or personal-note entry for one user vintage, with the action field
 * choosing the path. Action 0 opens the cellar screen for a result; any other value shows a
 * personal-note dialog, built by one of two dialog classes depending on whether getVintage_id
 * returns null.
 */
package app.solbenor;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;

import app.dialogs.callbacks.PersonalNoteDialog;

public final class CellarNoteClickListener implements View.OnClickListener {

    // 0 opens the cellar, any other value opens the personal note dialog.
    public final int action;
    public final VintageMenu holder;
    public final UserVintage vintage;

    public CellarNoteClickListener(VintageMenu holder, UserVintage userVintage, int action) {
        this.action = action;
        this.holder = holder;
        this.vintage = userVintage;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Intent intent = new Intent(holder.activity, MyCellarActivity.class);
                intent.putExtra("VINTAGE_ID", vintage.getVintage_id());
                intent.putExtra("LOCAL_USER_VINTAGE_ID", vintage.getLocal_id());
                // The result comes back to holder.activity's onActivityResult under request code
                // 6000.
                holder.activity.startActivityForResult(intent, 6000);
                return;
            }
            default: {
                // A vintage with an id uses PersonalNoteDialog; one without is identified by its
                // local label id instead.
                if (vintage.getVintage_id() != null) {
                    FragmentManager fragmentManager = holder.activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Any dialog already shown under this tag is removed in the same transaction,
                    // so at most one note dialog is on screen at a time.
                    Fragment previous = holder.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                    if (previous != null) {
                        transaction.remove(previous);
                    }
                    // The back-stack entry lets the back button dismiss the dialog and restore the
                    // prior state.
                    transaction.addToBackStack(null);
                    PersonalNoteDialog.newInstance(vintage.getVintage_id(), vintage.getLocal_id(), null,
                            vintage.getPersonal_note()).show(transaction, "AddEditPersonalNoteDialog");
                } else {
                    FragmentManager fragmentManager = holder.activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment previous = holder.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                    if (previous != null) {
                        transaction.remove(previous);
                    }
                    transaction.addToBackStack(null);
                    long localLabelId = vintage.getLocal_label_id();
                    Long localId = vintage.getLocal_id();
                    String personalNote = vintage.getPersonal_note();
                    AddEditPersonalNoteDialogFragment dialog = new AddEditPersonalNoteDialogFragment();
                    Bundle bundle = new Bundle();
                    // The label id is always passed; the user-vintage id only when a local row
                    // exists.
                    bundle.putLong("arg_label_id", localLabelId);
                    // The null check also guards unboxing localId for putLong; the note is added
                    // only with an id and only when non-empty, so null or empty text sends no note
                    // argument.
                    if (localId != null) {
                        bundle.putLong("arg_uservintage_id", localId);
                        if (!TextUtils.isEmpty(personalNote)) {
                            bundle.putString("arg_personal_note", personalNote);
                        }
                    }
                    dialog.setArguments(bundle);
                    dialog.show(transaction, "AddEditPersonalNoteDialog");
                }
                return;
            }
        }
    }
}
