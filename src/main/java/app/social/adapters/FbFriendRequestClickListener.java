/*
 * Click handler for a suggested friend's follow-request toggle. Each tap wraps the two buttons,
 * the user id and the friend record in a new FbFriendRequestCallback. That callback is passed to
 * GuestVerificationGate.requireRegistration with the tapped view's context.
 */
package app.social.adapters;

import android.view.View;
import android.widget.ToggleButton;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import app.campaign2.GuestVerificationGate;

import app.friends.FbFriendRequestCallback;

public final class FbFriendRequestClickListener implements View.OnClickListener
{
    public final ToggleButton followButton;
    public final Long userId;
    public final UsersFbFriends fbFriend;
    public final ToggleButton requestButton;

    @Override
    public final void onClick(View view)
    {
        FbFriendRequestCallback callback = new FbFriendRequestCallback(followButton, userId, fbFriend, requestButton);
        GuestVerificationGate.requireRegistration(view.getContext(), callback);
    }

    public FbFriendRequestClickListener(ToggleButton followButton, Long userId,
        UsersFbFriends fbFriend, ToggleButton requestButton)
    {
        this.followButton = followButton;
        this.userId = userId;
        this.fbFriend = fbFriend;
        this.requestButton = requestButton;
    }
}
