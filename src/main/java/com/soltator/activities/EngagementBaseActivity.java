package com.soltator.activities;

import app.listeners2.EngagementActivityBase;

/**
 * Base of the engagement screens, injected through EngagementActivityBase (EngagementInjector).
 */
public abstract class EngagementBaseActivity extends EngagementActivityBase {
}
