/*
 * Handles a refreshed Facebook access token for the find-friends screen. If the token lacks the
 * user_friends permission it starts a new read-permission login; otherwise it stores the token on
 * the fragment and asks the Graph API for the user's profile fields asynchronously, passing the
 * reply to a FollowActionTask. A failed refresh is ignored.
 */
package app.shopping;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import app.campaign2.DateFormatHelper;
import app.dispatch.FollowActionTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class FacebookTokenRefreshCallback implements AccessToken.AccessTokenRefreshCallback {

    public final FindFriendsFragment2 fragment;

    /**
     * The same list object the constructor received, so the permissions added below also appear in
     * the caller's list.
     */
    public final List permissions;

    public FacebookTokenRefreshCallback(FindFriendsFragment2 fragment, ArrayList arrayList) {
        this.fragment = fragment;
        this.permissions = arrayList;
    }

    @Override
    public final void OnTokenRefreshed(AccessToken newToken) {
        Set<String> permissions = newToken.getPermissions();
        if (permissions == null || !permissions.contains("user_friends")) {
            // Appends the read permissions to the existing list each time this branch runs, so two
            // refreshes on one instance add them twice.
            this.permissions.addAll(Arrays.asList(DateFormatHelper.READ_PERMISSIONS));
            LoginManager.getInstance().logInWithReadPermissions(fragment.getActivity(), this.permissions);
        } else if (permissions.contains("user_friends")) {
            fragment.facebookAccessToken = newToken;
            GraphRequest request = GraphRequest.newMeRequest(newToken, new FollowActionTask(5, fragment, newToken));
            Bundle parameters = new Bundle();
            // The Graph request returns only these named fields of the current user.
            parameters.putString("fields", "email, id, name, link, first_name, last_name, locale");
            request.setParameters(parameters);
            request.executeAsync();
        }
    }

    @Override
    public final void OnTokenRefreshFailed(FacebookException e) {
    }
}
