/*
 * Shows the settings screen: a toolbar acting as the action bar, with the settings fragment in the
 * container below it. A LocaleChangeListener is registered on sharedPreferences from onCreate
 * until onDestroy. The Up button closes the screen.
 */
package com.soltator.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.settings.LocaleChangeListener;
import app.settings.SettingsBaseActivity;

import soltator.web.app.R;

/**
 * The settings screen: a toolbar over the settings fragment. A change of language recreates it.
 */
public class SettingsActivity extends SettingsBaseActivity {
    /**
     * Kept in a field, not a local, because SharedPreferences holds its listeners only weakly. A
     * listener with no other reference could be collected and stop receiving changes.
     */
    public LocaleChangeListener localeChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is checked for null before it is used.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.settings);
        }
        // Only on a first start. After recreation the fragment manager restores the existing
        // fragment itself, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SettingsBaseFragment())
                    .commit();
        }
        localeChangeListener = new LocaleChangeListener(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(localeChangeListener);
    }

    @Override
    public void onDestroy() {
        // Guards against onDestroy running without onCreate having reached the registration.
        if (localeChangeListener != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(localeChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Treats Up like Back, finishing the activity and letting any shared-element
            // transition run.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
