/*
 * Shows a full-screen progress bar and hands each incoming VIEW intent with data to an
 * ActionRunnable on a new thread.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soltator.views.ViewUtils;

import app.dispatch4.ActionRunnable;

import soltator.web.app.R;

public class SendgridActivity extends BaseActivity {
	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_bar_fullscreen);
		findViewById(R.id.progressBarContainer).setVisibility(View.VISIBLE);
		ViewUtils.setActionBarTypeface(this);
		// The launch intent takes the same path as intents delivered later.
		onNewIntent(getIntent());
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Anything other than a VIEW intent with a data string closes the activity.
		if (intent == null || !"android.intent.action.VIEW".equals(intent.getAction()) || intent.getDataString() == null) {
			finish();
		} else {
			new Thread(new ActionRunnable(10, this, intent)).start();
		}
	}
}
