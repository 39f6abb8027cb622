package com.soltator.activities;

import app.listeners2.OverrideTweaksCallback;

/**
 * Hilt base of OverrideTweaksActivity: injects the activity's members (the tweaks store among them)
 * once a context is available.
 */
public abstract class Hilt_OverrideTweaksActivity extends BaseActivity {
  @Override
  public void injectActivity() {
    if (!injected) {
      injected = true;
      ((OverrideTweaksCallback) generatedComponent()).apply((OverrideTweaksActivity) this);
    }
  }
}
