/*
 * Handles taps on the wine style rank list by each row's item_view_type. Type 0 opens the ranked
 * user's profile, types 1 and 2 call the activity's row handlers, and other types do nothing.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.soltator.activities.WineStyleRankActivity;
import com.soltator.jsonModels.Rank;

import navigation.FriendProfileNavigator;

public final class WineStyleRankItemClickListener implements AdapterView.OnItemClickListener {

    public final WineStyleRankActivity activity;

    public WineStyleRankItemClickListener(WineStyleRankActivity wineStyleRankActivity) {
        this.activity = wineStyleRankActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        try {
            // The row is read from the list's adapter by position; anything that is not a Rank,
            // including null, is ignored.
            Object item = this.activity.listView.getAdapter().getItem(position);
            if (item != null && (item instanceof Rank)) {
                int itemViewType = ((Rank) item).item_view_type;
                if (itemViewType == 0) {
                    long userId = ((Rank) item).user.getId();
                    // A user id of 0 opens nothing.
                    if (userId != 0) {
                        FriendProfileNavigator.open(this.activity, userId);
                    }
                } else if (itemViewType != 1) {
                    if (itemViewType == 2) {
                        this.activity.onRankRowTypeTwoClick();
                    }
                } else {
                    this.activity.onRankRowTypeOneClick();
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null user on a type-0 row, is logged with the activity's
            // tag, and the tap is dropped instead of crashing.
            Log.e(this.activity.logTag, "Exception : ", e);
        }
    }
}
