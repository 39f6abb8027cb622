/*
 * Handles taps on the rank list by reading the tapped item from the list's adapter and acting on
 * its view type. A user row opens that user's profile, and two other row types ask the rank loader
 * to load more or retry. Non-Rank items and unknown view types are ignored, and any exception is
 * logged instead of propagated.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.soltator.activities.RankActivity;
import com.soltator.jsonModels.Rank;

import navigation.FriendProfileNavigator;

public final class RankItemClickListener implements AdapterView.OnItemClickListener {
    
    public final RankActivity rankActivity;
    
    public RankItemClickListener(RankActivity rankActivity) {
        this.rankActivity = rankActivity;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        try {
            ListView lv = this.rankActivity.binding.rankList;
            // The item is read from the activity's rank list adapter at the tapped position, not
            // from the parent argument.
            Object item = lv.getAdapter().getItem(pos);
            if (item instanceof Rank) {
                Rank data = (Rank) item;
                // Type 0 is a user row, 1 loads more, and 2 retries. Case 2 is last, so it needs
                // no break.
                switch (data.item_view_type) {
                    case 0: {
                        long clickedUserId = data.user.getId();
                        long owner = this.rankActivity.currentUserId;
                        // The current user's own row opens no profile
                        if (clickedUserId != 0L && clickedUserId != this.rankActivity.currentUserId) {
                            FriendProfileNavigator.openProfile(this.rankActivity, clickedUserId);
                        }
                        break;
                    }
                    case 1: {
                        this.rankActivity.rankLoader.loadMore();
                        break;
                    }
                    case 2: {
                        this.rankActivity.rankLoader.retry();
                    }
                }
            }
        } catch (Exception e) {
            // Class casts, null users and loader errors all end here and are only logged under the
            // activity's log tag.
            Log.e(this.rankActivity.logTag, "Exception : ", e);
        }
        
    }
}
