/*
 * Carries out the follow or unfollow toggle for a user row once the gate calls onSuccess. After
 * the login and null checks, it flips is_followed_by_me on the given UserRelationship and tries to
 * save it. It then redraws both toggles through UserViewHolder.updateFollowButtons, tracks the
 * event and queues a SendFriendActionWorker action. A follow also registers a FollowStatusObserver
 * on the work's tag, so a failed send reverts the flag and the button. The UserStatistics follower
 * count, when present, moves by one in either direction and is saved, and the listener is told
 * last.
 */
package app.social.adapters;

import android.content.Context;
import android.widget.ToggleButton;

import androidx.lifecycle.LifecycleOwner;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.workers.SendFriendActionWorker;

import app.analytics.EventTracker;

import app.campaign2.GuestVerificationGate;

import app.session.SessionUtils;

import androidx.work.WorkManager;

public final class FollowCallback implements GuestVerificationGate.LikeRequestCallback
{
    public final Context context;
    public final ToggleButton followButton;
    public final Long userId;
    public final UserRelationship relationship;
    public final UserVisibility visibility;
    public final ToggleButton requestButton;
    public final UserStatistics statistics;
    public final UserViewHolder.UserActionListener listener;

    @Override
    public final void onSuccess()
    {
        ToggleButton followButtonN = followButton;
        Long userIdN = userId;
        UserRelationship relationshipN = relationship;
        UserVisibility visibilityN = visibility;
        ToggleButton requestButtonN = requestButton;
        Context contextN = context;
        UserStatistics statisticsN = statistics;
        UserViewHolder.UserActionListener listenerN = listener;
        // Not logged in: ask to log in and revert the toggle
        if (!SessionUtils.isLoggedIn())
        {
            // The tap already flipped the toggle, so toggling it back undoes the tap.
            SessionUtils.promptLogin();
            followButtonN.setChecked(!followButtonN.isChecked()); // reset
            return;
        }

        // A missing id or relationship returns without touching the button, so the toggle keeps
        // the checked state the tap gave it.
        if (userIdN == null || relationshipN == null)
        {
            return;
        }

        // Update status
        relationshipN.setIs_followed_by_me(!relationshipN.getIs_followed_by_me());
        try
        {
            // update() is called for its side effect only. Any exception is caught and dropped, so
            // the redraw and the queued action go ahead either way.
            relationshipN.update();
        }
        catch (Exception e)
        {
        }

        UserViewHolder.updateFollowButtons(
                followButtonN,
                requestButtonN,
                visibilityN, relationshipN, userIdN);

        if (relationshipN.getIs_followed_by_me())
        {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
                    "Action", "Follow");
            SendFriendActionWorker.send(userIdN, SendFriendActionWorker.Action.FOLLOW);

            // Revert the follow state if the queued work fails
            WorkManager workInfoQuery = WorkManager.getInstance(CoreApplication.instance);
            // Work is looked up by the tag SendFriendActionWorker followed by the id, so user 42
            // gives SendFriendActionWorker42. The worker's requests must carry that same tag for
            // the observer to see them, and contextN must be a LifecycleOwner for the cast.
            workInfoQuery.getWorkInfosByTagLiveData("SendFriendActionWorker" + userIdN)
                    .observe((LifecycleOwner)contextN, new FollowStatusObserver(relationshipN, followButtonN));

            // With null statistics no count changes. Otherwise a count of 10 becomes 11 here, and
            // 9 in the unfollow branch below.
            if (statisticsN != null)
            {
                statisticsN.setFollowers_count(statisticsN.getFollowers_count() + 1);
                try
                {
                    statisticsN.update();
                }
                catch (Exception e)
                {
                }
            }
        }
        else
        {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.FOLLOW_FRIENDS_ACTIVATIONS_FOLLOW,
                    "Action", "Unfollow");
            // The unfollow branch registers no observer, so the outcome of this queued work does
            // not change the local state.
            SendFriendActionWorker.send(userIdN, SendFriendActionWorker.Action.UNFOLLOW);
            if (statisticsN != null)
            {
                statisticsN.setFollowers_count(statisticsN.getFollowers_count() - 1);
                try
                {
                    statisticsN.update();
                }
                catch (Exception e)
                {
                }
            }
        }
        listenerN.onFollowStatusChanged();
    }

    public FollowCallback(Context context, ToggleButton followButton, ToggleButton requestButton,
        UserViewHolder.UserActionListener listener, UserVisibility visibility,
        UserRelationship relationship, UserStatistics statistics, Long userId)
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
