package app.dispatch;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import app.campaign2.GuestVerificationGate;
import app.social.FollowerListState;

/**
 * Unfollow-all, for a user with a pending follow request: the request is withdrawn. The kind is
 * kept for the caller's bookkeeping.
 */
public final class RelationshipAction implements GuestVerificationGate.LikeRequestCallback {
    public final int kind;
    public final UserRelationship relationship;
    public final FollowerListState.FollowerItem followerItem;

    public RelationshipAction(int kind, UserRelationship relationship, FollowerListState.FollowerItem followerItem) {
        this.kind = kind;
        this.relationship = relationship;
        this.followerItem = followerItem;
    }

    @Override
    public final void onSuccess() {
        if (relationship != null) {
            relationship.setFollow_requested(false);
        }
        SendFriendActionWorker.send(followerItem.getId(), SendFriendActionWorker.Action.UNREQUEST);
    }
}
