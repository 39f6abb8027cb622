/*
 * enqueue packs the preference key, its old value, the ids and both delivery flags into Data, and
 * appends the work to one unique chain per key. Several changes to the same key are therefore sent
 * in order. performWork rebuilds a single Notification from that Data and sends it for the current
 * user. If the server answers with a refusal, the previous boolean is written back under the key.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * Sends one notification type's delivery settings (email and device). When the server refuses
 * them, the changed preference (its key) gets back the value it had before.
 */
public class SendNotificationsSettingsWorker extends ConnectedWorker {

    public SendNotificationsSettingsWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void enqueue(String key, boolean previousValue, Long groupId, Long typeId, boolean deliverEmail, boolean deliverDevice) {
        // Data cannot hold a null Long, so null ids travel as -1 and performWork turns -1 back
        // into null; a real id of -1 would arrive as null.
        Data data = new Data.Builder()
                .putString("key", key)
                .putBoolean("previous_value", previousValue)
                .putLong("group_id", groupId != null ? groupId : -1L)
                .putLong("type_id", typeId != null ? typeId : -1L)
                .putBoolean("deliver_email", deliverEmail)
                .putBoolean("deliver_device", deliverDevice)
                .build();
        // With APPEND, a newer change for the same key waits behind the earlier ones instead of
        // replacing them.
        enqueueWork("notification_settings_" + key, data, SendNotificationsSettingsWorker.class, ExistingWorkPolicy.APPEND);
    }

    @Override
    public final Result performWork() {
        Notification notification = new Notification();
        long groupId = getInputData().getLong("group_id", -1L);
        long typeId = getInputData().getLong("type_id", -1L);
        notification.groupId = groupId != -1L ? groupId : null;
        notification.typeId = typeId != -1L ? typeId : null;
        notification.deliverEmail = getInputData().getBoolean("deliver_email", false);
        notification.deliverDevice = getInputData().getBoolean("deliver_device", false);
        try {
            Response<List<Notification>> response = restInterface.updateUserNotificationsSettings(
                    CoreApplication.getUserId(), Collections.singletonList(notification)).execute();
            // The rollback happens only when the server answered with a non-2xx status. An
            // IOException retries instead, and the later attempt resends the same values.
            String key = getString("key");
            if (!response.isSuccessful() && key != null) {
                preferences.edit().putBoolean(key, getInputData().getBoolean("previous_value", false)).apply();
            }
        } catch (IOException e) {
            return Result.retry();
        }
        // Both the accepted and the refused cases end here, so a refused change is not retried.
        return reportProgress();
    }
}
