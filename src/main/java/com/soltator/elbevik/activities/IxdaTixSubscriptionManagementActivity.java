package com.soltator.elbevik.activities;

import app.market.BaseIxdaTixActivity;

/**
 * The subscription management screen. Has no members of its own; the behaviour comes from
 * IxdaTixSubscriptionManagementActivity2, and BaseIxdaTixActivity injects it.
 */
public class IxdaTixSubscriptionManagementActivity extends BaseIxdaTixActivity {
}
