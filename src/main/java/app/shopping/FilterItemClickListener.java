/*
 * Handles a tap on one filter row. When the adapter shows facet counts, the row's count is zero
 * and the filter is not already selected, the user must confirm through a modal dialog whose
 * positive button hands off to FilterZeroResultsListener. In every other case the filter is
 * applied straight away through the adapter.
 */
package app.shopping;
import androidx.appcompat.app.AlertDialog;

import android.view.View;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import filters.FilterCategory;
import app.listeners2.DialogClickListener2;

import soltator.web.app.R;

public final class FilterItemClickListener implements View.OnClickListener {
    public final FilterTypeFragment.FilterAdapter adapter;
    public final FilterTypeFragment.FilterAdapter.BaseViewHolder holder;
    public final FilterSelectActivity.FilterItem selectAdapter;
    public final int position;
    public final FilterCategory facet;

    @Override
    public final void onClick(View v) {
        // Briefly disable the item to ignore repeated taps.
        holder.itemView.setEnabled(false);
        holder.itemView.postDelayed(new androidx.activity.b_2(holder, 26), 500L);
        // All three conditions must hold for the dialog, e.g. counts shown and a count of 0 on an
        // unselected item opens it, while a count of 3, or the same item already selected, applies
        // it directly.
        if (adapter.showFacetCount && adapter.getFacetCount(selectAdapter) == 0 && !FilterTypeFragment.isFilterSelected(adapter.fragment, selectAdapter)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(adapter.fragment.getContext());
            alert.setTitle(R.string.facet_no_results_title);
            alert.setMessage(adapter.fragment.getString(R.string.facet_no_results_subtitle, selectAdapter.label));
            alert.setPositiveButton(R.string.continue_button, new FilterZeroResultsListener(position, selectAdapter, adapter));
            alert.setNegativeButton(R.string.cancel, new DialogClickListener2(1, adapter, selectAdapter));
            // Back presses and outside taps cannot dismiss the dialog, so one of the two buttons
            // must be chosen.
            alert.setCancelable(false);
            alert.show();
        } else {
            // Uses the facet stored at construction, whereas the dialog's positive path passes the
            // fragment's filterType instead.
            adapter.onFilterClicked(position, selectAdapter, facet);
        }
    }

    public FilterItemClickListener(FilterTypeFragment.FilterAdapter adapter, FilterTypeFragment.FilterAdapter.BaseViewHolder baseViewHolder, FilterSelectActivity.FilterItem filterItem, int position, FilterCategory facet) {
        this.adapter = adapter;
        this.holder = baseViewHolder;
        this.selectAdapter = filterItem;
        this.position = position;
        this.facet = facet;
    }
}
