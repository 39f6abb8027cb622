package com.soltator.elbevik.activities;

import app.market.InjectedPreferenceProfileActivity;

/**
 * Injectable shell of the grape, region and style detail screens: the body is
 * WineDetailBaseActivity, the injection is done by InjectedPreferenceProfileActivity.
 */
public abstract class PreferenceProfileDetailBaseActivity extends InjectedPreferenceProfileActivity {
}
