/*
 * Rebuilds the signed-in user's local wine library from the server in the background. performWork
 * runs a vintage sync task, then clearTempTables empties the local wine, vintage, label-scan and
 * winery tables while keeping the user vintages and reviews tied to offline label scans.
 * downloadUserVintages then fetches pages of 100 user vintages, hands each page to a shared
 * five-thread executor, and recurses while a page comes back full. A progress notification with id
 * 8475 appears when the first page is full and is cancelled when a later page comes back short or
 * a later request fails.
 */
package com.soltator.workers;
import com.squareup.picasso.Picasso;

import dagger.hilt.EntryPoints;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import app.elbevik.ActionRunnable;

import app.database.DatabaseHelper;

import app.api2.AnalyticsComponent;
import di.AppComponent;
import app.analytics.EventTracker;

import events.FinishEvent;
import events.VintageSyncTask;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import androidx.core.app.NotificationCompat;

import app.checkout3.DeferredAction;

import utils.ImageDefaults;
import app.campaign2.UrlUtils;
import app.campaign2.UserVintageUtils;
import app.campaign2.VintageFlowHelper;


import soltator.web.app.R;

import org.greenrobot.eventbus.EventBus;
import androidx.work.ExistingWorkPolicy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Response;

public class DownloadUserWineDataWorker extends ConnectedWorker {

  /**
   * Static, so pages from every run of this worker queue on the same five threads; a page is
   * processed there while the next page is requested on the worker thread.
   */
  public static final ExecutorService executor = Executors.newFixedThreadPool(5);
  /**
   * Assigned at the start of performWork and read by clearTempTables, so it is null until
   * performWork has run.
   */
  public DatabaseHelper database;
  public final NotificationManager notificationManager;

  /**
   * With KEEP, a call made while this unique work is already enqueued or running is ignored rather
   * than starting a second download.
   */
  public static void enqueue() {
    enqueueUnique("queue_user_vintage", DownloadUserWineDataWorker.class, ExistingWorkPolicy.KEEP);
  }

