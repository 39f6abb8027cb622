package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;

import java.io.IOException;
import java.util.Collections;

import retrofit2.Response;

/**
 * Sends one changed notification setting (its group and type with both delivery flags) to the
 * user's notification settings. The preference key and the flag's previous value travel along.
 */
public class SendNotificationsSettingsWorker extends ConnectedWorker {

    public SendNotificationsSettingsWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static void enqueue(String key, boolean previousValue, Long groupId, Long typeId, boolean deliverEmail, boolean deliverDevice) {
        Data data = new Data.Builder()
                .putString("key", key)
                .putBoolean("previous_value", previousValue)
                .putLong("group_id", groupId != null ? groupId : -1L)
                .putLong("type_id", typeId != null ? typeId : -1L)
                .putBoolean("deliver_email", deliverEmail)
                .putBoolean("deliver_device", deliverDevice)
                .build();
        enqueueAppend(data, SendNotificationsSettingsWorker.class, "notification_settings");
    }

    @Override
    public final Result performWork() {
        Notification notification = new Notification();
        long groupId = getInputData().getLong("group_id", -1L);
        long typeId = getInputData().getLong("type_id", -1L);
        notification.groupId = groupId != -1 ? groupId : null;
        notification.typeId = typeId != -1 ? typeId : null;
        notification.deliverEmail = getInputData().getBoolean("deliver_email", false);
        notification.deliverDevice = getInputData().getBoolean("deliver_device", false);
        try {
            Response<?> response = restInterface.updateUserNotificationsSettings(CoreApplication.getUserId(), Collections.singletonList(notification)).execute();
            return response.isSuccessful() ? reportProgress() : Result.failure();
        } catch (IOException e) {
            return Result.retry();
        }
    }
}
