/*
 * Decides whether a scanned wine's page shows one status row for its label scan, and which holder
 * draws it. getItemCount yields a row only for a present, unmatched scan. newViewHolder picks the
 * holder by checking the upload status first and the match status after, and bindViewHolder passes
 * the scan and the user's vintage to whichever holder was made.
 */
package app.reviews;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.labelscan.FailedWineViewHolder;
import app.labelscan.LabelScanViewHolder;
import app.labelscan.NotAWineViewHolder;
import app.labelscan.QueuedWineViewHolder;
import app.labelscan.UnusableWineViewHolder;
import binders.BaseController;
import binders.BaseDataBinder;

/**
 * The status row on top of a scanned wine's page while its label scan has no match: a failed
 * upload, not a wine, an unusable picture, or still queued. A matched scan (or none) shows no row.
 */
public final class ReviewsController extends BaseDataBinder<LabelScanViewHolder> {
    public final UserVintage userVintage;
    public final LabelScan labelScan;
    public final AppCompatActivity activity;

    public ReviewsController(BaseController controller, UserVintage userVintage, LabelScan labelScan, AppCompatActivity activity) {
        super(controller);
        this.userVintage = userVintage;
        this.labelScan = labelScan;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // For example, a scan whose match status is null or NotWine gives 1, while Matched or no
        // scan gives 0. equals is called on the constant, so a null status does not throw.
        return labelScan != null && !MatchStatus.Matched.equals(labelScan.getMatch_status()) ? 1 : 0;
    }

    @Override
    public final LabelScanViewHolder newViewHolder(ViewGroup parent) {
        MatchStatus matchStatus = labelScan != null ? labelScan.getMatch_status() : null;
        // A failed upload takes precedence over any match status, so a failed scan marked NotWine
        // still gets the failed row.
        if (labelScan != null && UploadStatus.Failed.equals(labelScan.getUpload_status())) {
            return new FailedWineViewHolder(parent, activity);
        }
        if (MatchStatus.NotWine.equals(matchStatus)) {
            return new NotAWineViewHolder(parent, activity);
        }
        if (MatchStatus.Unusable.equals(matchStatus) || MatchStatus.UnusableBlurry.equals(matchStatus) || MatchStatus.UnusableDark.equals(matchStatus)) {
            return new UnusableWineViewHolder(parent, activity);
        }
        // Any other unmatched status, null included, falls through to the queued row.
        return new QueuedWineViewHolder(parent, activity);
    }

    @Override
    public final void bindViewHolder(LabelScanViewHolder holder, int position) {
        holder.bind(labelScan, userVintage);
    }
}
