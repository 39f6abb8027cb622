/*
 * Handles connecting or disconnecting Facebook from settings. On create it leaves at once when no
 * user is signed in or the device is offline. With no stored Facebook user ID, it either finishes,
 * if the SDK already holds a non-empty access token, or starts the Facebook login. With a stored
 * ID, it shows the sign-out dialog unless the stored user name ends with "@app.example". The
 * dialog reports back through the listener methods: disconnect sends the request behind a progress
 * dialog, confirm finishes with RESULT_OK, and cancel just finishes.
 */
package com.soltator.settings;
import androidx.fragment.app.FragmentTransaction;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api2.ApiClient;
import app.settings.FacebookDisconnectCallback;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.dialogfragments.SignOutFromDialogFragment;
import com.soltator.jsonModels.SocialNetwork;

import org.json.JSONObject;

import soltator.web.app.R;

import network.NetworkUtils;

public class ConnectToFacebookActivity extends BaseFragmentActivity implements SignOutFromDialogFragment.Listener {

    @Override
    public final void onDisconnectConfirmed() {
        // The progress dialog is handed to the callback together with the request, so it stays up
        // until the callback deals with it.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.please_wait));
        dialog.show();
        ApiClient.getInstance();
        ApiClient.getApi().disconnectFromSocialNetwork(SocialNetwork.facebook).enqueue(new FacebookDisconnectCallback(this, dialog));
    }

    @Override
    public final void onSignOutConfirmed(JSONObject data, boolean changedAccount) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onSignOutCancelled() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user ID of 0 or below counts as no signed-in user.
        if(CoreApplication.getUserId() <= 0 || !NetworkUtils.isOnline()) {
            finish();
            return;
        }
        
        if (TextUtils.isEmpty(preferences.getString("facebook_user_id", ""))) {
            if (AccessToken.getCurrentAccessToken() != null
                    && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {
                finish();
            } else {
                facebookLoginHelper.logIn(this, true);
            }

        } else {
            String username = preferences.getString("user_name", "");
            // Names ending in this suffix skip the sign-out dialog and close the screen
            // immediately.
            if(!TextUtils.isEmpty(username) && username.endsWith("@app.example")) {
                finish();
            } else {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Any dialog already shown under the same tag is removed in the same transaction
                // that shows the new one, so only one copy stays.
                Fragment previous = getSupportFragmentManager().findFragmentByTag("signOutFromDialog");
                if (previous != null) {
                    transaction.remove(previous);
                }
                transaction.addToBackStack(null);
                SignOutFromDialogFragment dialogFragment = new SignOutFromDialogFragment();
                Bundle args = new Bundle();
                // This screen passes type 0 to the shared dialog; the Twitter screen passes 1.
                args.putInt("arg_type", 0);
                dialogFragment.setArguments(args);
                dialogFragment.show(transaction, "signOutFromDialog");
            }
        }
    }
}
