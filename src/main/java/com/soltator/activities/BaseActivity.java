package com.soltator.activities;

import app.listeners2.InjectableBaseActivity;

/**
 * Common base type adding nothing to InjectableBaseActivity.
 */
public class BaseActivity extends InjectableBaseActivity {
}
