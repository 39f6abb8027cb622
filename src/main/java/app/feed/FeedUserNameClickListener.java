/*
 * Opens the profile of a feed entry's user when their name text is tapped, using the activity held
 * by the section adapter and the id of the user captured at construction.
 */
package app.feed;

import android.view.View;

import app.vintage.model.OnTextClickedListener;

import com.soltator.databasemanager.vivinomodels.User;

public final class FeedUserNameClickListener implements OnTextClickedListener {
    public final UserRatedGroupSection adapter;
    public final User user;

    @Override
    public final void onClick(View view) {
        ActivityFeedAdapter adapter = this.adapter;
        ActivityFeedAdapter.openUserProfile(adapter.activity, this.user.getId());
    }

    public FeedUserNameClickListener(final UserRatedGroupSection adapter, final User user) {
        this.adapter = adapter;
        this.user = user;
    }
}
