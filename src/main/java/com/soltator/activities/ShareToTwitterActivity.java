/*
 * Lets the user write and post a tweet. onCreate reads a "data" bundle from the launching intent.
 * When its "from" value is "ShareIntent" (any case), the edit box gets the optional "tweetmsg"
 * text; otherwise wine details from the bundle go to ShareTextBuilder to build the starting text.
 * A TweetTextWatcher follows edits, and onResume fills the characters-left label from
 * maxCharacters. The done action posts through the Twitter statuses service when a session is
 * active, or starts TwitterAuthorizeActivity with request code 140 when it is not.
 */
package com.soltator.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.twitter.sdk.android.core.services.StatusesService;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.views.ViewUtils;

import app.campaign2.ShareTextBuilder;
import utils.TwitterUtils;

import app.listeners2.TweetPostCallback;
import app.listeners2.TweetTextWatcher;

import app.session.SessionHolder;

import org.json.JSONObject;

import soltator.web.app.R;

public class ShareToTwitterActivity extends BaseFragmentActivity {

	/**
	 * Limit for the characters-left label: onResume subtracts the current text length from it, so
	 * 150 typed characters show -10.
	 */
	public int maxCharacters = 140;

	public String wineryName;
	public float rating;
	public String tastingNote = "";
	public String country = "";
	public MatchStatus labelStatus;
	public String location;

	public EditText tweetEditText;
	public TextView charactersLeftText;
	public ProgressBar progressBar;
	public MenuItem doneMenuItem;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Enable tracking
		AnalyticsTracker.trackScreen("Android - Wine Page - Share to Twitter");

		this.getSharedPreferences("wine_list", Context.MODE_PRIVATE);

		setContentView(R.layout.share_to_twitter);

		// With no "data" bundle the activity finishes at once and no views are looked up here.
		Bundle bundle = getIntent().getBundleExtra("data");

		if (bundle == null) {
			finish();
		}
		else if ("ShareIntent".equalsIgnoreCase(bundle.getString("from"))) {
			// Ready-made text path: only the message text is read, and an absent or empty
			// "tweetmsg" leaves the edit box blank.
			String tweetmsg = "";

			if (bundle.containsKey("tweetmsg")) {
				tweetmsg = bundle.getString("tweetmsg");
			}
			this.tweetEditText = (EditText) findViewById(R.id.edtShareToTwitter);
			this.charactersLeftText = (TextView) findViewById(R.id.txtCharactersLeft);
			this.progressBar = (ProgressBar) findViewById(R.id.progressBar);

			if (!TextUtils.isEmpty(tweetmsg)) {
				this.tweetEditText.setText(tweetmsg);
				this.tweetEditText.setSelection(this.tweetEditText.getText().length());
			}

			// Added after setText, so the watcher sees later edits but not the starting text.
			this.tweetEditText.addTextChangedListener(new TweetTextWatcher(this));

		}
		else {
			bundle.getInt("vintage_id");
			this.wineryName = bundle.getString("winery_name");
			rating = bundle.getFloat("rating", 0);
			this.tastingNote = bundle.getString("tasting_note");
			bundle.getString("type");
			this.country = bundle.getString("country");
			// valueOf needs "label_status" to match a constant name exactly; a missing or unknown
			// value throws here, outside the try below, and ends onCreate.
			this.labelStatus = MatchStatus.valueOf(bundle.getString("label_status"));
			this.location = bundle.getString("location");

			this.tweetEditText = (EditText) findViewById(R.id.edtShareToTwitter);
			this.charactersLeftText = (TextView) findViewById(R.id.txtCharactersLeft);
			this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
			Log.e("country tag", country);
			// build the default tweet text
			try {
				new ShareTextBuilder();
				// If building fails, the exception is logged and the edit box stays empty, but the
				// watcher is still attached after the catch.
				String summary = ShareTextBuilder.buildShareText(this.getApplicationContext(), null, null,
						this.labelStatus, this.wineryName,
						rating, this.location, this.country, this.tastingNote);

				// set the text in the edittext and put the cursor at its end
				this.tweetEditText.setText(summary);
				this.tweetEditText.setSelection(this.tweetEditText.getText().length());

			} catch (Exception e) {
				Log.e("ShareToTwitterActivity", "Exception: ", e);
			}

			this.tweetEditText.addTextChangedListener(new TweetTextWatcher(this));
		}

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setHomeButtonEnabled(true);

		ViewUtils.setActionBarTypeface(this);
	}

	@Override
	public final void handleJsonResponse(JSONObject json, boolean failed) {
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Spinner shown on a new intent; the onResume that follows delivery hides it again.
		if (this.progressBar != null)
			this.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onResume() {
		// Empty text shows the full limit; with 25 characters, 140 - 25 = 115 is shown, and
		// getQuantityString picks the plural form from that same count.
		int charactersLeftVal = this.maxCharacters;
		int length = this.tweetEditText.getText().toString().length();
		if (length > 0) {
			charactersLeftVal = charactersLeftVal - length;
		}
		this.charactersLeftText.setText(getResources().getQuantityString(R.plurals.characters_left_plural,
				charactersLeftVal, charactersLeftVal));
		if (this.progressBar != null && this.progressBar.getVisibility() == View.VISIBLE) {
			this.progressBar.setVisibility(View.GONE);
		}
		super.onResume();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();

		inflater.inflate(R.menu.share_to_twitter, menu);

		this.doneMenuItem = menu.findItem(R.id.action_done);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_done:
            
			final String text = tweetEditText.getText().toString();
			// Empty text posts nothing, but the item is still reported as handled.
			if (text.length() > 0) {
				if (TwitterUtils.hasActiveSession()) {
                    final StatusesService twitter = SessionHolder.getInstance().getApiClient().getStatusesService();
                    // The post runs asynchronously, and TweetPostCallback gets this activity to
                    // act on the result.
                    twitter.update(text, null, false, null, null, null, false, false, null)
                            .enqueue(new TweetPostCallback(ShareToTwitterActivity.this));
				} else {
					Intent authorizeIntent = new Intent(this, TwitterAuthorizeActivity.class);
					startActivityForResult(authorizeIntent, 140);
				}
			}
			return true;
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for the authorization screen launched with code 140 stop here and never reach
		// super or the checks below.
		if (requestCode == 140) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Finishes only when the "conntect" extra is true, the request code is 1 and the
			// result is canceled.
			boolean connected = data.getBooleanExtra("conntect", false);
			if (connected && resultCode != RESULT_OK) {
				if (requestCode == 1 && resultCode == RESULT_CANCELED)
					this.finish();
			}
		}
	}

	@Override
	public final void finish() {
		super.finish();
		// Runs after super.finish, so each close, including the home button, uses these exit
		// animations.
		this.overridePendingTransition(R.anim.steady_animation, R.anim.out_from_bottom);
	}
}
