/*
 * Shares the user's wishlist link by email, Facebook and Twitter. onCreate shows the profile
 * picture and featured badge from preferences, requests the share link through
 * WishlistShareCallback, and restores each checkbox from its stored "*_sharing_button" flag. The
 * Facebook flag is cleared when the access token is missing, and the Twitter flag when the user
 * name or session is missing. Checkbox clicks go to onClick, which stores the choice or starts a
 * Facebook login or Twitter authorization. The done action sends to each checked channel, using
 * the comment or a default message, and closes the screen unless a Facebook share dialog was
 * opened. Checkbox work and sending are gated on NetworkUtils.isConnected.
 */
package com.soltator.activities;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import android.support.v4.media.a_2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.core.services.StatusesService;
import com.soltator.CoreApplication;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.campaign2.DateFormatHelper;
import utils.TwitterUtils;
import app.campaign2.UrlUtils;

import app.listeners2.WishlistShareCallback;

import app.session.SessionHolder;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import network.NetworkUtils;

import strings.StringBuilderHelper;

import org.json.JSONObject;

import soltator.web.app.R;

public class ShareWishlistActivity extends BaseFragmentActivity implements View.OnClickListener {
	/** Read by the sharing callbacks when they run (it holds nothing else). */
	public static int counter;
	/**
	 * Made visible in onCreate just before the share link is requested.
	 */
	public ProgressBar progressBar;
	public CheckBox emailCheckBox;
    public ImageView userTypeBadge;
	public CheckBox facebookCheckBox;
	public CheckBox twitterCheckBox;
	public EditText commentsEditText;
	/**
	 * Filled from CoreApplication.getUserId() and passed as the id to getWishlistShareLink.
	 */
	public long wishlistId;
	/**
	 * Starts empty and is read by the done action for the Facebook URL, the tweet and the email
	 * body.
	 */
	public String shareLink = "";
	/**
	 * Created only when onClick starts Twitter authorization; while it is non-null,
	 * onActivityResult passes results on to it.
	 */
	public TwitterAuthClient shareCallbackManager;
	/**
	 * Set when a Facebook share dialog is shown, so the done action leaves the screen open.
	 */
	public boolean awaitingShareResult = false;

