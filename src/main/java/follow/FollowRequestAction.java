package follow;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.workers.SendFriendActionWorker;

import app.campaign2.GuestVerificationGate;
import app.social.FollowerListState;

/**
 * The app's merged guest-gate callbacks, told apart by kind.
 * Kind 3: sends a follow request to a listed user whose profile is restricted.
 */
public final class FollowRequestAction implements GuestVerificationGate.LikeRequestCallback {
    public final int kind;
    public final Object target;
    public final Object arg;

    public FollowRequestAction(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onSuccess() {
        UserRelationship relationship = (UserRelationship) this.target;
        FollowerListState.FollowerItem followerItem = (FollowerListState.FollowerItem) this.arg;
        if (relationship != null) {
            relationship.setFollow_requested(true);
        }
        SendFriendActionWorker.send(followerItem.getId(), SendFriendActionWorker.Action.REQUESTED);
    }
}
