/*
 * Click handler for the follow toggle of a user row. It stores everything FollowCallback needs
 * and, on each tap, builds a fresh callback from those values. The callback is passed to
 * GuestVerificationGate.requireRegistration with the tapped view's context.
 * FollowCallback.onSuccess therefore works on the relationship and statistics objects given when
 * the listener was built.
 */
package app.social.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;

import app.campaign2.GuestVerificationGate;

public final class FollowToggleClickListener implements View.OnClickListener
{
    public final ToggleButton followButton;
    public final Long userId;
    public final UserRelationship relationship;
    public final UserVisibility visibility;
    public final ToggleButton requestButton;
    public final Context context;
    /**
     * May be null, in which case FollowCallback leaves the follower count alone.
     */
    public final UserStatistics statistics;
    public final UserViewHolder.UserActionListener listener;

    @Override
    public final void onClick(View view)
    {
        ToggleButton button = followButton;
        Long userIdC = userId;
        UserRelationship relationshipC = relationship;
        UserVisibility visibilityC = visibility;
        ToggleButton requestButtonC = requestButton;
        Context contextC = context;
        UserStatistics statisticsC = statistics;
        UserViewHolder.UserActionListener listenerC = listener;
        // The values are passed in the order of FollowCallback's constructor: context first, the
        // follow button before the request button, and the user id last.
        FollowCallback callback = new FollowCallback(contextC, button, requestButtonC, listenerC, visibilityC, relationshipC, statisticsC, userIdC);
        GuestVerificationGate.requireRegistration(view.getContext(), callback);
    }

    public FollowToggleClickListener(Context context, ToggleButton followButton,
        ToggleButton requestButton, UserViewHolder.UserActionListener listener,
        UserVisibility visibility, UserRelationship relationship,
        UserStatistics statistics, Long userId)
    {
        this.followButton = followButton;
        this.userId = userId;
        this.relationship = relationship;
        this.visibility = visibility;
        this.requestButton = requestButton;
        this.context = context;
        this.statistics = statistics;
        this.listener = listener;
    }
}
