/*
 * Queues a cellar record under a name built from the record's local cellar id with APPEND, so
 * records sharing that id are sent in the order they were queued. That same id is sent to the
 * server as the vintage id. performWork reloads the record and user vintage by the ids in the
 * input data and uploads the vintage if it has no server id. It then posts the record, replaces
 * the local row with the server's, and posts events so screens refresh. An IOException at any step
 * retries the whole work.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.io.IOException;

import app.campaign2.ColorUtils;
import app.campaign2.UserVintageUtils;
import app.database.DatabaseHelper;
import app.net.interceptors.SessionManager;
import events.CellarChangedEvent;
import events.CellarRefreshedEvent;
import retrofit2.Response;

/**
 * Sends a cellar history record the app has already stored locally. If the user vintage has no
 * server id yet, it is added first. The server's record then replaces the local one.
 */
public class AddCellarRecordWorker extends ConnectedWorker {

    public AddCellarRecordWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * Only forwards to enqueue with the same arguments.
     */
    public static void addRecord(UserCellar cellar, UserVintage userVintage, boolean quickAction) {
        enqueue(cellar, userVintage, quickAction);
    }

    public static void enqueue(UserCellar cellar, UserVintage userVintage, boolean quickAction) {
        // Only ids go into the input data, not the objects, so performWork sends the rows as
        // stored when it runs, including edits made after queueing.
        Data data = new Data.Builder()
                .putLong("cellar_id", cellar.getId())
                .putLong("local_user_vintage_id", userVintage.getLocal_id())
                .putBoolean("quick_action", quickAction)
                .build();
        enqueueWork("cellar_" + cellar.getLocal_cellar_id(), data, AddCellarRecordWorker.class, ExistingWorkPolicy.APPEND);
    }

    @Override
    public final Result performWork() {
        long cellarId = getInputData().getLong("cellar_id", -1L);
        long localUserVintageId = getInputData().getLong("local_user_vintage_id", -1L);
        boolean quickAction = getInputData().getBoolean("quick_action", false);
        UserCellar cellar = DatabaseHelper.getUserCellarDao().load(cellarId);
        UserVintage uv = DatabaseHelper.getUserVintageDao().load(localUserVintageId);
        // A record or user vintage deleted meanwhile fails without a retry.
        if (cellar == null || uv == null) {
            return Result.failure();
        }
        // This local cellar id serves as the vintage id in both server calls and becomes the new
        // record's local cellar id.
        long vintageId = cellar.getLocal_cellar_id();
        try {
            // a vintage without a server id has to be added first
            if (uv.getId() == null) {
                Price price = uv.getLocal_price() != null ? new Price(uv.getLocal_price()) : null;
                Long labelId = uv.getLabelScan() != null ? uv.getLabelScan().getId() : null;
                AddWineBody addWineBody = new AddWineBody(uv.getPlace(), labelId, price, uv.getPersonal_note());
                // A refused add (unsuccessful or empty body) is not retried; the vintage keeps no
                // server id, and the record is still posted below.
                Response<UserVintageBackend> addResponse = restInterface.addWine(SessionManager.getInstance().getUserId(), vintageId, addWineBody).execute();
                if (addResponse.isSuccessful() && addResponse.body() != null) {
                    UserVintageBackend backend = addResponse.body();
                    // Local-only fields are copied so the save keeps the local id, review and
                    // drinking window.
                    backend.setLocal_id(uv.getLocal_id());
                    backend.setLocal_review(uv.getLocal_review());
                    backend.setDrinkingWindow(uv.getDrinkingWindow());
                    UserVintageUtils.save(backend);
                    // Reloads uv from the database after the backend copy is saved.
                    uv.refresh();
                }
            }
            Response<UserCellar> response = restInterface.createCellarRecord(vintageId, cellar.getType(),
                    ColorUtils.getISO8601Date(cellar.getCreated_at()), cellar.getCount(), null, quickAction).execute();
            if (response.isSuccessful() && response.body() != null) {
                UserCellar record = response.body();
                record.setLocal_cellar_id(vintageId);
                // The local row is removed before the server's record is inserted with the same
                // local cellar id, so one copy of the record remains.
                DatabaseHelper.getUserCellarDao().delete(cellar);
                DatabaseHelper.getUserCellarDao().insertOrReplace(record);
                postEvent(new CellarChangedEvent(vintageId, uv.getLocal_id()));
            }
            // Posted whether or not the server accepted the record; a refused record still reaches
            // reportProgress and is not retried.
            postEvent(new CellarRefreshedEvent());
        } catch (IOException e) {
            return Result.retry();
        }
        return reportProgress();
    }
}
