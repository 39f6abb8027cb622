/*
 * Continues a Facebook login once the current token has been refreshed. A token that includes
 * user_friends is stored on the owning helper and used for the profile request. Any other token,
 * including one with no permission set, starts a new read-permission login.
 */
package app.campaign2;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class FacebookTokenRefreshCallback implements AccessToken.AccessTokenRefreshCallback {
    public final Activity activity;
    public final FacebookLoginHelper owner;
    /**
     * Passed in by the caller and extended in place, not copied.
     */
    public final List permissionList;

    public FacebookTokenRefreshCallback(FacebookLoginHelper facebookLoginHelper, ArrayList permissionList, Activity activity) {
        this.owner = facebookLoginHelper;
        this.permissionList = permissionList;
        this.activity = activity;
    }

    @Override // com.facebook.AccessToken.AccessTokenRefreshCallback
    public final void OnTokenRefreshed(AccessToken accessToken) {
        Set<String> permissions = accessToken.getPermissions();
        if (permissions != null && permissions.contains("user_friends")) {
            if (permissions.contains("user_friends")) {
                FacebookLoginHelper facebookLoginHelper = this.owner;
                facebookLoginHelper.accessToken = accessToken;
                facebookLoginHelper.requestMeInfo(this.activity);
            }
            return;
        }
        // The read permissions are appended to the list given at construction, so any entries
        // already in it are requested as well.
        this.permissionList.addAll(Arrays.asList(DateFormatHelper.readPermissions));
        LoginManager.getInstance().logInWithReadPermissions(this.activity, this.permissionList);
    }

    @Override // com.facebook.AccessToken.AccessTokenRefreshCallback
    public final void OnTokenRefreshFailed(FacebookException facebookException) {
    }
}
