/*
 * Filters the tracking screen's event list. performFiltering picks matches from the adapter's
 * allEvents on Filter's worker thread, then publishResults installs them into the static
 * TrackingAdapter.events on the UI thread and refreshes the adapter.
 */
package analytics;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class TrackingFilter extends Filter
{
    public final TrackingAdapter adapter;
    public TrackingFilter(final TrackingAdapter adapter_)
    {
        super();
        adapter=adapter_;
    }
    
    @Override
    public FilterResults performFiltering(final CharSequence constraint) {
        
        // Streams over a copy of allEvents and lowercases the constraint, so matching ignores
        // case; the constraint must not be null.
        List<TrackingAdapter.TrackedEvent> collectedList = new ArrayList<>(adapter.allEvents)
                .stream()
                .filter((java.util.function.Predicate<TrackingAdapter.TrackedEvent>) new EventFilter(constraint.toString().toLowerCase()))
                .collect(Collectors.toList());

        FilterResults fresults = new FilterResults();
        fresults.values = collectedList;

        return fresults;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void publishResults(final CharSequence constraint, final Filter.FilterResults results) {

        // Refresh the list with filter apllied
        if (TextUtils.isEmpty(constraint)) {
            // An empty constraint refills the existing list with every event; otherwise events
            // becomes the filtered list itself.
            TrackingAdapter.events.clear();
            TrackingAdapter.events.addAll(adapter.allEvents);
        }
        else
            TrackingAdapter.events = (List) results.values;
        // A full refresh is used because any number of rows may have changed.
        adapter.notifyDataSetChanged();
    }
}
