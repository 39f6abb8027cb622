/*
 * Handles the server reply to saving a new profile. On success it writes the entered names and the
 * returned profile fields (logo, background, bio, address, visibility) to the activity's shared
 * preferences, links a stored social account when a user id and token exist, and then either goes
 * to the next screen or starts a SmartLockManager sign-in. On failure it dismisses the progress
 * dialog and, by status or error code, shows an email-exists dialog, a toast or the verify-account
 * screen, or re-enables the done button so the user can retry.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.activities.NewProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.campaign2.DateFormatHelper;
import app.campaign2.SmartLockManager;
import app.campaign2.SocialNetworkConnector;
import app.campaign2.UrlUtils;
import app.campaign2.VintageImageUtils;

import soltator.web.app.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileSaveCallback implements Callback<UserBackend> {
    public final NewProfileActivity activity;

    public ProfileSaveCallback(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<UserBackend> call, Throwable error) {
        this.activity.dismissDialog();
    }

    @Override
    public final void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
        if(response.isSuccessful()) {
            this.activity.dismissDialog();
            UserBackend user = response.body();
            SharedPreferences.Editor editor = this.activity.sharedPreferences.edit();
            if(!TextUtils.isEmpty(this.activity.loginEmail) && !TextUtils.isEmpty(this.activity.loginPassword)) {
                // With both login fields present the profile is marked modified; the user name
                // stored here is overwritten below when the email field is visible.
                editor.putString("user_name", this.activity.settingsEmail).putBoolean("profile_modified", true).putBoolean("fresh_intallation", false);
            }

            editor.putString("pref_key_first_name", this.activity.firstNameEdit.getText().toString()).putString("pref_key_last_name", this.activity.lastNameEdit.getText().toString());
            // 0 is View.VISIBLE: a shown email field wins over the settings email written above,
            // since both go to the same key in this editor.
            if(this.activity.emailEdit.getVisibility() == 0) {
                editor.putString("user_name", this.activity.emailEdit.getText().toString());
            }

            Uri logoUri = null;
            if(user.image != null && user.image.variations != null) {
                logoUri = VintageImageUtils.toImageUri(user.image.variations);
            }

            // Without a usable image variation the stored logo key is removed rather than left
            // stale.
            if(logoUri != null) {
                String logo = logoUri.toString();
                editor.putString("pref_key_logo", logo);
            } else {
                editor.remove("pref_key_logo");
            }

            // the default background is not stored as a custom one
            if(user.background_image != null && !"//images.app.example/users/backgrounds/default_1.jpg".equals(user.background_image.getLocation())) {
                editor.putString("preference_profile_background", UrlUtils.toHttpsUrl(user.background_image.getLocation()));
            } else {
                editor.remove("preference_profile_background");
            }

            // The key is per user, for example "new_user_my_wines42" for user id 42; this apply
            // writes everything buffered so far, and later puts go out with the second apply
            // below.
            editor.putBoolean(new StringBuilder("new_user_my_wines").append(this.activity.userId).toString(), true).apply();
            boolean mergeFromFacebook = this.activity.getIntent().getBooleanExtra("mergeFromFacebook", false);
            boolean mergeFromGoogleplus = this.activity.getIntent().getBooleanExtra("mergeFromGoogleplus", false);
            if(mergeFromFacebook || mergeFromGoogleplus) {
                CoreApplication.getUserId();
                // Marked as merged, as the sign-in merge does.
                app.shopping.ProfileFragment2.sFlag = true;
            }

            String token = AccessToken.getCurrentAccessToken() != null?AccessToken.getCurrentAccessToken().getToken():null;
            String facebookUserId = this.activity.sharedPreferences.getString("facebook_user_id", "");
            long id = CoreApplication.getUserId();
            // Linking runs only when a positive user id, a current access token and a stored
            // account id are all present.
            if(id > 0L && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(facebookUserId)) {
                SocialNetworkConnector.connectFacebook(this.activity.getResources(), this.activity.api, facebookUserId, token);
            }

            String googleplusUserId = this.activity.sharedPreferences.getString("googleplus_user_id", "");
            editor.putString("pref_key_bio", user.getBio());
            editor.putString("pref_key_website", user.getWebsite());
            editor.putString("pref_key_alias", user.getAlias());
            // Without an address, both the stored country and state keep their old values.
            if(user.getAddress() != null) {
                editor.putString("pref_key_country", user.getAddress().country);
                if(!TextUtils.isEmpty(user.getAddress().state)) {
                    editor.putString("pref_key_state", user.getAddress().state);
                } else {
                    editor.remove("pref_key_state");
                }
            }

            // Visibility is stored as its enum ordinal, so reordering that enum changes what
            // stored values mean.
            editor.putInt("pref_key_activity_visibility", user.getVisibility().ordinal());
            editor.apply();
            // With a stored googleplus_user_id and a positive user id, the flow continues through
            // the SmartLockManager sign-in instead of going straight to the next screen.
            if(TextUtils.isEmpty(googleplusUserId) || id <= 0L) {
                this.activity.goToNextScreen();
            } else {
                SmartLockManager.getInstance().signIn(this.activity, this.activity);
            }
        } else {
            // HTTP 409 (Conflict) shows the email-exists dialog and re-enables the done button,
            // but only when a settings email is set.
            if(response.raw().code() == 409) {
                this.activity.dismissDialog();
                if(!TextUtils.isEmpty(this.activity.settingsEmail)) {
                    this.activity.doneMenuItem.setEnabled(true);
                    NewProfileActivity profileActivity = this.activity;
                    profileActivity.showEmailExistsDialog(profileActivity.settingsEmail, "");
                }
            } else {
                this.activity.dismissDialog();

                try {
                    // A missing code gives an empty string and takes the re-enable branch; code
                    // "1-5" shows a toast when login credentials are present, otherwise it opens
                    // account verification.
                    if("1-5".equalsIgnoreCase((new JSONObject(response.errorBody().string())).optString("code"))) {
                        if(!TextUtils.isEmpty(this.activity.loginEmail) && !TextUtils.isEmpty(this.activity.loginPassword)) {
                            CoreApplication.showToastMessage(this.activity.getString(R.string.email_already_registered));
                            this.activity.doneMenuItem.setEnabled(true);
                        } else {
                            this.activity.openVerifyAccount();
                        }
                    } else {
                        this.activity.doneMenuItem.setEnabled(true);
                    }
                } catch (JSONException | IOException e) {
                    Log.e("NewProfileActivity", "Exception: ", e);
                    this.activity.doneMenuItem.setEnabled(true);
                }
            }
        }

    }
}
