package com.soltator.dialogfragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.birbit.android.jobqueue.JobManager;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.AddPersonalNoteWorker;
import com.soltator.workers.RemovePersonalNoteWorker;

import app.analytics.EventTracker;
import app.database.DatabaseHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import soltator.web.app.R;

/**
 * Lets the user write, change or clear the personal note of one of their wines. The wine is the
 * user vintage "arg_uservintage_id", or else the one of the label scan "arg_label_id"; the note
 * shown first is "arg_personal_note". Saving stores the note and queues its upload (an empty note
 * queues its removal).
 */
public class AddEditPersonalNoteDialogFragment extends DialogFragment {
    public EventTracker tracker;
    public JobManager eventBus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AddEditPersonalNoteDialogFragment_GeneratedInjector) new FragmentComponentManager(this).generatedComponent())
                .injectAddEditPersonalNoteDialogFragment(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        EditText noteInput = new EditText(requireContext());
        noteInput.setText(args.getString("arg_personal_note"));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.vintage_action_personal_note)
                .setView(noteInput)
                .setPositiveButton(R.string.save, (dialog, which) -> saveNote(noteInput.getText().toString().trim()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Stores the note on the user vintage and queues it for the server. */
    public final void saveNote(String note) {
        Bundle args = requireArguments();
        UserVintage userVintage = null;
        if (args.containsKey("arg_uservintage_id")) {
            userVintage = DatabaseHelper.getUserVintageDao2().load(args.getLong("arg_uservintage_id"));
        } else if (args.containsKey("arg_label_id")) {
            LabelScan labelScan = DatabaseHelper.getLabelScanDao().load(args.getLong("arg_label_id"));
            userVintage = labelScan != null ? labelScan.getUserVintage() : null;
        }
        if (userVintage == null) {
            return;
        }
        Context context = requireContext().getApplicationContext();
        userVintage.setPersonal_note(TextUtils.isEmpty(note) ? null : note);
        userVintage.update();
        if (TextUtils.isEmpty(note)) {
            RemovePersonalNoteWorker.enqueueRemovePersonalNote(context, userVintage);
        } else {
            AddPersonalNoteWorker.Companion.enqueueWork(context, userVintage);
        }
    }
}
