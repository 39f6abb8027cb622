package com.facebook.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.elbevik.fragments.TasteProfileQuestionnairePriceRangeFragment;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.workers.SendFriendActionWorker;

import org.json.JSONObject;

import app.campaign.OnboardingCampaign;
import app.campaign2.FacebookLoginHelper;
import app.campaign2.GuestVerificationGate;
import app.cards.FilterPickerController;
import app.database.DatabaseHelper;
import app.login.LoginListener;
import app.ui.FollowerListAdapter;
import friends.FriendController;
import soltator.web.app.R;

/**
 * The app's merged callbacks, told apart by kind. Each caller hands it to the API its kind serves;
 * target and arg are cast to that kind's types.
 */
public final class d_2 implements GuestVerificationGate.LikeRequestCallback, GraphRequest.GraphJSONObjectCallback, OnboardingCampaign.AnimationCallback {
    public final int kind;
    public final Object target;
    public final Object arg;

    public d_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /** Kinds 4 and 6: a follow action the guest gate let through. */
    @Override
    public final void onSuccess() {
        switch (this.kind) {
            case 6: {
                // Follows or unfollows the friend; the tapped view shows the new state as
                // selected.
                FriendController friendController = (FriendController) this.target;
                View view = (View) this.arg;
                SendFriendActionWorker.Action action;
                if (friendController.friend.getIs_following()) {
                    friendController.friend.setIs_following(Boolean.FALSE);
                    action = SendFriendActionWorker.Action.UNFOLLOW;
                } else {
                    friendController.friend.setIs_following(Boolean.TRUE);
                    action = SendFriendActionWorker.Action.FOLLOW;
                }
                SendFriendActionWorker.send(friendController.friend.getFriend_soltatorId(), action);
                friendController.friend.setScreen(2);
                DatabaseHelper.getUsersFbFriendsDao2().insertOrReplace(friendController.friend);
                view.setSelected(friendController.friend.getIs_following());
                return;
            }
            default: {
                // Kind 4: the liker's follow button. A followed user is unfollowed, a private one
                // gets a request, any other is followed; the button shows the new state.
                LikeBasic item = ((FollowerListAdapter.FollowClickListener) this.target).item;
                Button button = (Button) this.arg;
                User user = item.user;
                UserRelationship relationship = user.getUserRelationship();
                if (relationship.getIs_followed_by_me()) {
                    relationship.setIs_followed_by_me(false);
                    SendFriendActionWorker.send(user.getId(), SendFriendActionWorker.Action.UNFOLLOW);
                    button.setText(button.getContext().getString(UserVisibility.authorized.equals(user.getVisibility()) ? R.string.request : R.string.follow));
                } else if (UserVisibility.authorized.equals(user.getVisibility())) {
                    relationship.setFollow_requested(true);
                    SendFriendActionWorker.send(user.getId(), SendFriendActionWorker.Action.REQUESTED);
                    button.setText(button.getContext().getString(R.string.requested_with_ellipsis));
                    button.setOnClickListener(null);
                } else {
                    relationship.setIs_followed_by_me(true);
                    SendFriendActionWorker.send(user.getId(), SendFriendActionWorker.Action.FOLLOW);
                    button.setText(button.getContext().getString(R.string.following));
                }
                return;
            }
        }
    }

    /**
     * Kind 5: the Facebook profile. Its id and email are kept for the sign-in that follows, and
     * the screen gets the profile.
     */
    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        Activity activity = (Activity) this.arg;
        boolean success = object != null && (response == null || response.getError() == null);
        if (object != null) {
            CoreApplication.instance.getWineListPreferences().edit()
                    .putString("facebook_user_id", object.optString("id"))
                    .putString("facebook_email", object.optString("email"))
                    .apply();
        }
        ((LoginListener) activity).onFacebookProfile(object, success);
    }

    /** Kind 7: the chosen price range goes to the questionnaire once the button has pulsed. */
    @Override
    public final void onAnimationComplete() {
        TasteProfileQuestionnairePriceRangeFragment fragment = (TasteProfileQuestionnairePriceRangeFragment) this.target;
        FilterPickerController controller = (FilterPickerController) this.arg;
        if (fragment.callbacks != null) {
            fragment.callbacks.onPriceRangeChanged(controller.minValue, controller.maxValue, controller.currency);
        }
    }
}
