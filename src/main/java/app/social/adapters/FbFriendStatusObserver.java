/*
 * Watches the WorkInfo list for a queued follow action. When the first entry has failed, it undoes
 * the optimistic follow on the friend record, on the relationship used to draw the buttons, and on
 * the follow toggle.
 */
package app.social.adapters;

import android.widget.ToggleButton;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import java.util.List;

import androidx.work.WorkInfo;

public final class FbFriendStatusObserver implements Observer
{
    public final UsersFbFriends fbFriend;
    public final UserRelationship relationship;
    public final ToggleButton followButton;

    @Override
    public final void onChanged(Object value)
    {
        UsersFbFriends fbFriendN = fbFriend;
        UserRelationship relationshipN = relationship;
        ToggleButton followButtonN = followButton;
        // The value is the WorkInfo list for one tag, and only the first entry's state decides the
        // outcome. An empty list, or any state other than FAILED such as ENQUEUED or SUCCEEDED,
        // leaves everything as it is.
        List<WorkInfo> workInfoList = (List) value;
        if (!workInfoList.isEmpty() && WorkInfo.State.FAILED.equals(workInfoList.get(0).getState()))
        {
            fbFriendN.setIs_following(Boolean.FALSE);
            relationshipN.setFollow_requested(false);
            relationshipN.setIs_followed_by_me(false);
            followButtonN.setChecked(false);
        }
    }

    public FbFriendStatusObserver(UsersFbFriends fbFriend, UserRelationship relationship, ToggleButton followButton)
    {
        this.fbFriend = fbFriend;
        this.relationship = relationship;
        this.followButton = followButton;
    }
}
