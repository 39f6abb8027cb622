/*
 * Acts as both a Facebook Graph callback and a popup-menu listener, and the two roles share the
 * kind, target and argument fields. For onCompleted, argument is the AccessToken and target is a
 * fragment. For onMenuItemClick, target is a TasteCharacteristicsAdapter and argument is an
 * optional list of values. onCompleted stores the profile id and then branches on kind.
 * onMenuItemClick changes the adapter's state and redraws it.
 */
package app.dispatch;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.soltator.CoreApplication;

import org.json.JSONObject;

import app.campaign2.SocialNetworkConnector;
import app.shopping.FindFriendsFragment2;
import app.shopping.ReviewActionsFragment2;
import app.solbenor.TasteCharacteristicsAdapter;
import app.ui.ReviewDetailsAdapter;

/**
 * The Facebook profile ("me") request's answer, told apart by kind. The profile id is stored as
 * facebook_user_id and the account is linked on the server with the token.
 * Kind 5: the find-friends page then loads the Facebook friends.
 * Kind 7: the review actions turn Facebook sharing on (off when no profile came back).
 * Kind 1: the taste characteristics menu (argument: the average structure values).
 */
public final class FollowActionTask implements GraphRequest.GraphJSONObjectCallback, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;
    /**
     * Holds an AccessToken for Graph callbacks, and a List of dimension values or null for the
     * menu.
     */
    public final Object argument;

    public FollowActionTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        AccessToken token = (AccessToken) argument;
        // optString with a null fallback makes a missing id yield null, and a null object does the
        // same. Either way, storing the id and linking the account are both skipped.
        String facebookId = object != null ? object.optString("id", null) : null;
        if (facebookId != null) {
            CoreApplication.instance.getWineListPreferences().edit().putString("facebook_user_id", facebookId).apply();
        }
        switch (kind) {
            case 5: {
                FindFriendsFragment2 fragment = (FindFriendsFragment2) target;
                // Linking needs an attached fragment for getResources. The Facebook friends load
                // either way, and the second argument tells whether a profile object came back.
                if (facebookId != null && fragment.getActivity() != null) {
                    SocialNetworkConnector.connectFacebook(fragment.getResources(), fragment.apiService, facebookId, token.getToken());
                }
                fragment.loadFacebookFriends(object, object != null);
                return;
            }
            // Every kind other than 5 lands here and casts target to ReviewActionsFragment2, so
            // any other target type throws ClassCastException.
            default: {
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) target;
                if (facebookId != null && fragment.getActivity() != null) {
                    SocialNetworkConnector.connectFacebook(fragment.getResources(), fragment.api, facebookId, token.getToken());
                }
                fragment.setSharingEnabled(ReviewDetailsAdapter.SocialNetwork2.FACEBOOK, facebookId != null);
                // The social flag is set whatever the outcome, and only adapter position 2 is
                // redrawn.
                fragment.adapter.socialEnabled = true;
                fragment.adapter.notifyItemChanged(2);
            }
        }
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        TasteCharacteristicsAdapter adapter = (TasteCharacteristicsAdapter) target;
        TasteCharacteristicsAdapter.TasteState state = adapter.state;
        int id = item.getItemId();
        // Edit only notifies the listener and leaves the state untouched.
        if (id == soltator.web.app.R.id.edit) {
            if (adapter.listener != null) {
                adapter.listener.onEditClicked();
            }
            return true;
        }
        if (id == soltator.web.app.R.id.show_my_input) {
            state.hasUserInput = true;
        } else if (id == soltator.web.app.R.id.show_average || id == soltator.web.app.R.id.delete) {
            state.hasUserInput = false;
            if (id == soltator.web.app.R.id.delete) {
                state.structure = null;
            }
            if (argument != null) {
                state.dimensionValues = (java.util.List) argument;
            }
        } else {
            // Any other item returns false, reporting the click as not handled.
            return false;
        }
        adapter.notifyDataSetChanged();
        return true;
    }
}
