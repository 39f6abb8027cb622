/*
 * Pulls the user's changed wines from the server page by page and merges them into the local user
 * vintage table. onRun stops at once with SyncCompleteEvent if other jobs are pending. Otherwise
 * it loops from the stored last-modified time, and each page supplies the timestamp and exclude
 * ids for the next request. Deleted entries are removed locally, and the rest are saved after any
 * local-only fields are carried over from an existing row. A next timestamp of 0 ends the sync,
 * stores the current time and posts SyncFinishedEvent; a failed request or a null body ends it
 * early with SyncCompleteEvent.
 */
package app.jobs;

import dagger.hilt.EntryPoints;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.JobManager;

import android.os.Looper;

import app.api2.AppComponent2;
import app.campaign2.UserVintageUtils;
import app.database.DatabaseHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.restmanager.jsonModels.UserChangeLog;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import events.SyncCompleteEvent;
import events.SyncFinishedEvent;
import reporting.ErrorReporter;
import retrofit2.Response;

public final class UpdateMyWinesJob extends BaseJob {

    public UpdateMyWinesJob() {
        super(createParams());
    }

    private static Params createParams() {
        // Priority 1 and grouped by class name, so two syncs never run at the same time; requires
        // a network.
        Params jobParams = new Params(1);
        jobParams.groupBy(UpdateMyWinesJob.class.getSimpleName());
        jobParams.requireNetwork();
        return jobParams;
    }

