/*
 * Click handler for the follow-request toggle. On each tap it copies its stored buttons,
 * visibility, relationship and id into a new FollowRequestCallback. It then passes that callback
 * to GuestVerificationGate.requireRegistration with the tapped view's context.
 */
package app.social.adapters;

import android.view.View;
import android.widget.ToggleButton;

import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UserRelationship;

import app.campaign2.GuestVerificationGate;

public final class FollowRequestClickListener implements View.OnClickListener
{
    public final ToggleButton followButton;
    public final Long userId;
    public final UserRelationship relationship;
    public final UserVisibility visibility;
    public final ToggleButton requestButton;

    @Override
    public final void onClick(View view)
    {
        ToggleButton followButtonN = followButton;
        Long userIdN = userId;
        UserRelationship relationshipN = relationship;
        UserVisibility visibilityN = visibility;
        ToggleButton requestButtonN = requestButton;
        // Arguments go through in the order they were received. A swap made by the caller, such as
        // UserViewHolder.bindFollowListeners passing the request button first, therefore reaches
        // the callback unchanged.
        FollowRequestCallback data = new FollowRequestCallback(followButtonN, requestButtonN, visibilityN, relationshipN, userIdN);
        GuestVerificationGate.requireRegistration(view.getContext(), data);
    }

    public FollowRequestClickListener(ToggleButton followButton, ToggleButton requestButton,
        UserVisibility visibility, UserRelationship relationship, Long userId)
    {
        this.followButton = followButton;
        this.userId = userId;
        this.relationship = relationship;
        this.visibility = visibility;
        this.requestButton = requestButton;
    }
}
