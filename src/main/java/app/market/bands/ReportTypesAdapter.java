/*
 * Lists report types as rows showing each type's description. newViewHolder inflates
 * ugc_report_type_item and attaches one ClickDispatcher per holder, built from the adapter and the
 * holder. bindViewHolder only sets the text. The listener field holds the bottom-sheet activity
 * passed to the constructor, typed as a ReportReasonListener.
 */
package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.UGCReportType;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.UGCReportTypeWithBottomSheetBehaviour;

import java.util.List;

import app.base.AdapterListener;
import binders.BaseDataBinder;
import app.listeners2.ClickDispatcher;
import app.market2.ReportReasonAdapter;

public final class ReportTypesAdapter extends BaseDataBinder {
    public final AdapterListener config;
    /**
     * The constructor takes UGCReportTypeWithBottomSheetBehaviour, so that type must be a
     * ReportReasonListener for the assignment to compile.
     */
    public final ReportReasonAdapter.ReportReasonListener listener;

    /**
     * May be null; getItemCount then reports zero rows.
     */
    public final List<UGCReportType> reportTypes;

    public ReportTypesAdapter(AdapterListener config, List<UGCReportType> reportTypes, UGCReportTypeWithBottomSheetBehaviour listener) {
        super(config);
        this.config = config;
        this.reportTypes = reportTypes;
        this.listener = listener;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportTypeViewHolder viewHolder = (ReportTypeViewHolder) holder;
        // The position is within range because getItemCount returned this list's size.
        UGCReportType reportType = reportTypes.get(position);

        viewHolder.text.setText(reportType.description);
    }

    @Override
    public final int getItemCount() {
        return reportTypes != null ? reportTypes.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ugc_report_type_item, parent, false);

        // Return a new holder instance
        RecyclerView.ViewHolder vh = new ReportTypeViewHolder(v);
        // Created once per holder; the holder is passed in with the adapter.
        vh.itemView.setOnClickListener(new ClickDispatcher(23, this, vh));

        return vh;
    }

    public final static class ReportTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ReportTypeViewHolder(View v) {
            super(v);
            // The layout must contain R.id.value, or text is null and binding fails.
            text = (TextView) v.findViewById(R.id.value);
        }
    }
}
