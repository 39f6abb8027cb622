package com.soltator.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.soltator.CoreApplication;

/**
 * Keeps the referrer an install or a deep link came with, for the installation records.
 */
public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

    /** Stores the referrer (a deep link's query), replacing the one stored before. */
    public static void storeReferrer(String referrer) {
        PreferenceManager.getDefaultSharedPreferences(CoreApplication.instance).edit().putString("referrer", referrer).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        storeReferrer(intent.getStringExtra("referrer"));
    }
}
