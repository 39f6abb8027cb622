/*
 * Declares an activity that adds nothing to InjectableActivity.
 */
package com.soltator.activities;

import app.listeners2.InjectableActivity;

public class CompareWinesActivity extends InjectableActivity {
}
