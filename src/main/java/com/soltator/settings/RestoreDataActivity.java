package com.soltator.settings;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.BaseActivity;

/**
 * Shown when the stored data cannot be used: its one button (com.stripe.android.camera.d_2, the
 * default kind) clears the start flag and restarts SplashActivity with REMOVE_DATA and
 * SPLASH_UPGRADING.
 */
public class RestoreDataActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(android.R.string.dialog_alert_title)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new com.stripe.android.camera.d_2(this, 10))
                .show();
    }
}
