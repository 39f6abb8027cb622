package com.soltator.activities;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;
import app.analytics.EventTracker;

/** Opens the country list of the new profile form, once: an earlier one under the tag goes first. */
public final class CountryClickListener implements View.OnClickListener {

    public final NewProfileActivity activity;

    public CountryClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.trackEvent(EventTracker.EventName.NEW_PROFILE_BUTTON_COUNTRY);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("selectCountryDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        if (!activity.countryDialog.isAdded()) {
            activity.countryDialog.show(ft, "selectCountryDialog");
        }
    }
}
