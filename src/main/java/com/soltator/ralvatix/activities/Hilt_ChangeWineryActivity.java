package com.soltator.ralvatix.activities;

import com.soltator.activities.BaseActivity;

/**
 * Hilt base of ChangeWineryActivity: injects the activity's members once a context is available.
 */
public abstract class Hilt_ChangeWineryActivity extends BaseActivity {
  @Override
  public void injectActivity() {
    if (!injected) {
      injected = true;
      ((ChangeWineryActivity_GeneratedInjector) generatedComponent()).injectChangeWineryActivity((ChangeWineryActivity) this);
    }
  }
}
