package com.soltator.jobs.taste;

import android.content.Context;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.testing.TestListenableWorkerBuilder;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Runs the last work the app enqueued for a worker class (WorkManager tags each request with it), as WorkManager would, and asks the server stand-in. */
final class Work {
    private Work() {
    }

    static ListenableWorker.Result runEnqueued(Context context, String workerClass) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(workerClass).get();
        if (infos.isEmpty()) throw new AssertionError("nothing enqueued for " + workerClass);
        String id = infos.get(infos.size() - 1).getId().toString();
        WorkSpec spec = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        @SuppressWarnings("unchecked")
        Class<ListenableWorker> type = (Class<ListenableWorker>) Class.forName(spec.workerClassName);
        ListenableWorker worker = TestListenableWorkerBuilder.from(context, type).setInputData(spec.input).build();
        return worker.startWork().get();
    }

    /** HTTP status the server stand-in answers for a GET of path (200 once the app stored something there). */
    static int status(String baseUrl, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }

    static String body(String baseUrl, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
