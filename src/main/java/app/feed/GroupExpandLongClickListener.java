/*
 * Handles a long press on a collapsed group in the home feed. It logs an expand event, then puts
 * the group's child activities into the host fragment's feed list in place of the group entry. The
 * new list is diffed against the current one under the list adapter's lock and then swapped in.
 * Finally the feed scrolls to where the group was.
 */
package app.feed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import app.analytics.EventTracker;
import app.shopping.HomeFeedFragment2;
import app.ui.ActivityFeedAdapter;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.GroupedActivities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GroupExpandLongClickListener implements View.OnLongClickListener {

    public final UserRatedGroupSection adapter;
    public final int position;
    public final String tastingNote;
    public final ActivityItem item;

    /**
     * Callback invoked when a view has been clicked and held.
     *
     * @param v
     *          The View that was clicked and held.
     * @return true if the callback consumed the long click, false otherwise.
     */
    @Override
    public final boolean onLongClick(View v) {

        // Track.
        if(!TextUtils.isEmpty(tastingNote)) {
            // The tasting note is sent as an extra event property only when it is non-empty;
            // otherwise the event carries just the position.
            EventTracker.getInstance().trackEvent(EventTracker.EventName.HOME_BUTTON_EXPAND_ALL,
                    "Total activities collapsed", position, "Tasting note", tastingNote);
        } else {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.HOME_BUTTON_EXPAND_ALL,
                    "Total activities collapsed", position);
        }

        // Expand items.
        // Expand the clicked.
        HomeFeedFragment2 host = (HomeFeedFragment2) adapter.host;
        Objects.toString(item);
        List<ActivityItem> items = host.adapter.getItems();
        // The group item must be in the host list, because indexOf returns -1 otherwise and the
        // addAll below would throw. Example: for [A, G, B] where G holds [x, y], index is 1 and
        // expanded becomes [A, x, y, B].
        int index = items.indexOf(item);
        ArrayList<ActivityItem> expanded = new ArrayList<>(items);
        expanded.remove(item);
        expanded.addAll(index, ((GroupedActivities) item.getObject()).activityItems);
        ActivityFeedAdapter listAdapter = host.adapter;
        synchronized (listAdapter) {
            // The diff is taken against the adapter's current items before they are cleared and
            // replaced. This way dispatchUpdatesTo reports the real change from the old list to
            // the new one.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new ActivityFeedAdapter.FeedDiffCallback(expanded, (ArrayList) listAdapter.getItems()));
            listAdapter.clearItems();
            listAdapter.addItems(expanded);
            diffResult.dispatchUpdatesTo(listAdapter);
        }
        host.feedView.scrollToPosition(index);
        return true;
    }

    public GroupExpandLongClickListener(UserRatedGroupSection adapter, int position, String tastingNote, ActivityItem activityItem) {
        this.adapter = adapter;
        this.position = position;
        this.tastingNote = tastingNote;
        this.item = activityItem;
    }
}
