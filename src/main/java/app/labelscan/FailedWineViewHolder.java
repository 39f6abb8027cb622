/*
 * Shows a label scan whose upload failed and lets the user retry it. bind first runs the shared
 * LabelScanViewHolder text logic, then either shows the uploading state for a scan already being
 * retried or wires the retry button. A retry marks the scan RetryFailedUpload in the database and
 * looks up its QuickCompare row. It then queues an UploadLabelScanTask and posts ScanUploadedEvent
 * when a user vintage is known, or posts ScanCompareEvent when only a comparison exists.
 */
package app.labelscan;
import dagger.hilt.EntryPoints;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.api2.AppComponent2;
import app.database.DatabaseHelper;
import reporting.ErrorReporter;
import app.events.ScanCompareEvent;
import app.events.ScanUploadedEvent;
import com.birbit.android.jobqueue.JobManager;
import app.jobs.UploadLabelScanTask;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import soltator.web.app.R;

public final class FailedWineViewHolder extends LabelScanViewHolder {

    public final View retryContainer;

    /**
     * Job queue used for the retry upload, taken from AppComponent2 when the holder is built.
     */
    public JobManager uploader;

    public FailedWineViewHolder(ViewGroup parent,
            AppCompatActivity activity) {
        super(android.support.v4.media.d_2.h(parent, R.layout.failedwine_top, parent, false),
                activity);

        retryContainer = itemView.findViewById(R.id.retry_container);

        AppComponent2 appComponent = EntryPoints.get(activity.getApplicationContext(), AppComponent2.class);

        uploader = appComponent.jobManager();
    }

    @Override
    public final void bind(final LabelScan labelScan, final UserVintage userVintage) {
        super.bind(labelScan, userVintage);
        // Both views are made visible first because a recycled holder may still carry GONE from an
        // earlier bind in the retrying state.
        retryContainer.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);

        // A scan already marked for retry shows only the uploading title, with the retry button
        // and message hidden, so this row offers no second retry.
        if (MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status())) {
            retryContainer.setVisibility(View.GONE);
            titleView.setText(R.string.uploading_photo_string);
            messageView.setVisibility(View.GONE);
        } else {
            retryContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    retryContainer.setVisibility(View.GONE);
                    titleView.setText(R.string.uploading_photo_string);
                    messageView.setVisibility(View.GONE);
                    // Saving RetryFailedUpload makes any later bind of this scan take the
                    // uploading branch above; if the update throws, the error is reported and the
                    // retry still goes on.
                    FailedWineViewHolder.this.labelScan.setMatch_status(MatchStatus.RetryFailedUpload);
                    try {
                        FailedWineViewHolder.this.labelScan.update();
                    } catch (Exception e) {
                        ErrorReporter.getInstance().recordException(e);
                    }

                    // At most one QuickCompare is matched on the scan's local id; unique() gives
                    // null when no row exists.
                    QueryBuilder<QuickCompare> queryBuilder =
                            DatabaseHelper.getQuickCompareDao2().queryBuilder();
                    queryBuilder.where(QuickCompareDao.Properties.Label_id
                            .eq(FailedWineViewHolder.this.labelScan.getLocal_id()));
                    queryBuilder.limit(1);
                    QuickCompare quickCompare = queryBuilder.unique();

                    if (userVintage != null) {
                        UploadLabelScanTask uploadLabelScanTask =
                                new UploadLabelScanTask(FailedWineViewHolder.this.labelScan.getLocal_id());

                        if (quickCompare != null) {
                            // autoMatch is true only when the comparison already holds a user
                            // vintage; with no QuickCompare row the task keeps its own default.
                            uploadLabelScanTask.autoMatch = quickCompare.getUserVintage() != null
                                    ? true : false;
                        }

                        uploader.addJobInBackground(uploadLabelScanTask);
                        EventBus bus = EventBus.getDefault();
                        bus.post(new ScanUploadedEvent(FailedWineViewHolder.this.labelScan.getLocal_id()));
                    } else if (quickCompare != null) {
                        EventBus bus = EventBus.getDefault();
                        bus.post(new ScanCompareEvent(quickCompare));
                    }
                }
            });
        }
    }
}
