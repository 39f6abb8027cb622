/*
 * Opens the profile for the user id captured at construction when the view it is attached to is
 * tapped; bindUserAvatar attaches it only for a non-zero id other than the signed-in user's.
 */
package app.feed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final ActivityFeedAdapter feed;
    public final Context context;
    public final long userId;

    public ProfileClickListener(ActivityFeedAdapter activityFeedAdapter, FragmentActivity fragmentActivity, long userId) {
        this.feed = activityFeedAdapter;
        this.context = fragmentActivity;
        this.userId = userId;
    }

    @Override
    public final void onClick(View view) {
        Context context2 = this.context;
        long userId = this.userId;
        ActivityFeedAdapter.openUserProfile(context2, userId);
    }
}
