/*
 * Base class for background jobs that need the network: subclasses implement performWork, which
 * doWork calls once the run-attempt limit is checked. The constructor resolves shared preferences,
 * the REST interface and the DAO session through Hilt entry points. Static helpers enqueue unique
 * work that needs a connected network, check whether named work is running, and post EventBus
 * events. They also convert Serializable values to and from byte arrays so the values can travel
 * in work input Data.
 */
package com.soltator.workers;

import dagger.hilt.EntryPoints;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.DaoSession;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import org.greenrobot.eventbus.EventBus;

import app.api2.DatabaseComponent;
import entrypoints.PreferencesComponent;
import di.RestComponent;

public abstract class ConnectedWorker extends Worker {
    public final SharedPreferences preferences;
    public final SoltatorGoRestInterface restInterface;
    public final DaoSession daoSession;

    public ConnectedWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);

        // The three dependencies are resolved once per worker instance from the application
        // context passed in.
        preferences = EntryPoints.get(appContext, PreferencesComponent.class).getPreferences();
        restInterface = EntryPoints.get(appContext, RestComponent.class)
                .getRestInterface();
        daoSession = EntryPoints.get(appContext, DatabaseComponent.class).getDaoSession();
    }

    @Override
    public final Result doWork() {
        // Give up after too many attempts
        if (getRunAttemptCount() > 20) return Result.failure();
        // With the check above, run attempt counts 0 through 20 reach performWork. From 21 on, the
        // job fails permanently without running.
        return performWork();
    }

    public abstract Result performWork();

    /**
     * Reports full progress and returns a successful result carrying the success timestamp.
     */
    public final Result.Success reportProgress() {
        Map<String, Object> successProgress = new HashMap<>();
        successProgress.put("progress", 100);

        final Data data = new Data(successProgress);
        Data.toByteArrayInternalV1(data);
        // Progress is handed to setProgressAsync without waiting for it to complete.
        setProgressAsync(data);

        Map<String, Object> successData = new HashMap<>();
        // The timestamp is wall-clock milliseconds since the epoch, read from the output data
        // under success_timestamp.
        successData.put("success_timestamp", System.currentTimeMillis());

        final Data resultData = new Data(successData);
        Data.toByteArrayInternalV1(resultData);

        return new Result.Success(resultData);
    }
    /**
     * Enqueues unique work that requires a network connection.
     *
     * @param workerName      name of worker
     * @param inputData       the input data
     * @param workerClass     class of the worker
     * @param existingWorkPolicy append, replace, etc
     */
    public static void enqueueWork(String workerName, Data inputData, Class<? extends ListenableWorker> workerClass, ExistingWorkPolicy existingWorkPolicy) {
        // Every job enqueued here waits until the device has a connected network. The tag equals
        // the unique name, so the same string works for unique-work lookups such as hasRunningWork
        // and for tag queries.
        final Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

        final OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(workerClass)
                .setConstraints(constraints)
                .setInputData(inputData)
                .addTag(workerName)
                .build();

        // Uses the application singleton rather than a passed Context, so CoreApplication.instance
        // must already be set when this is called.
        WorkManager.getInstance(CoreApplication.instance).enqueueUniqueWork(workerName, existingWorkPolicy, workRequest);
    }


    public static void enqueueUnique(String workerName, Class<? extends ListenableWorker> cls, ExistingWorkPolicy existingWorkPolicy) {
        // Data.EMPTY serves workers that need no input.
        enqueueWork(workerName, Data.EMPTY, cls, existingWorkPolicy);
    }

    public static void enqueueAppend(Data inputData, Class<? extends ListenableWorker> cls, String workerName) {
        // APPEND chains the new request after any existing work with the same name instead of
        // replacing it.
        enqueueWork(workerName, inputData, cls, ExistingWorkPolicy.APPEND);
    }

    public static void postEvent(final Object object) {
        EventBus.getDefault().post(object);
    }

    /**
     * Checks whether unique work with the given name is currently running.
     *
     * @param name       Name of the work
     * @return true if such work is running, false otherwise or on error
     */
    public static boolean hasRunningWork(String name) {
        try {
            final WorkQuery request = WorkQuery.Builder.fromUniqueWorkNames(Collections.singletonList(name))
                    .addStates(Collections.singletonList(WorkInfo.State.RUNNING))
                    .build();
            // get() blocks the calling thread until WorkManager answers. Any exception, including
            // an interruption, is turned into false, so false does not prove that nothing is
            // running.
            return !WorkManager.getInstance(CoreApplication.instance).getWorkInfos(request).get().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /** gets the correct rest interface instance. */
    @Deprecated
    public static SoltatorGoRestInterface getRestInterface() {
        // Resolves the interface from the application on each call, apart from the restInterface
        // field captured per instance.
        return EntryPoints.get(CoreApplication.instance, RestComponent.class).getRestInterface();
    }

    /**
     * Writes obj with Java serialization. Each IOException is only logged, so a failure returns
     * whatever bytes were written, possibly an empty array, rather than throwing. A null argument
     * is written as a null reference.
     */
    public static byte[] serialize(final Serializable obj) {
        ObjectOutputStream out;
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            out = new ObjectOutputStream(bos);

            try {
                out.writeObject(obj);
            } catch (IOException e) {
                Log.e("ConnectedWorker", "IOException", e);
            }

            try {
                out.close();
            } catch (IOException e) {
                Log.e("ConnectedWorker", "IOException", e);
            }
        } catch (IOException e) {
            Log.e("ConnectedWorker", "IOException", e);
        }

        return bos.toByteArray();
    }

    /**
     * Returns null when the bytes cannot be read or name an unknown class, and callers cast that
     * null straight through. The stream is closed in finally whenever it was opened.
     */
    public static Object deserialize(final byte[] obj) {
        Object result = null;
        ObjectInputStream in = null;

        try {
            in = new ObjectInputStream(new ByteArrayInputStream(obj));
            try {
                result = in.readObject();
            } catch (ClassNotFoundException | IOException e) {
                Log.e("ConnectedWorker", "IOException", e);
            }
        } catch (IOException e) {
            Log.e("ConnectedWorker", "IOException", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("ConnectedWorker", "IOException", e);
                }
            }
        }

        return result;
    }

    public final long getLong(String key) {
        // A missing key reads as 0.
        return getInputData().getLong(key, 0L);
    }

    public final String getString(String key) {
        // A missing key reads as null.
        return getInputData().getString(key);
    }
}
