/*
 * Observes the WorkInfo list of a queued follow action. If the first entry failed, it clears
 * is_followed_by_me and unchecks the follow toggle, undoing the optimistic follow.
 */
package app.social.adapters;

import android.widget.ToggleButton;

import androidx.lifecycle.Observer;

import com.soltator.databasemanager.vivinomodels.UserRelationship;

import java.util.List;

import androidx.work.WorkInfo;

public final class FollowStatusObserver implements Observer
{
    public final UserRelationship relationship;
    public final ToggleButton followButton;

    public FollowStatusObserver(UserRelationship relationship, ToggleButton followButton)
    {
        this.relationship = relationship;
        this.followButton = followButton;
    }

    @Override
    public final void onChanged(Object value)
    {
        UserRelationship relationship1 = relationship;
        ToggleButton followButton1 = followButton;
        List<WorkInfo> workInfoList = (List) value;
        // An empty list means no work is known yet under the tag, so nothing is decided.
        if (workInfoList.isEmpty())
        {
            return;
        }

        // Only FAILED reverts the follow, while states such as ENQUEUED, RUNNING or SUCCEEDED
        // leave it in place.
        if (WorkInfo.State.FAILED.equals(workInfoList.get(0).getState()))
        {
            relationship1.setIs_followed_by_me(false);
            followButton1.setChecked(false);
        }
    }
}
