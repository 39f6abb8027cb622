/*
 * enqueue deletes the local preference row at once and queues the server delete under a name per
 * preference id. The caller's policy decides what happens to earlier work under that name.
 * performWork sends the delete and retries only on IOException.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserWinePreference;

import java.io.IOException;

import app.database.DatabaseHelper;

/**
 * Removes a wine preference from the taste profile: the local row at once, the server's through
 * the worker.
 */
public class DeleteWinePreferenceWorker extends ConnectedWorker {

    public DeleteWinePreferenceWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void enqueue(UserWinePreference preference, ExistingWorkPolicy policy) {
        long id = preference.getId();
        DatabaseHelper.getUserWinePreferenceDao().deleteByKey(id);
        Data data = new Data.Builder().putLong("wine_preference_id", id).build();
        enqueueWork("wine_preferences_" + id, data, DeleteWinePreferenceWorker.class, policy);
    }

    @Override
    public final Result performWork() {
        long id = getInputData().getLong("wine_preference_id", -1L);
        // -1 is the default when the input holds no id; such work fails without sending a request.
        if (id == -1L) {
            return Result.failure();
        }
        try {
            // The response is not checked, so a refused delete still reaches reportProgress.
            restInterface.deleteWinePreference(id).execute();
        } catch (IOException e) {
            return Result.retry();
        }
        return reportProgress();
    }
}
