/*
 * Collects nine profile and preference strings from the wine-list preferences into one JSON
 * object. It sends them with updateUserSettings on SessionManager's rest service for the current
 * user. A refusal or an IO error is retried. Unlike the other workers here, it finishes with a
 * plain success rather than reportProgress.
 */
package com.soltator.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;

import java.io.IOException;

import app.net.interceptors.SessionManager;

/**
 * Uploads the user's synced settings (SettingsSyncListener's keys) to the user record; queued as
 * "queue_settings" when one of them changed.
 */
public class SendSettingsWorker extends ConnectedWorker {

    public SendSettingsWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result performWork() {
        long userId = CoreApplication.getUserId();
        // Without a positive user id nothing is sent, and the work counts as succeeded so it is
        // not retried.
        if (userId <= 0) {
            return Result.success();
        }
        SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
        JsonObject settings = new JsonObject();
        // Preference keys differ from the JSON names, for example "localeCode" becomes "language".
        // A missing key becomes a JSON null through addProperty, so every field is always sent.
        settings.addProperty("language", preferences.getString("localeCode", null));
        settings.addProperty("alias", preferences.getString("pref_key_alias", null));
        settings.addProperty("first_name", preferences.getString("pref_key_first_name", null));
        settings.addProperty("last_name", preferences.getString("pref_key_last_name", null));
        settings.addProperty("bio", preferences.getString("pref_key_bio", null));
        settings.addProperty("website", preferences.getString("pref_key_website", null));
        settings.addProperty("country", preferences.getString("pref_key_country", null));
        settings.addProperty("state", preferences.getString("pref_key_state", null));
        settings.addProperty("visibility", preferences.getString("pref_key_activity_visibility", null));
        try {
            // A non-2xx response is retried, not failed, so refused settings are resent on
            // WorkManager's backoff schedule.
            if (!SessionManager.getRestService().updateUserSettings(userId, settings).execute().isSuccessful()) {
                return Result.retry();
            }
        } catch (IOException e) {
            Log.e("SendSettingsWorker", "IOException", e);
            return Result.retry();
        }
        return Result.success();
    }
}
