package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.WorkManager;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;
import com.soltator.workers.AddToWishlistWorker;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.api2.AppComponent2;
import app.database.DatabaseHelper;
import app.jobs.UpdateMyWinesJob;
import app.net.interceptors.SessionManager;
import events.FinishEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import dagger.hilt.EntryPoints;
import soltator.devserver.DevServer;

/** A wine put on the wishlist offline is stamped at once and synced by the worker later. */
@RunWith(RobolectricTestRunner.class)
public class MyWinesSyncTest {
    private DevServer server;

    @After
    public void stop() {
        Host.endProcess(); // for the class's next case, as ScanJob does
        System.clearProperty(SessionManager.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }

    static String get(DevServer server, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (c.getResponseCode() != 200) return null;
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Runs the unique work as the host's job scheduler would once the network is there (Robolectric
     * never runs scheduled jobs): the worker class and input the app enqueued, as WorkManager holds them.
     */
    static ListenableWorker.Result runWork(Application app, String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        for (long end = System.currentTimeMillis() + 60_000; infos.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        }
        assertEquals("work queued under " + name, 1, infos.size());
        String id = infos.get(0).getId().toString();
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        @SuppressWarnings("unchecked")
        Class<? extends Worker> type = (Class<? extends Worker>) Class.forName(spec.workerClassName);
        Worker worker = TestWorkerBuilder.from(app, type, Executors.newSingleThreadExecutor())
                .setInputData(spec.input).build();
        return worker.doWork();
    }

    @Test
    public void wishlistedWineIsStampedAndSentToTheServer() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Application app = Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
        UserVintage local = new UserVintage();
        local.setUser_id(5L);
        local.setVintage_id(70L);
        local.setId(900L);
        DatabaseHelper.getUserVintageDao2().insert(local);

        AddToWishlistWorker.enqueue(app, local);
        assertNotNull(DatabaseHelper.getUserVintageDao2().load(local.getLocal_id()).getWishlisted_at());

        ListenableWorker.Result result = runWork(app, "AddToWishlistWorker" + local.getLocal_id());
        assertTrue(result instanceof ListenableWorker.Result.Success);
        String sent = get(server, "v/9.0.0/user_vintages/900");
        assertNotNull("the wishlist flag reached the server", sent);
        assertTrue(sent, sent.contains("\"wishlisted\":true"));
        UserVintage synced = DatabaseHelper.getUserVintageDao2().load(local.getLocal_id());
        assertNotNull(synced.getWishlisted_at());
    }

    /**
     * A wine the first My Wines sync brought with its scan place keeps that place after a later sync lists it
     * again without a scan_location (the server leaves it out when only the note changed).
     */
    @Test
    public void laterSyncWithoutScanLocationKeepsTheWinesPlace() throws Exception {
        server = DevServer.start(0, null);
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Application app = Host.start();
        SharedPreferences prefs = CoreApplication.instance.getWineListPreferences();
        prefs.edit().putLong("userId", 5L).putLong("pref_key_last_modified", 1000L).commit(); // last synced at 1 s
        JobManager jobs = EntryPoints.get(app, AppComponent2.class).getJobManager();
        String[] changeLogs = {
                "[{\"id\":900,\"personal_note\":\"Bought in Rome\",\"scan_location\":{\"id\":44,\"name\":\"Enoteca Roma\"}}]",
                "[{\"id\":900,\"personal_note\":\"Drink in 2030\"}]"};
        for (String changed : changeLogs) { // each sync asks for the changes since the one before ended
            server.put("v/9.0.0/users/5/vintages/_updated/" + prefs.getLong("pref_key_last_modified", 0) / 1000,
                    "{\"next_page_timestamp\":0,\"user_vintage_backend_list\":" + changed + "}");
            CountDownLatch synced = new CountDownLatch(1);
            jobs.addCallback(new JobManagerCallbackAdapter() {
                @Override
                public void onDone(Job job) {
                    if (job instanceof UpdateMyWinesJob) synced.countDown();
                }
            });
            jobs.addJobInBackground(new UpdateMyWinesJob());
            assertTrue("the sync ran", synced.await(60, TimeUnit.SECONDS));
        }

        DatabaseHelper.getUserVintageDao2().detachAll(); // the stored row, as a later screen loads it
        UserVintage wine = DatabaseHelper.getUserVintageDao2().queryBuilder().where(UserVintageDao.Properties.Id.eq(900L)).unique();
        assertEquals("Drink in 2030", wine.getPersonal_note());
        assertNotNull("the wine still has its scan place", wine.getPlace());
        assertEquals("Enoteca Roma", wine.getPlace().getName());
    }

    /**
     * A library of more than one page whose next page the server fails: the download ends there, so its
     * notification goes and it no longer counts as running (the next start downloads the library again).
     */
    @Test
    public void failedNextPageEndsTheLibraryDownload() throws Exception {
        server = DevServer.start(0, null);
        server.put("v/9.0.0/user_vintages", IntStream.range(0, 100).mapToObj(i -> "{\"id\":" + (1000 + i) + "}")
                .collect(Collectors.joining(",", "[", "]"))); // a full first page: more pages follow
        System.setProperty(SessionManager.BASE_URL_PROPERTY, server.url());
        Application app = Host.start();
        SharedPreferences prefs = CoreApplication.instance.getWineListPreferences();
        prefs.edit().putLong("userId", 5L).commit();

        EventBus.getDefault().register(this); // the server fails the pages after the first
        DownloadUserWineDataWorker.enqueue();
        runWork(app, "queue_user_vintage");
        EventBus.getDefault().unregister(this);

        Net.await(() -> DatabaseHelper.getUserVintageDao2().count() == 100); // the first page is saved
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull("the download's notification is gone", shadowOf(notifications).getNotification(8475));
        assertFalse("the download no longer counts as running", prefs.getBoolean("downloading_user_wine_data", true));
        assertFalse(prefs.contains("start_main_activity"));
    }

    /** The worker posts this once it has handed the first page over, before it asks for the next one. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onFirstPageHandedOver(FinishEvent handedOver) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "v/9.0.0/user_vintages").openConnection();
        c.setRequestMethod("DELETE");
        c.getResponseCode(); // nothing held there now: the next page is answered 404
    }
}
