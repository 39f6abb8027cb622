/*
 * Handles a tap on the follow-request toggle once the gate calls onSuccess. It checks login, turns
 * away ignored requests and flips follow_requested on the relationship. It then redraws the
 * toggles and queues a REQUESTED or UNREQUEST action through SendFriendActionWorker, with a
 * matching analytics event. Unlike the follow callbacks, it saves nothing, watches no work and
 * notifies no listener.
 */
package app.social.adapters;

import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.EventTracker;

import app.campaign2.GuestVerificationGate;

import app.session.SessionUtils;

public final class FollowRequestCallback implements GuestVerificationGate.LikeRequestCallback
{
    public final ToggleButton followButton;
    public final Long userId;
    public final UserRelationship relationship;
    public final UserVisibility visibility;
    public final ToggleButton requestButton;

    @Override
    public final void onSuccess()
    {
        ToggleButton followButtonN = followButton;
        Long userIdN = userId;
        UserRelationship relationshipN = relationship;
        UserVisibility visibilityN = visibility;
        ToggleButton requestButtonN = requestButton;
        // Not logged in: ask to log in and revert the toggle
        if (!SessionUtils.isLoggedIn())
        {
            SessionUtils.promptLogin();
            followButtonN.setChecked(!followButtonN.isChecked()); // reset
            return;
        }

        // A missing id or relationship, or a request the other user ignored, changes nothing,
        // sends nothing and undoes the click.
        if (userIdN == null || relationshipN == null || relationshipN.getIgnored_my_follow_request())
        {
            // When the listener was wired by UserViewHolder.bindFollowListeners, followButtonN is
            // the request toggle that was just tapped, so this flip undoes that tap.
            followButtonN.setChecked(!followButtonN.isChecked()); // reset
            return;
        }

        // Update status
        relationshipN.setFollow_requested(!relationshipN.getFollow_requested());
        // UserViewHolder.bindFollowListeners hands the request button in as followButton. Passing
        // the pair swapped puts the real follow button first again, which is the order
        // updateFollowButtons expects.
        UserViewHolder.updateFollowButtons(
                requestButtonN,
                followButtonN,
                visibilityN, relationshipN, userIdN
        );
        if (relationshipN.getFollow_requested())
        {
            EventTracker.getInstance().trackEvent(
                    EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
                    "Action", "Request to follow"
            );
            SendFriendActionWorker.send(userIdN, SendFriendActionWorker.Action.REQUESTED);
        }
        else
        {
            EventTracker.getInstance().trackEvent(
                    EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
                    "Action", "Cancel request"
            );
            SendFriendActionWorker.send(userIdN, SendFriendActionWorker.Action.UNREQUEST);
        }
    }

    public FollowRequestCallback(ToggleButton followButton, ToggleButton requestButton,
        UserVisibility visibility, UserRelationship relationship, Long userId)
    {
        this.followButton = followButton;
        this.userId = userId;
        this.relationship = relationship;
        this.visibility = visibility;
        this.requestButton = requestButton;
    }
}
