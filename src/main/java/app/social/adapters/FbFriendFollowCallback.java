/*
 * Carries out the follow or unfollow toggle for a suggested friend once the gate calls onSuccess.
 * It checks login, flips is_following on the UsersFbFriends record and builds a UserRelationship
 * from that record. That relationship is used to redraw both toggles through
 * UserViewHolder.updateFollowButtons, and then the event is tracked and a SendFriendActionWorker
 * action is queued. A follow also watches the queued work by tag through FbFriendStatusObserver,
 * which reverts the record and the button on failure. The follower count is adjusted locally, and
 * the listener is told at the end.
 */
package app.social.adapters;

import android.content.Context;
import android.widget.ToggleButton;

import androidx.lifecycle.LifecycleOwner;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.EventTracker;

import app.campaign2.GuestVerificationGate;

import app.session.SessionUtils;

import androidx.work.WorkManager;

public final class FbFriendFollowCallback implements GuestVerificationGate.LikeRequestCallback
{
    public final ToggleButton followButton;
    public final Long userId;
    public final UsersFbFriends fbFriend;
    public final ToggleButton requestButton;
    public final Context context;
    public final UserViewHolder.UserActionListener listener;

    @Override
    public final void onSuccess()
    {
        ToggleButton followButtonN = followButton;
        Long userIdN = userId;
        UsersFbFriends fbFriendN = fbFriend;
        ToggleButton requestButtonN = requestButton;
        Context contextN = context;
        UserViewHolder.UserActionListener listenerN = listener;
        // Not logged in: ask to log in and revert the toggle
        if (!SessionUtils.isLoggedIn())
        {
            SessionUtils.promptLogin();
            // The ToggleButton already flipped its checked state when it was tapped, so flipping
            // it again restores what was shown before the tap.
            followButtonN.setChecked(!followButtonN.isChecked()); // reset
            return;
        }

        // With no user id, nothing is changed or sent and the listener is not notified, and the
        // button keeps the state the tap gave it.
        if (userIdN == null)
        {
            return;
        }

        // Update status
        fbFriendN.setIs_following(!fbFriendN.getIs_following());
        // This relationship is built fresh from the friend record, so only the record and the
        // buttons reflect the change. follow_requested is true only when request_status equals
        // pending.
        UserRelationship relationship = new UserRelationship();
        relationship.setFollow_requested(RequestStatusType.pending.equals(fbFriendN.getRequest_status()));
        relationship.setIs_followed_by_me(fbFriendN.getIs_following());
        // Update buttons
        UserViewHolder.updateFollowButtons(
                followButtonN,
                requestButtonN,
                fbFriendN.getVisibility(),
                relationship,
                userIdN);

        if (relationship.getIs_followed_by_me())
        {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
                    "Action", "Follow");

            SendFriendActionWorker.send(userIdN, SendFriendActionWorker.Action.FOLLOW);

            // Revert the follow state if the queued work fails
            WorkManager workInfoQuery = WorkManager.getInstance(CoreApplication.instance);
            // The observer is bound to contextN as its LifecycleOwner, so the context given to the
            // constructor must implement LifecycleOwner, or this cast throws ClassCastException.
            workInfoQuery.getWorkInfosByTagLiveData("SendFriendActionWorker" + userIdN).observe((LifecycleOwner)contextN,
                    new FbFriendStatusObserver(fbFriendN, relationship, followButtonN)
            );

            // A null follower count counts as zero here: null becomes 1, and a count of 4 becomes
            // 5.
            if (fbFriendN.getNo_of_followers() != null)
            {
                fbFriendN.setNo_of_followers(fbFriendN.getNo_of_followers() + 1);
            }
            else
            {
                fbFriendN.setNo_of_followers(1);
            }
        }
        else
        {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
                    "Action", "Unfollow");
            SendFriendActionWorker.send(userIdN, SendFriendActionWorker.Action.UNFOLLOW);
            // An unfollow lowers the count by one, so 5 becomes 4, and a null count is set to 0.
            fbFriendN.setNo_of_followers(fbFriendN.getNo_of_followers() != null ? (fbFriendN.getNo_of_followers() - 1) : 0);
        }
        // This is reached only after a logged-in tap with a non-null id, and both the follow and
        // the unfollow branch get here.
        listenerN.onFollowStatusChanged();
    }

    public FbFriendFollowCallback(ToggleButton followButton, Long userId,
        UsersFbFriends fbFriend, ToggleButton requestButton, Context context,
        UserViewHolder.UserActionListener listener)
    {
        this.followButton = followButton;
        this.userId = userId;
        this.fbFriend = fbFriend;
        this.requestButton = requestButton;
        this.context = context;
        this.listener = listener;
    }
}
