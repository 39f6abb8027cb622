/*
 * Retries failed label scans and refreshes queue positions for scans still pending. The job keeps
 * only local ids when built and reloads each scan from the database on run. A failed scan with an
 * image is marked RetryFailedUpload, announced with ScanUploadedEvent and handed to a new
 * UploadLabelScanTask. Scans still created or in progress go in one batch to
 * CheckQueuedPositionWorker. The job needs network, runs at priority 1 and is never retried.
 */
package app.jobs;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import app.database.DatabaseHelper;
import app.events.ScanUploadedEvent;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.workers.CheckQueuedPositionWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LabelScanRetryJob extends BaseJob {

    private static final long serialVersionUID = -2585109930499288497L;
    public static final String TAG2 = LabelScanRetryJob.class.getSimpleName();

    /**
     * Empty by default, so a job built from a null or empty list does nothing when run.
     */
    public List<Long> localIds = Collections.emptyList();

    public LabelScanRetryJob(List<LabelScan> labelScans) {
        super(createParams());
        if ((labelScans != null) && !labelScans.isEmpty()) {
            localIds = new ArrayList<>(labelScans.size());
            for(LabelScan entity :labelScans) {
                // Null entries are dropped.
                if (entity != null) {
                    // store only the local id, not the whole DB entity
                    localIds.add(entity.getLocal_id());
                }
            }
        }
    }

    private static Params createParams() {
        Params params = new Params(1);
        params.requireNetwork();
        return params;
    }

    @Override
    public final void onRun() throws Throwable {
        List<LabelScan> labels = new ArrayList<>();

        for(Long entity :localIds) {
            long localId = entity;
            // fetch from the local DB as its data might have changed
            LabelScan scan = DatabaseHelper.getLabelScanDao2().load(localId);
            // Scans deleted since the job was built are skipped.
            if (scan != null) {
                if ((MatchStatus.Failed == scan.getMatch_status() || UploadStatus.Failed == scan.getUpload_status())
                        && scan.getWineImage() != null) {
                    // A scan already marked RetryFailedUpload is not queued again, so a repeated
                    // run does not upload it twice.
                    if (!MatchStatus.RetryFailedUpload.equals(scan.getMatch_status())) {
                        scan.setMatch_status(MatchStatus.RetryFailedUpload);
                        // The status is saved and posted before the upload task is queued, so
                        // listeners see the retry state first.
                        scan.update();

                        // notify listeners of the status change
                        EventBus.getDefault().post(new ScanUploadedEvent(scan.getLocal_id()));

                        UploadLabelScanTask task = new UploadLabelScanTask(scan.getLocal_id());

                        // check whether a quick compare already has a match
                        QueryBuilder queryBuilder = DatabaseHelper.getQuickCompareDao2().queryBuilder();
                        WhereCondition condition = QuickCompareDao.Properties.Label_id.eq(scan.getLocal_id());
                        boolean autoMatch = false;
                        WhereCondition[] moreConditions = new WhereCondition[0];
                        // greenDAO's where takes varargs for further conditions; none are added
                        // here.
                        queryBuilder.where(condition, moreConditions);
                        queryBuilder.limit(1);
                        // Looks up at most one QuickCompare for this scan; one with a user vintage
                        // sets autoMatch on the task, and no compare leaves the task's default.
                        QuickCompare compare = (QuickCompare) queryBuilder.unique();
                        if (compare != null) {
                            if (compare.getUserVintage() != null) {
                                autoMatch = true;
                            }
                            task.autoMatch = autoMatch;
                        }

                        enqueue(task);
                    }
                } else if (scan.getMatch_status() == MatchStatus.Created
                        || scan.getMatch_status() == MatchStatus.InProgress) {

                    // Failed scans without an image also land here if their match status is
                    // Created or InProgress.
                    labels.add(scan); // collect list of all entities we need to check queue position for
                }
            }
        }

        if (!labels.isEmpty()) {
            // Hands over a copy of the collected list, with null as the second argument.
            CheckQueuedPositionWorker.enqueue(new ArrayList<>(labels), null);
        }
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRetries) {
        // never retry
        return RetryConstraint.CANCEL;
    }

    @Override
    protected final void onCancel(int arg0, Throwable arg1) {
        Log.e(TAG2, "cancelled");
    }
}
