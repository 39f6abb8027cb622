package com.soltator.elbevik.activities;

import com.soltator.retrofit.SoltatorGoRestInterface;

import app.market.InjectedPreferenceProfileActivity;

/**
 * Base of the grape, region and style detail screens over the wine detail body. The component
 * injects it (ActivityInjectorImpl.inject) into the fields CoreActivity declares.
 */
public abstract class PreferenceProfileDetailBaseActivity extends InjectedPreferenceProfileActivity {

    /** The injected REST service. */
    public SoltatorGoRestInterface getRestInterface() {
        return api;
    }
}
