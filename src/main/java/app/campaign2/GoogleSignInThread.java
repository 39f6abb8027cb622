/*
 * Handles a completed Google sign-in away from the main thread. It first stores the account's id,
 * display name, email and photo URL in the wine list preferences. It then reads an ID token, but
 * only through a connected client. With a token and an email, it hands the token to the listener
 * on the UI thread and asks Smart Lock to save a credential, then clears the token. Every other
 * outcome disconnects the client and reports failure on the UI thread. The account-null path does
 * this without checking the listener; the other paths first require a listener and an email.
 */
package app.campaign2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.CoreApplication;

import java.io.IOException;

public final class GoogleSignInThread extends Thread {
		public final GoogleSignInHelper owner;
		public final GoogleSignInResult result;
		/**
		 * Despite its name, this is the connected client that gates token access and gets
		 * disconnected on failure, not the helper's own apiClient.
		 */
		public final GoogleApiClient callback;
		public final GoogleSignInHelper.Listener listener;

		public GoogleSignInThread(GoogleSignInHelper owner, GoogleSignInResult paramGoogleSignInResult, GoogleApiClient paramGoogleApiClient, GoogleSignInHelper.Listener paramListener) {
			super();
			this.owner = owner;
			this.result = paramGoogleSignInResult;
			this.callback = paramGoogleApiClient;
			this.listener = paramListener;
		}

		@Override
		public final void run() {
			// One editor collects all profile writes, and apply at 199 publishes them in memory
			// before the preference reads that follow.
			SharedPreferences.Editor localEditor = CoreApplication.instance.getWineListPreferences().edit();
			GoogleSignInAccount acct = this.result.getSignInAccount();
			if (acct != null) {
				String userMail = acct.getEmail();
				Uri userPic = acct.getPhotoUrl();
				if (userPic != null) {
					localEditor.putString("googleplus_user_picture", userPic.toString());
				}


				String userName = acct.getId();
				localEditor.putString("googleplus_user_id", userName);
				String userNick = acct.getDisplayName();
				localEditor.putString("googleplus_user_username", userNick);
				localEditor.putString("googleplus_email", acct.getEmail());

				// Fills user_name from the Google email only when it is missing or empty, so a
				// name already stored is kept.
				if (TextUtils.isEmpty(CoreApplication.instance.getWineListPreferences().getString("user_name", ""))) {
					localEditor.putString("user_name", userMail);
				}

				localEditor.apply();

				final GoogleSignInAccount account = result.getSignInAccount();
				String token = null;

				// If the client is missing or disconnected, token stays null and control goes to
				// the failure branch at 245.
				if (callback != null && callback.isConnected()) {
					if (account != null) {
						token = account.getIdToken();
					}
				}

				if (!TextUtils.isEmpty(token)) {
					// A token equal to "IOException", ignoring case, takes the failure branch
					// instead of being delivered.
					if (!token.equalsIgnoreCase("IOException")) {
						String userId = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", "");
						String userName2 = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_username", "");
						if (!TextUtils.isEmpty(userMail)) {
							final String tokenCopy = token;
							owner.activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									listener.onTokenReceived(tokenCopy);
								}
							});
							Credential localCredential = new Credential.Builder(acct.getEmail()).setName(acct.getDisplayName()).setProfilePictureUri(acct.getPhotoUrl()).setAccountType("https://accounts.google.com").build();
							// The credential is saved through the helper's own apiClient, which
							// has to be connected separately from the callback client.
							if (GoogleSignInThread.this.owner.apiClient.isConnected()) {
								Auth.CredentialsApi.save(GoogleSignInThread.this.owner.apiClient, localCredential).setResultCallback(new SmartLockCallback(GoogleSignInThread.this.owner.activity));
							}
						}
					} else if ((this.listener != null) && (!TextUtils.isEmpty(userMail))) {
						this.owner.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								callback.disconnect();
								listener.onSignInFailed();
							}
						});
					}

					// Runs after both token branches, including the "IOException" one; clearing
					// errors are only logged, so the listener outcome already posted stands.
					try {
						GoogleAuthUtil.clearToken(owner.context, token);
					} catch (IOException localIOException1) {
						Log.e("l2", "error clearing token", localIOException1);
					} catch (GoogleAuthException localGoogleAuthException) {
						Log.e("l2", "error clearing token", localGoogleAuthException);
					}

				} else if ((this.listener != null) && (!TextUtils.isEmpty(userMail))) {
					this.owner.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (GoogleSignInThread.this.callback != null) {
								callback.disconnect();
							}

							listener.onSignInFailed();
						}
					});
				}
			} else {
				// With no account at all, failure is reported without the listener and email
				// checks used on the other paths.
				this.owner.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.disconnect();
						listener.onSignInFailed();
					}
				});
			}
		}
	}