    @Override
    public final void onRun() throws Throwable {
        // Skip the sync while other jobs are still pending
        JobManager jobManager = EntryPoints.get(getApplicationContext(), AppComponent2.class).getEventBus();
        // count() refuses the main thread and the job manager's own thread.
        Integer pending = jobManager.count();
        // A pending count above zero ends the run with SyncCompleteEvent and leaves the stored
        // timestamp unchanged.
        if (pending.intValue() > 0) {
            EventBus.getDefault().post(new SyncCompleteEvent());
            return;
        }

        // Clears the DAO's identity scope so the queries below read rows from the database instead
        // of returning cached entities.
        DatabaseHelper.getUserVintageDao2().detachAll();
        // Stored in milliseconds but sent in seconds; example: a stored 1,700,000,000,500 becomes
        // 1,700,000,000. With no stored value, the current time is used.
        long lastModified = CoreApplication.instance.getWineListPreferences().getLong("pref_key_last_modified", System.currentTimeMillis()) / 1000;
        List<Long> excludeIds = null;
        // Page through the change log, starting from the last modified time
        while (lastModified != 0) {
            Response<UserChangeLog> changeLog = android.support.v4.media.c_2.e()
                    .getChangedUserVintages(CoreApplication.getUserId(), lastModified, excludeIds)
                    .execute();
            if (!changeLog.isSuccessful()) {
                break;
            }
            UserChangeLog changes = changeLog.body();
            if (changes == null) {
                break;
            }
            // Cursor for the next page: the next timestamp together with the ids already returned
            // at it, replacing the previous exclude list instead of adding to it.
            lastModified = changes.nextPageTimestamp;
            excludeIds = changes.nextPageExcludeIds;
            List<UserVintageBackend> vintageBackends = changes.userVintageBackendList;
            if (vintageBackends != null) {
                for (UserVintageBackend userVintageBackend : vintageBackends) {
                    if (userVintageBackend == null) {
                        continue;
                    }

                    // Deleted entries are never saved; a report is sent before a local row is
                    // removed, and a missing row is skipped without a report.
                    if (userVintageBackend.deleted_at != null) {
                        // Vintage has been deleted on the server.
                        // Just delete it
                        UserVintage vintage = DatabaseHelper.getUserVintageDao2().queryBuilder()
                                .where(UserVintageDao.Properties.Id.eq(userVintageBackend.getId()))
                                .unique();
                        if (vintage != null) {
                            ErrorReporter.getInstance().log("UpdateMyWinesJob");
                            Throwable throwable = new Throwable("User Vintage was deleted from local DB: " + vintage.getId());
                            ErrorReporter.getInstance().report(throwable);
                            vintage.delete();
                        }
                        continue;
                    }

                    Place place;
                    // Entries without a server id are skipped entirely.
                    if (userVintageBackend.getId() != null) {
                        UserVintage vintage;
                        PlaceBackend placeBackend = userVintageBackend.scan_location;
                        LabelScan labelScan = userVintageBackend.label_scan;
                        // Only a label scan that has an id is synced; the local row is looked up
                        // by label_id, not by the scan object's own id, and is created with that
                        // id when missing.
                        if (labelScan != null && labelScan.getId() != null) {
                            labelScan = DatabaseHelper.getLabelScanDao2().queryBuilder()
                                    .where(LabelScanDao.Properties.Id.eq(userVintageBackend.label_id))
                                    .limit(1).unique();
                            if (labelScan == null) {
                                labelScan = new LabelScan();
                                labelScan.setId(userVintageBackend.label_id);
                                labelScan.setUser_vintage_id(userVintageBackend.getId());
                                labelScan.setProcessing_id(userVintageBackend.label_scan.getProcessing_id());
                                labelScan.setUser_id(CoreApplication.getUserId());
                                DatabaseHelper.getLabelScanDao2().insertOrReplace(labelScan);
                            }
                            // Status fields are copied on both paths, so a newly inserted scan
                            // also gets them through update.
                            labelScan.setMatch_status(userVintageBackend.label_scan.getMatch_status());
                            labelScan.setUpload_status(userVintageBackend.label_scan.getUpload_status());
                            labelScan.setMatch_message(userVintageBackend.label_scan.getMatch_message());
                            labelScan.update();
                            // Links the backend entry to the label scan's local key before the
                            // save below.
                            userVintageBackend.setLocal_label_id(labelScan.getLocal_id());
                        }
                        vintage = DatabaseHelper.getUserVintageDao2().queryBuilder()
                                .where(UserVintageDao.Properties.Id.eq(userVintageBackend.getId()))
                                .limit(1).unique();

                        if (vintage != null) {
                            // Copies the existing local id onto the backend entry; the row is
                            // reloaded by that id after the save.
                            userVintageBackend.setLocal_id(vintage.getLocal_id());
                            // Fields the server left null keep their local values: label link,
                            // personal note, price, review and drinking window.
                            if (userVintageBackend.label_id == null) {
                                userVintageBackend.setLocal_label_id(vintage.getLocal_label_id());
                            }
                            if (userVintageBackend.getPersonal_note() == null) {
                                userVintageBackend.setPersonal_note(vintage.getPersonal_note());
                            }
                            if (userVintageBackend.price == null) {
                                userVintageBackend.setLocal_price(vintage.getLocal_price());
                            }
                            if (userVintageBackend.review == null) {
                                userVintageBackend.setLocal_review(vintage.getLocal_review());
                            }
                            if (userVintageBackend.drinking_window == null) {
                                userVintageBackend.setDrinkingWindow(vintage.getDrinkingWindow());
                            }
                            // The existing place is held so it can be written back after the save
                            // when the server sent no scan location.
                            place = vintage.getPlace();
                        } else {
                            place = null;
                        }

                        UserVintageUtils.save(userVintageBackend);

                        // Reloads by whatever local id userVintageBackend carries after the save.
                        vintage = DatabaseHelper.getUserVintageDao2().load(userVintageBackend.getLocal_id());

                        // With no server location, the place from the old row is written back; for
                        // an entry that had no local row the place is set to null.
                        if (placeBackend == null) {
                            vintage.setPlace(place);
                            vintage.update();
                        }
                    }
                }
            }

            // A next timestamp of 0 marks the last page; the current time in milliseconds becomes
            // the start of the next sync.
            if (lastModified == 0) {
                CoreApplication.instance.getWineListPreferences().edit().putLong("pref_key_last_modified", System.currentTimeMillis()).apply();
                EventBus.getDefault().post(new SyncFinishedEvent());
                return;
            }
            // Saved after every page and converted back to milliseconds, so a later run starts
            // from the timestamp of the next unread page.
            CoreApplication.instance.getWineListPreferences().edit().putLong("pref_key_last_modified", lastModified * 1000).apply();
        }
        EventBus.getDefault().post(new SyncCompleteEvent());
    }
}
