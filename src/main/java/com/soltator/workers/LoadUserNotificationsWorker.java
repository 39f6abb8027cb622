/*
 * Loads the user's first 50 notifications from offset 0 and saves them. It then resets the stored
 * unread counter, counts the notifications unread since the last visit to the notifications
 * screen, and shows that count as the launcher icon badge before posting
 * NotificationsUpdatedEvent.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import events.NotificationsUpdatedEvent;

import app.net.interceptors.SessionManager;

import app.campaign2.VintageFlowHelper;

import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public class LoadUserNotificationsWorker extends ConnectedWorker {

  public LoadUserNotificationsWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
  }

  @Override
  public final ListenableWorker.Result performWork() {
    try {
      Response userNotificationsResponse = SessionManager.getInstance().getRestService().getUserNotifications(CoreApplication.getUserId(), 0L, 50).execute();
      if (userNotificationsResponse.isSuccessful()) {
        List notifications = (List) userNotificationsResponse.body();
        VintageFlowHelper.saveNotifications(getApplicationContext().getResources(), notifications);
        CoreApplication.instance.getWineListPreferences().edit().putInt("unread_notifications", 0).apply();
        // last_visit_to_notifications defaults to 0, so when the screen was never visited the
        // count starts from the epoch.
        VintageFlowHelper.countUnreadSince(new Date(CoreApplication.instance.getWineListPreferences().getLong("last_visit_to_notifications", 0L)));
        int unread = (int) VintageFlowHelper.countUnreadSince(new Date(CoreApplication.instance.getWineListPreferences().getLong("last_visit_to_notifications", 0L)));
        CoreApplication app = CoreApplication.instance;
        // A ShortcutBadgeException thrown here is swallowed, so NotificationsUpdatedEvent is still posted.
        try {
          me.leolin.shortcutbadger.ShortcutBadger.applyCountOrThrow(app, unread);
        } catch (me.leolin.shortcutbadger.ShortcutBadgeException ex) {
          Log.isLoggable("ShortcutBadger", Log.DEBUG);
        }

        // Posted only after a successful response; an error response ends in success with nothing
        // saved or posted.
        EventBus.getDefault().post(new NotificationsUpdatedEvent(-1L));
      }
    } catch (IOException e) {
      Log.e("LoadUserNotificationsWorker", "IOException", e);
      // An IOException retries without touching the badge or the stored counter.
      return Result.retry();
    }
    return Result.success();
  }
}
