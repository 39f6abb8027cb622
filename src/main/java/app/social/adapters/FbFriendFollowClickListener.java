/*
 * Click handler for a suggested friend's follow toggle. On each tap it copies its buttons, friend
 * record, context and listener into a new FbFriendFollowCallback and passes that callback to
 * GuestVerificationGate.requireRegistration with the tapped view's context. The follow logic
 * itself runs in the callback's onSuccess.
 */
package app.social.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import app.campaign2.GuestVerificationGate;

public final class FbFriendFollowClickListener implements View.OnClickListener
{
    public final ToggleButton followButton;
    public final Long userId;
    public final UsersFbFriends fbFriend;
    public final ToggleButton toggleButton;
    public final Context context;
    public final UserViewHolder.UserActionListener listener;

    @Override
    public final void onClick(View view)
    {
        // A new callback is made for every click, so no state carries over between taps.
        FbFriendFollowCallback callback = new FbFriendFollowCallback(followButton, userId, fbFriend, toggleButton, context, listener);
        GuestVerificationGate.requireRegistration(view.getContext(), callback);
    }

    public FbFriendFollowClickListener(ToggleButton followButton, Long userId,
        UsersFbFriends fbFriend, ToggleButton toggleButton, Context context,
        UserViewHolder.UserActionListener listener)
    {
        this.followButton = followButton;
        this.userId = userId;
        this.fbFriend = fbFriend;
        this.toggleButton = toggleButton;
        this.context = context;
        this.listener = listener;
    }
}
