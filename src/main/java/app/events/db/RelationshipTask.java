package app.events.db;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import app.campaign2.GuestVerificationGate;
import app.social.FollowerListState;

/**
 * Unfollow-all, for a user the current user follows: the follow is removed. The kind is kept for
 * the caller's bookkeeping.
 */
public final class RelationshipTask implements GuestVerificationGate.LikeRequestCallback {
    public final int kind;
    public final UserRelationship relationship;
    public final FollowerListState.FollowerItem followerItem;

    public RelationshipTask(int kind, UserRelationship relationship, FollowerListState.FollowerItem followerItem) {
        this.kind = kind;
        this.relationship = relationship;
        this.followerItem = followerItem;
    }

    @Override
    public final void onSuccess() {
        if (relationship != null) {
            relationship.setIs_followed_by_me(false);
        }
        SendFriendActionWorker.send(followerItem.getId(), SendFriendActionWorker.Action.UNFOLLOW);
    }
}
