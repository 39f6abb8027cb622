/*
 * enqueueUpdate puts one setting's name and value into unique work named after the setting.
 * performWork sends them as a single-property JSON object for the current user. Only an
 * IOException leads to a retry. Any server answer, accepted or not, ends through reportProgress.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;

import java.io.IOException;

/** Sends one user setting (name and value, e.g. "language") to the server. */
public class UpdateSettingsWorker extends ConnectedWorker {

    public UpdateSettingsWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void enqueueUpdate(String name, String value) {
        Data data = new Data.Builder().putString("name", name).putString("value", value).build();
        // A newer value for the same setting replaces one still waiting.
        enqueueWork("update_setting_" + name, data, UpdateSettingsWorker.class, ExistingWorkPolicy.REPLACE);
    }

    @Override
    public final Result performWork() {
        String name = getString("name");
        // Without a name there is no property to send, so the work fails outright instead of
        // retrying.
        if (name == null) {
            return Result.failure();
        }
        JsonObject settings = new JsonObject();
        // A null value is sent as a JSON null for that setting.
        settings.addProperty(name, getString("value"));
        try {
            restInterface.updateUserSettings(CoreApplication.getUserId(), settings).execute();
        } catch (IOException e) {
            return Result.retry();
        }
        return reportProgress();
    }
}
