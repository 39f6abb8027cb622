package com.soltator.jobs.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.WorkManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.tools.Host;
import com.soltator.workers.AddToWishlistWorker;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;

import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import soltator.devserver.DevServer;

/** J22: a wine put on the wishlist offline is stamped at once and synced by the worker later. */
@RunWith(RobolectricTestRunner.class)
public class MyWinesSyncTest {
    private DevServer server;

    @After
    public void stop() {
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
}
