package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

import app.campaign2.FacebookLoginHelper;
import app.listeners2.SoltatorFragmentActivity;
import app.login.LoginListener;

import com.soltator.CoreApplication;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

import events.BaseEvent;

public abstract class BaseFragmentActivity extends SoltatorFragmentActivity implements LoginListener {
    /** The screen's Facebook login; its profile answer comes back through onFacebookProfile. */
    public FacebookLoginHelper facebookLoginHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facebookLoginHelper = new FacebookLoginHelper();
        facebookLoginHelper.initialize(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookLoginHelper != null && facebookLoginHelper.callbackManager != null) {
            facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The Facebook profile is the screen's login answer. */
    @Override
    public void onFacebookProfile(JSONObject profile, boolean success) {
        handleLoginResult(profile, success);
    }

    /** Friends found for a search; screens that list friends show them. */
    public void showFriendsResults(JSONObject friendsResults, boolean isFirstQuery) {
    }

    /** "Tell a friend": the invite message goes out through the share sheet. */
    public void openShareDialog() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.find_friends_invite));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.find_friends_invite_message));
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    /** A short message at the bottom of the screen. */
    public void showMessage(String message) {
        CoreApplication.showSnackbar(this, message);
    }

    /**
     * The catch-all BaseEvent handler does nothing; subclasses subscribe to specific event types.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
    }
}