	@Override
	public final void handleJsonResponse(JSONObject json, boolean failed) {
		// Ignores both arguments: it checks Facebook and stores true, then updateFacebookSharing
		// unchecks it again and stores false when no access token exists.
		facebookCheckBox.setChecked(true);
        preferences.edit().putBoolean("fb_sharing_button", true).apply();
		updateFacebookSharing();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 64207 closes the screen with its transition; any other code goes to the
		// Twitter client first and then to super.
		if (requestCode == 64207) {
			supportFinishAfterTransition();
		}
		else {
			if (shareCallbackManager != null)
				shareCallbackManager.onActivityResult(requestCode, resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.share_wishlist_activity);

		wishlistId = CoreApplication.getUserId();

		this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        commentsEditText = (EditText) findViewById(R.id.edtComments);
        // Returning false lets the EditText handle the touch as usual after the cursor is shown
        // and focus is requested.
        commentsEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                commentsEditText.setCursorVisible(true);
                commentsEditText.requestFocus();
                return false;
            }
        });

		ImageView userProfileImage = (ImageView) findViewById(R.id.profilepic);
		userProfileImage.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
		preferences.getString("pref_key_logo", "");

		// An empty logo preference skips loading, so the placeholder set above stays.
		String imageUrl = preferences.getString("pref_key_logo", "");

		if (!TextUtils.isEmpty(imageUrl)) {
			imageUrl = UrlUtils.toHttpsUrl(imageUrl);
		}

		if (!TextUtils.isEmpty(imageUrl)) {
            // Loads the https URL into the profile view with no fade and the profile
            // transformation; no completion callback is given.
            RequestCreator request = Picasso.get().load(imageUrl);
            request.noFade();
            androidx.appcompat.app.o_2.k(request);
            request.transform(PicassoHelper.profileImageTransformation);

            request.into(userProfileImage, null);
        }

		userTypeBadge = (ImageView) findViewById(R.id.imgUserType);
		try {
			// The badge is changed only for featured users; otherwise it keeps its layout state.
			if (preferences.getBoolean("pref_key_featured", false)) {
				userTypeBadge.setVisibility(View.VISIBLE);
				userTypeBadge.setBackgroundResource(R.drawable.badge_small_featured);
			}
		} catch (Exception e) {
			Log.e("ShareWishlistActivity", "Exception: ", e);
		}

		emailCheckBox = (CheckBox) findViewById(R.id.checkBox_email);
		// Offline the box is only disabled, and its checked state is left as the layout set it.
		if (NetworkUtils.isConnected()) {
			emailCheckBox.setEnabled(true);
            if (preferences.getBoolean("mail_sharing_button", false)) {
                emailCheckBox.setChecked(true);
            } else {
                emailCheckBox.setChecked(false);
            }
		} else {
			emailCheckBox.setEnabled(false);
		}

		emailCheckBox.setOnClickListener(this);

		progressBar.setVisibility(View.VISIBLE);
	    // Requested before the Facebook and Twitter boxes are looked up below, and the callback is
	    // given this activity.
	    apiService.getWishlistShareLink(wishlistId)
		.enqueue(new WishlistShareCallback(this));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		ViewUtils.setActionBarTypeface(this);

		// Fb, Twitter connect/disconnect
		facebookCheckBox = (CheckBox) findViewById(R.id.checkBox_fb);
		twitterCheckBox = (CheckBox) findViewById(R.id.checkBox_twitter);

		if (NetworkUtils.isConnected()) {
            facebookCheckBox.setEnabled(true);
            twitterCheckBox.setEnabled(true);

            // A missing or empty token both unchecks the box and clears the stored flag, so the
            // next launch also starts unchecked.
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken == null || TextUtils.isEmpty(accessToken.getToken())) {
                facebookCheckBox.setChecked(false);
                a_2.n(preferences, "fb_sharing_button", false);
            } else {
                facebookCheckBox.setChecked(preferences.getBoolean("fb_sharing_button", false));
                if (preferences.getBoolean("fb_sharing_button", false)) {
                    updateFacebookSharing();
                }
            }

            // Twitter needs both a stored user name and an active session; if either is missing
            // the box is cleared.
            if (TextUtils.isEmpty(preferences.getString("twitter_user_name", ""))
                    || !TwitterUtils.hasActiveSession()) {
                twitterCheckBox.setChecked(false);
                a_2.n(preferences, "twitter_sharing_button", false);
            } else {
                twitterCheckBox.setChecked(preferences.getBoolean("twitter_sharing_button", false));
                if (preferences.getBoolean("twitter_sharing_button", false)) {
                    updateTwitterSharing();
                }
            }

            // Listeners are attached only when online here; onResume attaches them when a
            // connection is present later.
            facebookCheckBox.setOnClickListener(this);
            twitterCheckBox.setOnClickListener(this);
		} else {
			facebookCheckBox.setEnabled(false);
			twitterCheckBox.setEnabled(false);
		}
	}

	/**
	 * Stores a flag that matches whether a token exists; it unchecks the box when no token exists
	 * but never checks it, so callers set the checked state themselves.
	 */
	public final void updateFacebookSharing() {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken == null || TextUtils.isEmpty(accessToken.getToken())) {
            facebookCheckBox.setChecked(false);
            a_2.n(preferences, "fb_sharing_button", false);
        } else {
            a_2.n(preferences, "fb_sharing_button", true);
        }
	}

	/**
	 * Checks only the stored user name, not the session, before storing true.
	 */
	public final void updateTwitterSharing() {

        if (TextUtils.isEmpty(preferences.getString("twitter_user_name", ""))) {
            twitterCheckBox.setChecked(false);
            a_2.n(preferences, "twitter_sharing_button", false);
        } else {
            a_2.n(preferences, "twitter_sharing_button", true);
        }
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();

		inflater.inflate(R.menu.share_wishlist, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_done: {

			if (NetworkUtils.isConnected()) {
				// With no channel checked, a dialog explains the choices and nothing is sent.
				if (this.emailCheckBox.isChecked() == false && this.facebookCheckBox.isChecked() == false
						&& this.twitterCheckBox.isChecked() == false) {
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();

					// Removes an existing dialog with the same tag before showing a new one, so
					// two don't stack.
					Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");
					if (prev != null) {
						ft.remove(prev);
					}

					ft.addToBackStack(null);

					// Create and show the dialog.
					NotificationDialogFragment.newInstance(
							0, this.getString(R.string.whoToShareTo),
							this.getString(R.string.youCanShareViaFbTwitterGooglePlusEmail))
							.show(ft, "notificationDialog");

				}
				else {

					// A checked box without a valid token sends nothing to Facebook and leaves
					// awaitingShareResult false.
					if (this.facebookCheckBox != null && this.facebookCheckBox.isChecked()) {
						String commentFb = this.commentsEditText.getText().toString().trim();
						if (TextUtils.isEmpty(commentFb)) {
							commentFb = getResources().getString(R.string.shareWishListDefaultMessage);
						}

						// If the user has connected, then post now...
                        if (AccessToken.getCurrentAccessToken() != null
                                && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())) {

                            // Set before the dialog opens, so the closing check at the end of this
                            // branch skips finishing.
                            awaitingShareResult = true;
                            ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(shareLink))
                                    .setQuote(commentFb).build();

                            ShareDialog dialog = new ShareDialog(this);
                            dialog.show(shareLinkContent);
                        }
					}

					// Posting needs the box checked and an active session; a checked box without a
					// session is skipped without notice.
					if (this.twitterCheckBox != null && this.twitterCheckBox.isChecked() && TwitterUtils.hasActiveSession()) {
						String comment = this.commentsEditText.getText().toString().trim();

						// If the user hasn't typed anything in the edit box,
						// use the default..
						if (TextUtils.isEmpty(comment)) {
							comment = getResources().getString(R.string.shareWishListDefaultMessage);
						}

                        if (TwitterUtils.hasActiveSession()) {
							String tweet = StringBuilderHelper.startBuilder(comment, " ")
									.append(this.shareLink).toString();
                            // Trims the comment so the tweet fits in 140 characters. With a
                            // 23-character link, trimIndex = 140 - 23 - 3 - 1 = 113, and 113
                            // characters plus "... " plus the link give exactly 140.
                            if (tweet.length() > 140) {
                                String endText = "... " + shareLink;
                                int trimIndex = 140 - shareLink.length() - 3 - 1;
                                String comment2 = tweet.substring(0, trimIndex);
                                        tweet = comment2 + endText;
                            }
                            StatusesService twitter = SessionHolder.getInstance().getApiClient().getStatusesService();
                            com.google.android.play.core.appupdate.d_2 callback = new com.google.android.play.core.appupdate.d_2();
                            twitter.update(tweet, null, false, null, null, null, false, false, null).enqueue(callback);
						}
					}

					// A failure to hide the keyboard is logged so the email step still runs.
					try {
						DateFormatHelper.hideKeyboard(this.getApplicationContext(), this.commentsEditText);
					} catch (Exception e) {
						Log.e("ShareWishlistActivity", "Exception: ", e);
					}

					// Check if the Email Checkbox is ticked
					if (this.emailCheckBox != null && this.emailCheckBox.isChecked()) {
						String commentEmail = this.commentsEditText.getText().toString().trim();

						if (TextUtils.isEmpty(commentEmail)) {
							commentEmail = getResources().getString(R.string.shareWishListDefaultMessage);
						}

						// Email body is the comment, a space and a newline, then the link; a blank
						// comment uses the default message.
						final String chunkedWinelistLink = StringBuilderHelper.startBuilder(commentEmail, " \n")
								.append(this.shareLink).toString();
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareWishListDefaultMessageSubject));
						intent.putExtra(Intent.EXTRA_TEXT, chunkedWinelistLink);
						// The chooser lets the user pick a mail or text app; this method does not
						// wait for it to finish.
						startActivity(Intent.createChooser(intent, getString(R.string.send_mail)));
					}
					// Without a pending Facebook dialog the screen closes right after sending; the
					// Twitter post and the chooser go on independently.
					if (!awaitingShareResult) {
						supportFinishAfterTransition();
					}
				}
			}
			else {
				final String noInternetMessage = getString(R.string.no_internet_connection);
				// Offline, nothing is sent and the screen stays open.
				showNoInternetSnackbar(noInternetMessage);
			}
		}
			return true;
		case android.R.id.home:
			this.finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkBox_email:
			if (NetworkUtils.isConnected()) {
				if (this.emailCheckBox.isChecked()) {
                    a_2.n(preferences, "mail_sharing_button", true);
				} else {
                    a_2.n(preferences, "mail_sharing_button", false);
				}

			} else {
				emailCheckBox.setChecked(false);
				final String noInternetMessage = getString(R.string.no_internet_connection);
				showNoInternetSnackbar(noInternetMessage);
			}
			break;
		case R.id.checkBox_fb:
			if (NetworkUtils.isConnected()) {
				if (this.facebookCheckBox.isChecked()) {
					boolean isModifiedProfile = preferences.getBoolean("profile_modified", false);

					AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    // With no token, the box is unchecked and the flag cleared before login
                    // starts; handleJsonResponse is the method here that checks it again and
                    // stores true.
                    if (accessToken == null || TextUtils.isEmpty(accessToken.getToken())) {
						this.facebookCheckBox.setChecked(false);
                        a_2.n(preferences, "fb_sharing_button", false);
						facebookLoginHelper.logIn(this,isModifiedProfile);
					}
					else {
						this.facebookCheckBox.setChecked(true);
						updateFacebookSharing();
					}
				}
				else {
                    a_2.n(preferences, "fb_sharing_button", false);
				}
			}
			else {
				final String noInternetMessage = getString(R.string.no_internet_connection);
				showNoInternetSnackbar(noInternetMessage);
				this.facebookCheckBox.setChecked(false);
			}
			break;
		case R.id.checkBox_twitter:
			if (NetworkUtils.isConnected()) {
				if (this.twitterCheckBox.isChecked()) {
                    if (TextUtils.isEmpty(preferences.getString("twitter_user_name", ""))
                            || !TwitterUtils.hasActiveSession()) {
						this.twitterCheckBox.setChecked(false);
                        // Stores false before authorization starts, so a cancelled authorization
                        // leaves Twitter off.
                        preferences.edit().putBoolean("twitter_sharing_button", false).apply();
						// A new client is made on each attempt and kept in the field, so
						// onActivityResult can pass it the authorization result.
						shareCallbackManager = new TwitterAuthClient();
						shareCallbackManager.authorize(this, new ShareWishlistTwitterCallback(this));
					} else {
						updateTwitterSharing();
					}
				}
				else {
					a_2.n(preferences, "twitter_sharing_button", false);
				}
			}
			else {
				final String noInternetMessage = getString(R.string.no_internet_connection);
				showNoInternetSnackbar(noInternetMessage);
				this.twitterCheckBox.setChecked(false);
			}
			break;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Keeps the soft keyboard hidden each time the screen returns.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Only re-enables boxes when a connection is present; nothing here disables them when
		// offline.
		if (NetworkUtils.isConnected()) {
			if (this.emailCheckBox != null) {
				this.emailCheckBox.setEnabled(true);
			}
		}

		if (NetworkUtils.isConnected()) {
			if (this.facebookCheckBox != null && this.twitterCheckBox != null) {
				this.facebookCheckBox.setEnabled(true);
				this.twitterCheckBox.setEnabled(true);
				this.facebookCheckBox.setOnClickListener(this);
				this.twitterCheckBox.setOnClickListener(this);
			}
		}
	}

	@Override
	public final void finish() {
		// Runs after super.finish, so the back button and the done action close with the same
		// animations.
		super.finish();
		this.overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
	}
}
