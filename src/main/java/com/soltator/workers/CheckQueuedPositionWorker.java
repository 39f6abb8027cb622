/*
 * Polls the server for label scans that have not yet reached a final match status, and reports
 * what it finds. enqueue serializes two id lists into the work input: local scan ids and server
 * label ids. performWork reads them back, loads each scan from the local database, and calls
 * fetchBackend for every unresolved one. fetchBackend fetches the server copy and saves it
 * locally, merges the linked user vintage with fields kept only on the device, and marks scans
 * answered with 404 as NotFound. All collected backends are posted together in one
 * LabelScanBackendsEvent.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import org.greenrobot.greendao.DaoException;

import app.database.DatabaseHelper;

import events.LabelScanBackendsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.campaign2.UserVintageUtils;

import reporting.ErrorReporter;

import network.NetworkUtils;

import androidx.work.ExistingWorkPolicy;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public class CheckQueuedPositionWorker extends ConnectedWorker {
    /**
     * Only the local ids of the given scans are kept, and a null scan list gives an empty id list.
     * A null labelIds is serialized as a null reference, which performWork later skips through its
     * null check.
     */
    public static void enqueue(ArrayList<LabelScan> labelScans, ArrayList<Long> labelIds) {
        final ArrayList<Long> labelScanIds = new ArrayList<>();
        if (labelScans != null) {
            for (LabelScan l : labelScans) {
                labelScanIds.add(l.getLocal_id());
            }
        }
        
        Map<String, Object> map = new HashMap<>();
        // Both lists are stored as Java-serialized byte arrays, so performWork must read them back
        // with deserialize under these same keys and cast them to List<Long>.
        map.put("LOCAL_label_scan_ids", serialize(labelScanIds));
        map.put("label_ids", serialize(labelIds));
        Data inputData = new Data.Builder().putAll(map).build();
        Data.toByteArrayInternalV1(inputData);

        // REPLACE means a new call cancels any pending or running instance of this unique work, so
        // only the latest id lists are checked. The work starts only once a network connection
        // exists.
        enqueueWork("CheckQueuedPositionWorker", inputData, CheckQueuedPositionWorker.class, ExistingWorkPolicy.REPLACE);        
    }

    /**
     * Returns true for every status except the six final ones listed: Matched, NotFound, NotWine
     * and the three unusable variants. A null status also counts as unresolved, because equals on
     * a constant with null is false.
     */
    public static boolean isUnresolved(MatchStatus labelScan) {
        return !MatchStatus.Matched.equals(labelScan) && !MatchStatus.NotFound.equals(labelScan)
            && !MatchStatus.Unusable.equals(labelScan) && !MatchStatus.UnusableBlurry.equals(labelScan)
            && !MatchStatus.UnusableDark.equals(labelScan) && !MatchStatus.NotWine.equals(labelScan);
    }

    public CheckQueuedPositionWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result performWork() {
        @SuppressWarnings("unchecked")
        List<Long> labelScanIds = (List<Long>) deserialize(getInputData().getByteArray("LOCAL_label_scan_ids"));

        @SuppressWarnings("unchecked")
        List<Long> labelIds = (List<Long>) deserialize(getInputData().getByteArray("label_ids"));

        ArrayList<LabelScanBackend> labelScanBackends = new ArrayList<LabelScanBackend>();

        try {
            for (Long labelScanId : labelScanIds) {
                LabelScan labelScan = DatabaseHelper.getLabelScanDao().load(labelScanId);

                // Ids whose local row no longer exists are skipped without a request.
                if (labelScan == null) {
                    continue;
                }

                // Only scans still in a non-final state cause a network request. A null from
                // fetchBackend, returned for 204 or an unsuccessful response, adds nothing to the
                // list.
                if (isUnresolved(labelScan.getMatch_status())) {
                    LabelScanBackend backend = fetchBackend(labelScan);
                    if (backend != null) labelScanBackends.add(backend);
                }
            }

            if (labelIds != null && !labelIds.isEmpty()) {
                for (Long id : labelIds) {
                    // Server label ids are matched against the server-id column. When no local row
                    // exists, a transient LabelScan carrying only that id is built. Its status is
                    // null and therefore unresolved, so the server is queried for it.
                    LabelScan labelScan = DatabaseHelper.getLabelScanDao().queryBuilder()
                            .where(LabelScanDao.Properties.Id.eq(id)).unique();
                    if (labelScan == null) {
                        labelScan = new LabelScan();
                        labelScan.setId(id);
                    }
                    if (isUnresolved(labelScan.getMatch_status())) {
                        LabelScanBackend backend = fetchBackend(labelScan);
                        if (backend != null) labelScanBackends.add(backend);
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable, including network errors from execute, stops the remaining lookups
            // but keeps the backends already gathered. The error is reported and the event below
            // is still posted.
            ErrorReporter.getInstance().recordException(e);
        }

        // Listeners get one event per run, which may hold an empty list.
        EventBus.getDefault().post(new LabelScanBackendsEvent(labelScanBackends));

        // The result is success on every path, so WorkManager does not retry this work even after
        // the error above.
        return new Result.Success();
    }

    /**
     * A scan without a server id is fetched by its processing id, otherwise by its server id.
     * Returns null for 204 and for unsuccessful responses, and lets network exceptions propagate
     * to performWork.
     */
    public final LabelScanBackend fetchBackend(LabelScan labelScan) throws Throwable {
        Response<LabelScanBackend> response = (labelScan.getId() == null) ? getRestInterface().getLabel(
                labelScan.getProcessing_id()).execute() : getRestInterface().getLabel(labelScan.getId()).execute();
        
        if (response.isSuccessful()) {
            // 204 is a success with no body, so there is nothing to save.
            if (204 == response.code()) {
                return null;
            }

            LabelScanBackend labelScanBackend = response.body();
            // Looking up the local row lets the saved server object keep that row's local key.
            LabelScan localLabelScan = DatabaseHelper.getLabelScanDao().load(labelScan.getLocal_id());

            if (localLabelScan != null) {
                // Update the local_id of new object.
                labelScanBackend.setLocal_id(localLabelScan.getLocal_id());
            }

            //  Saves the label scan.
            NetworkUtils.saveLabelScan(labelScanBackend);

            // Retrieve the user vintage
            if (labelScanBackend.getUser_vintage_id() != null) {
                // The local user vintage is read so that its device-side fields can be copied onto
                // the server copy: note, price, review, drinking window and place.
                final UserVintage userVintage = DatabaseHelper.getUserVintageDao().queryBuilder().where(
                    UserVintageDao.Properties.Id.eq(labelScanBackend.getUser_vintage_id())).unique();

                final Response<UserVintageBackend> userVintageResponse = android.support.v4.media.c_2.e()
                    .getUserVintage(labelScanBackend.getUser_vintage_id(), true).execute();

                // The merge happens only when the server call succeeds and a local vintage with
                // that id already exists. Otherwise the label scan is still saved and returned.
                if (userVintageResponse.isSuccessful() && userVintage != null) {

                    UserVintageBackend userVintageBackend = userVintageResponse.body();
                    userVintageBackend.setLocal_id(userVintage.getLocal_id());
                    userVintageBackend.setLabelScan(labelScanBackend);
                    userVintageBackend.setLocal_id(userVintage.getLocal_id());
                    userVintageBackend.setPersonal_note(userVintage.getPersonal_note());
                    userVintageBackend.setLocal_price(userVintage.getLocal_price());
                    userVintageBackend.setLocal_review(userVintage.getLocal_review());
                    userVintageBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
                    // Points the vintage at the label scan's local key, which was copied from the
                    // local row above when one existed.
                    userVintageBackend.setLocal_label_id(labelScanBackend.getLocal_id());

                    // Taking backup of place left in the userVintage
                    Place place = userVintage.getPlace();

                    // update the drinking window
                    EditDrinkingWindowWorker.updateDrinkingWindow(getApplicationContext(), userVintage, userVintageBackend);

                    // saves the vintage
                    UserVintageUtils.saveBackendForSync(userVintageBackend);

                    // The place captured before the drinking-window update and the sync save is
                    // put back and written with update. A DaoException here is logged and
                    // reported, but does not stop the review step or the return.
                    try {
                        userVintageBackend.setPlace(place);
                        userVintageBackend.update();
                        // Reloads the local entity so that userVintage reflects the row just
                        // written before its review is read.
                        userVintage.refresh();
                    } catch (DaoException e) {
                        Log.e("CheckQueuedPositionWorker", "DaoException: " + e);
                        ErrorReporter.getInstance().recordException(e);
                    }

                    Review review = userVintage.getLocal_review();
                    // A locally written review is queued for upload only when the scan has matched
                    // a vintage and the review has no server id yet.
                    if (labelScanBackend.getVintage_id() != null && review != null && review.getId() == null) {
                        AddReviewWorker.enqueueReview(getApplicationContext(), review, userVintage);
                    }
                }
            }

            return labelScanBackend;
        } else {
            // A 404 marks the scan NotFound, which isUnresolved treats as final. It is written
            // only when the scan has a local id, so transient scans built from bare server ids are
            // not stored.
            if (404 == response.code()) {
                labelScan.setMatch_status(MatchStatus.NotFound);
                if (labelScan.getLocal_id() != null) {
                    labelScan.update();
                }
            }

            return null;
        }
    }
}
