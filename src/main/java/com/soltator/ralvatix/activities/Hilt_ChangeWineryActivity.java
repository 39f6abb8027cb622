package com.soltator.ralvatix.activities;

/**
 * Hilt base of ChangeWineryActivity, over the screen's body (ChangeWineryActivityImpl): injects
 * the activity's members once a context is available.
 */
public abstract class Hilt_ChangeWineryActivity extends ChangeWineryActivityImpl {
  @Override
  public void injectActivity() {
    if (!injected) {
      injected = true;
      ((ChangeWineryActivity_GeneratedInjector) generatedComponent()).injectChangeWineryActivity((ChangeWineryActivity) this);
    }
  }
}
