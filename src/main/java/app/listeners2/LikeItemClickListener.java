/*
 * Opens a profile from the likes list: a tapped row's position selects the like in the activity's
 * likes list, and that like's user, when present, has their profile opened.
 */
package app.listeners2;

import android.view.View;
import android.widget.AdapterView;

import com.soltator.restmanager.jsonModels.LikeBasic;

import navigation.FriendProfileNavigator;

/**
 * Opens the profile of the user whose like was tapped.
 */
public final class LikeItemClickListener implements AdapterView.OnItemClickListener {
    public final LikesListActivity activity;

    public LikeItemClickListener(LikesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes likes directly, so the list's rows must match that list one to
        // one and in order.
        LikeBasic like = this.activity.likes.get(position);
        if (like.user != null) {
            FriendProfileNavigator.openProfile(this.activity, like.user.getId());
        }
    }
}
