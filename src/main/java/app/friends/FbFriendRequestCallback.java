/*
 * Callback run once the guest verification gate allows a follow request on a private-profile
 * friend entry. A signed-out user is sent to login and the request toggle is flipped back.
 * Otherwise the entry's request status switches between pending and none, a relationship snapshot
 * redraws both buttons, and a worker sends the request or the withdrawal.
 */
package app.friends;

import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.workers.SendFriendActionWorker;

import app.campaign2.GuestVerificationGate;
import app.session.SessionUtils;
import app.social.adapters.UserViewHolder;

/**
 * Follow-request toggle for a friend-list entry with a private profile: sends or withdraws the
 * request and updates the entry and both buttons.
 */
public final class FbFriendRequestCallback implements GuestVerificationGate.LikeRequestCallback {
    public final ToggleButton followButton;
    public final Long userId;
    public final UsersFbFriends fbFriend;
    public final ToggleButton requestButton;

    public FbFriendRequestCallback(ToggleButton followButton, Long userId, UsersFbFriends fbFriend, ToggleButton requestButton) {
        this.followButton = followButton;
        this.userId = userId;
        this.fbFriend = fbFriend;
        this.requestButton = requestButton;
    }

    @Override
    public final void onSuccess() {
        if (!SessionUtils.isLoggedIn()) {
            SessionUtils.promptLogin();
            // Undoes the toggle's own state change, since no request was sent.
            requestButton.setChecked(!requestButton.isChecked());
            return;
        }
        // With a null userId nothing changes, and the toggle keeps the state the tap gave it.
        if (userId == null) {
            return;
        }
        // The new state depends on the current one. Pending means withdraw: requested becomes
        // false and the status null. Any other status, null included, means send: requested
        // becomes true and the status pending.
        boolean requested = !RequestStatusType.pending.equals(fbFriend.getRequest_status());
        fbFriend.setRequest_status(requested ? RequestStatusType.pending : null);
        UserRelationship relationship = new UserRelationship();
        relationship.setFollow_requested(requested);
        // The following state is copied from the entry so updateFollowButtons sees the whole
        // relationship.
        relationship.setIs_followed_by_me(fbFriend.getIs_following());
        UserViewHolder.updateFollowButtons(followButton, requestButton, fbFriend.getVisibility(), relationship, userId);
        SendFriendActionWorker.send(userId, requested ? SendFriendActionWorker.Action.REQUESTED : SendFriendActionWorker.Action.UNREQUEST);
    }
}