  public DownloadUserWineDataWorker(Context context, WorkerParameters workerParams) {
    super(context, workerParams);
    this.notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  @Override
  public final ListenableWorker.Result performWork() {
    database = EntryPoints.get(getApplicationContext(), AppComponent.class).getDatabaseHelper();
    System.currentTimeMillis();
    // A user id of zero or less means no one is signed in: nothing is downloaded, FinishEvent is
    // still posted and the work succeeds.
    if (CoreApplication.getUserId() > 0) {
      // Until the library is downloaded, a launch goes straight to the main screen.
      CoreApplication.instance.getWineListPreferences().edit().putBoolean("start_main_activity", true).apply();
      try {
        VintageSyncTask syncTask = new VintageSyncTask();
        // Runs synchronously before the tables are cleared, so an exception here skips the
        // clearing and the download and leads to a retry.
        syncTask.run();
        clearTempTables();
        int i = 0;
        // Paging starts at offset 0, the only branch that posts FinishEvent and can show the
        // notification.
        downloadUserVintages(getApplicationContext(), i);
      } catch (Exception e) {
        Log.e("DownloadUserWineDataWorker", "Exception: ", e);
        FirebaseCrashlytics.getInstance().log("DownloadUserWineDataJob.onRun");
        FirebaseCrashlytics.getInstance().recordException(e);
        EventBus.getDefault().post(new FinishEvent());
        // FinishEvent is posted on failure as well, then WorkManager reschedules the whole run,
        // sync and clearing included.
        return Result.retry();
      } catch (Throwable e) {
        Log.e("DownloadUserWineDataWorker", "Throwable: ", e);
      }
    } else {
      EventBus.getDefault().post(new FinishEvent());
    }
    // An Exception during the sync or download retries this work; other paths return success.
    return Result.success();
  }

  // Clears the local wine data but keeps the vintages and reviews of offline label scans.
  public final void clearTempTables() {
    try {
      // CREATE TABLE AS SELECT copies the user vintages whose label scan has MATCH_STATUS
      // 'Offline'; deleteAll then empties USER_VINTAGE and the copies are inserted back, so only
      // those rows remain. If any step throws, the catch skips the rest of this block.
      database.database.execSQL("CREATE TABLE USER_VINTAGE_TMP AS SELECT uv.* FROM USER_VINTAGE uv JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID WHERE ls.MATCH_STATUS = 'Offline'");
      DatabaseHelper.getUserVintageDao().deleteAll();
      database.database.execSQL("INSERT INTO USER_VINTAGE SELECT * FROM USER_VINTAGE_TMP");
    } catch (Exception e) {
    }

    // The drop sits outside the try, so a temporary table left by a failed step is removed and
    // does not make the next run's CREATE fail.
    DatabaseHelper.getInstance().database.execSQL("DROP TABLE IF EXISTS USER_VINTAGE_TMP");

    try {
      // This must come after the user vintages are restored, because the join reaches the reviews
      // through USER_VINTAGE.REVIEW_ID.
      database.database.execSQL("CREATE TABLE REVIEW_TMP AS SELECT r.* FROM REVIEW r JOIN USER_VINTAGE uv ON r.LOCAL_ID = uv.REVIEW_ID JOIN LABEL_SCAN ls ON uv.LOCAL_LABEL_ID = ls.LOCAL_ID WHERE ls.MATCH_STATUS = 'Offline'");
      DatabaseHelper.getReviewDao().deleteAll();
      database.database.execSQL("INSERT INTO REVIEW SELECT * FROM REVIEW_TMP");
    } catch (Exception e) {
    }
    database.database.execSQL("DROP TABLE IF EXISTS REVIEW_TMP");

    // These four tables are emptied outright, with no rows kept.
    DatabaseHelper.getVintageDao().deleteAll();
    DatabaseHelper.getLabelScanDao().deleteAll();
    DatabaseHelper.getWineDao().deleteAll();
    DatabaseHelper.getWineryDao().deleteAll();
  }

  /**
   * Fetches the page of user vintages that starts at offset, 100 per request, and recurses while a
   * page is full. For a library of 250 it requests offsets 0, 100 and 200 and stops after the
   * 50-item page. A stopped worker returns before making each request.
   */
  public final void downloadUserVintages(Context context, final int offset) throws IOException {
    if (isStopped()) {
      return;
    }
    EventTracker eventTracker = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();
    // execute() blocks this thread; an IOException propagates to performWork, which retries the
    // whole run.
    Response<List<UserVintageBackend>> response = android.support.v4.media.c_2.e().getUserVintages(offset, 100).execute();
    if (response.isSuccessful()) {
      List<UserVintageBackend> userVintageList = response.body();
      // The page length is compared with the page size of 100 to decide whether another page
      // follows.
      int count = userVintageList.size();
      Runnable runnable = new DeferredAction(userVintageList, count, eventTracker, context, 2);
      // Submitted before recursing, so a page's processing may finish after later pages have been
      // fetched.
      executor.submit(runnable);
      if (offset == 0) {
        EventBus.getDefault().post(new FinishEvent());
        // Only a full first page sets the downloading flag and shows the notification; a short
        // first page ends the download at once.
        if (count == 100) {
          android.support.v4.media.a_2.n(preferences, "downloading_user_wine_data", true);
          VintageFlowHelper.createChannel(getApplicationContext(), notificationManager);
          Bitmap largeIcon = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher);

          NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), getApplicationContext().getString(R.string.default_notification_channel_id));
          mBuilder.setContentTitle(getApplicationContext().getString(R.string.downloading_your_wine_library));
          mBuilder.setSmallIcon(R.drawable.ic_notification);
          mBuilder.setLargeIcon(largeIcon);
          // indeterminate progress
          mBuilder.setProgress(0, 0, true);

          // 8475 is the same id that cancelNotification and the later cancel calls use.
          notificationManager.notify(8475, mBuilder.build());
          new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 5));
          // count is 100 here, so this equals offset + count.
          downloadUserVintages(context, count);
        } else {
          System.currentTimeMillis();
          CoreApplication.instance.getWineListPreferences().edit().remove("start_main_activity").apply();
        }
      } else if (count == 100) {
        downloadUserVintages(context, offset + count);
      } else {
        notificationManager.cancel(8475);
        System.currentTimeMillis();
        CoreApplication.instance.getWineListPreferences().edit().remove("start_main_activity").apply();
      }
    } else if (offset > 0) {
      notificationManager.cancel(8475);
      android.support.v4.media.a_2.n(preferences, "downloading_user_wine_data", false);
      CoreApplication.instance.getWineListPreferences().edit().remove("start_main_activity").apply();
    }
  }

  public final void cancelNotification() {
    notificationManager.cancel(8475);
  }

  /**
   * Saves each backend, then has Picasso fetch an image into its cache without a target. The user
   * vintage's own image is used if it has a location, otherwise the vintage's image. Entries with
   * neither are saved but nothing is fetched for them.
   */
  public static void prefetchImages(List<UserVintageBackend> userVintageBackends) {
    for (UserVintageBackend userVintageBackend : userVintageBackends) {

      UserVintageUtils.saveBackend(userVintageBackend, CoreApplication.getUserId(), true, false);

      WineImage image = userVintageBackend.image;
      if (image != null && !TextUtils.isEmpty(image.getLocation())) {
        Uri imageUri = Uri.parse(UrlUtils.toHttpsUrl(userVintageBackend.image.getLocation()));
        int imageShape = ImageDefaults.PLACEHOLDER;
        Picasso.get().load(imageUri).fetch(null);
      } else if (userVintageBackend.vintage != null) {
        image = userVintageBackend.vintage.image;
        if (image != null && !TextUtils.isEmpty(image.getLocation())) {
          Uri imageUri = Uri.parse(UrlUtils.toHttpsUrl(userVintageBackend.vintage.image.getLocation()));
          int imageShape = ImageDefaults.PLACEHOLDER;
          Picasso.get().load(imageUri).fetch(null);
        }
      }
    }
  }

}
