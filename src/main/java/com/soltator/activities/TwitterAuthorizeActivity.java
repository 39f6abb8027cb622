package com.soltator.activities;

import app.listeners2.InjectableTwitterActivity;

/**
 * The Twitter authorize screen ShareToTwitterActivity starts for a result; its body is
 * TwitterBaseActivity, injected through InjectableTwitterActivity.
 */
public class TwitterAuthorizeActivity extends InjectableTwitterActivity {
}
