/*
 * Deletes a cellar record on the server by its server id, then notifies listeners with a
 * CellarRecordDeletedEvent for the vintage and a CellarChangedEvent.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.IOException;

import events.CellarChangedEvent;
import events.CellarRecordDeletedEvent;

import app.net.interceptors.SessionManager;

import org.greenrobot.eventbus.EventBus;

public class DeleteCellarRecordWorker extends ConnectedWorker {

    public DeleteCellarRecordWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result performWork() {
        long vintage_id = getInputData().getLong("vintage id", -1L);
        long record_id = getInputData().getLong("server id", -1L);
        // Missing ids default to -1 and fail the work without a request.
        if(vintage_id != -1 && record_id != -1) {
            try {
                // Any completed response, whatever its status, posts both events and succeeds. An
                // IOException asks WorkManager to retry, within the attempt limit in
                // ConnectedWorker.
                SessionManager.getInstance().getRestService().deleteCellarRecord(record_id).execute();
                EventBus.getDefault().post(new CellarRecordDeletedEvent(vintage_id, 0L));
                postEvent(new CellarChangedEvent());
            } catch (IOException e) {
                return new Result.Retry();
            }
            return new Result.Success();
        }
        return new Result.Failure();
    }
}
