/*
 * Runs when the positive button of the zero-results filter dialog is pressed: it applies the
 * chosen filter through the adapter using the fragment's current filterType, then records an
 * analytics event naming that filter type and the item's label.
 */
package app.shopping;

import android.content.DialogInterface;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import app.analytics.EventTracker;

public final class FilterZeroResultsListener implements DialogInterface.OnClickListener {
    public final FilterTypeFragment.FilterAdapter filterAdapter;
    public final int position;
    public final FilterSelectActivity.FilterItem selection;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FilterTypeFragment.FilterAdapter adapter = this.filterAdapter;
        int position = this.position;
        FilterSelectActivity.FilterItem selectAdapter = this.selection;
        // The filter is applied before the event is logged; the dialog and button index arguments
        // are not consulted.
        adapter.onFilterClicked(position, selectAdapter, adapter.fragment.filterType);
        EventTracker.getInstance().trackEvent(EventTracker.EventName.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL, "Event type", "Continue", "Filter", adapter.fragment.filterType.name(), "Value", selectAdapter.label);
    }

    public FilterZeroResultsListener(int position, FilterSelectActivity.FilterItem selection, FilterTypeFragment.FilterAdapter filterAdapter) {
        super();
        this.filterAdapter = filterAdapter;
        this.position = position;
        this.selection = selection;
    }
}
