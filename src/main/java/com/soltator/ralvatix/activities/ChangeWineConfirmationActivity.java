package com.soltator.ralvatix.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.ralvatix.R;
import com.soltator.workers.ChangeVintageForUserVintageWorker;

import app.database.DatabaseHelper;
import app.work.WorkRequestBuilder;

/**
 * Asks whether the user's wine ("LOCAL_USER_VINTAGE_ID") really is the suggested vintage
 * ("arg_new_vintage_id"). Confirming relinks the user vintage and queues the change for the
 * server (as a year change does), then closes the wine editor too; cancelling returns to it.
 */
public class ChangeWineConfirmationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        final Vintage newVintage = DatabaseHelper.getVintageDao().load(getIntent().getLongExtra("arg_new_vintage_id", 0L));
        if (userVintage == null || newVintage == null) {
            finish();
            return;
        }
        String name = newVintage.getLocal_wine() != null ? newVintage.getLocal_wine().getName() : null;
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirm_change)
                .setMessage(name != null ? name + " " + newVintage.getYear() : newVintage.getYear())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirm(userVintage, newVintage))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    public final void confirm(UserVintage userVintage, Vintage newVintage) {
        userVintage.setLocal_vintage(newVintage);
        userVintage.update();
        WorkRequestBuilder requestBuilder = new WorkRequestBuilder(ChangeVintageForUserVintageWorker.class);
        requestBuilder.workName = "queue_1";
        requestBuilder.addInput(userVintage);
        OneTimeWorkRequest workRequest = requestBuilder.build();
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork(workRequest.getTags().iterator().next(), ExistingWorkPolicy.APPEND, workRequest);
        Intent intent = new Intent(this, EditWineActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("arg_close", true);
        startActivity(intent);
        finish();
    }
}
