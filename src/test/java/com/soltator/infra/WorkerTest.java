/*
 * Builds a ConnectedWorker subclass with WorkManager's TestWorkerBuilder and gives it input id 7.
 * The test checks that doWork reports Success, which EchoWorker returns only when its preferences
 * member was set and the input reads back as 7.
 */
package com.soltator.infra;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.testing.TestWorkerBuilder;

import com.soltator.workers.ConnectedWorker;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A ConnectedWorker is created by the default factory, gets its entry-point members and runs. */
@RunWith(RobolectricTestRunner.class)
public class WorkerTest {
    public static class EchoWorker extends ConnectedWorker {
        public EchoWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result performWork() {
            // Both conditions must hold. preferences shows the entry-point members were filled,
            // and getLong("id") reads the input data. If either fails the result is failure;
            // otherwise the test needs reportProgress() to yield a Success.
            return preferences != null && getLong("id") == 7L ? reportProgress() : Result.failure();
        }
    }

    @Test
    public void workerRuns() {
        Context context = RuntimeEnvironment.getApplication();
        // The single-thread executor is the background executor the builder hands to the worker.
        EchoWorker worker = TestWorkerBuilder.from(context, EchoWorker.class, Executors.newSingleThreadExecutor())
                .setInputData(new Data.Builder().putLong("id", 7L).build())
                .build();
        // doWork is called directly, so its Result is available on this thread.
        ListenableWorker.Result result = worker.doWork();
        assertEquals(ListenableWorker.Result.Success.class, result.getClass());
    }
}
