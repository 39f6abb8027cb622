/*
 * Builds the report-reason list as a controller with two parts added in order. First comes a
 * header asking why the user is reporting, with its text taken from the activity. Then comes the
 * list of report types, which passes choices to the given listener.
 */
package app.market2;

import app.market.bands.ReportTypesAdapter;
import binders.BaseController;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.UGCReportTypeWithBottomSheetBehaviour;
import app.checkout2.FieldTypeHeaderAdapter;
import java.util.List;

public final class ReportReasonAdapter extends BaseController {

    public interface ReportReasonListener {

    }

    /**
     * The first argument is used only to resolve the header string; the same screen type also acts
     * as the listener.
     */
    public ReportReasonAdapter(UGCReportTypeWithBottomSheetBehaviour ugcReportTypeWithBottomSheetBehaviour, List reportTypes, UGCReportTypeWithBottomSheetBehaviour reportReasonListener) {
        add(new FieldTypeHeaderAdapter(this, ugcReportTypeWithBottomSheetBehaviour.getString(R.string.why_are_you_reporting_this), null));
        add(new ReportTypesAdapter(this, reportTypes, reportReasonListener));
    }
}
