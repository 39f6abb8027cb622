/*
 * Backs the in-app list of tracked analytics events. The static events list is the shared data:
 * AnalyticsTracker appends to it, this adapter reads it for the count and the rows, and
 * TrackingFilter refills or replaces it from allEvents, the unfiltered source it searches. Each
 * row shows the event label, its arguments and the time the event was recorded.
 */
package analytics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

public final class TrackingAdapter extends RecyclerView.Adapter implements Filterable {

    public static final class TrackedEvent {
        public EventTracker.EventName type;
        public Serializable[] args;
        /**
         * Set when the event object is created, so it shows when the event was tracked rather than
         * when it is displayed.
         */
        public long timestamp = System.currentTimeMillis();

        public TrackedEvent(final EventTracker.EventName eventType2, final Serializable[] args2) {
           type=eventType2;
           args=args2;
        }
        
    }

    public static final class TrackingViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView timestampView;

        /**
         * text1 and text2 are Android's built-in ids, so the row layout must use them alongside
         * R.id.timestamp.
         */
        public TrackingViewHolder(final View view) {
            super(view);
            titleView = (TextView) view.findViewById(android.R.id.text1);
            subtitleView = (TextView) view.findViewById(android.R.id.text2);
            timestampView = (TextView) view.findViewById(R.id.timestamp);
        }
    }
    /**
     * Local time down to the second, with no zone suffix.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);    
    /**
     * Not final because TrackingFilter may swap in the filtered list.
     */
    public static List<TrackedEvent> events=new ArrayList<>();
    public final ArrayList<TrackedEvent> allEvents=new ArrayList<>();

     @Override
     public Filter getFilter()
    {
        return new TrackingFilter(this);
    }

    @Override
    public synchronized int getItemCount() {
        return events.size();
    }

     @Override
     public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        final TrackedEvent trackedEvent = events.get(position);
        final TrackingViewHolder holder = (TrackingViewHolder) vh;
        holder.titleView.setText( trackedEvent.type.label);

        // Arguments show as Arrays.toString, e.g. [Method, Email]; null args leave the subtitle
        // empty.
        holder.subtitleView.setText(trackedEvent.args != null ? Arrays.toString(trackedEvent.args) : null);
        holder.timestampView.setText(timestampFormat.format(trackedEvent.timestamp));
    }

     @Override
     public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each row is built from tracking_overview_item, which must contain the three views
        // TrackingViewHolder looks up.
        return new TrackingViewHolder(android.support.v4.media.d_2.h(parent, R.layout.tracking_overview_item, parent, false));
    }
}
