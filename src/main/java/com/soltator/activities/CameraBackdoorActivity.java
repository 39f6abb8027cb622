package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;

import app.jobs.ScanImportJob;

/**
 * Hands the launching intent's data URI to a scan job and closes immediately.
 */
public class CameraBackdoorActivity extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// May be null when the intent has no data; the job receives it unchanged.
		Uri uri = getIntent().getData();
		jobManager.addJobInBackground(new ScanImportJob(uri));

		// Closes without waiting for the job.
		finish();
	}
}
