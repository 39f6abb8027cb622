package com.soltator.activities;

import app.listeners2.SiSuActivityInjector;
import app.listeners2.SiSuActivityLoadListener;

/**
 * Hilt base of SiSuActivity: injects the activity's members once a context is available.
 */
public abstract class Hilt_SiSuActivity extends SiSuActivityImpl {
  public Hilt_SiSuActivity() {
    super();
    addOnContextAvailableListener(new SiSuActivityLoadListener(this));
  }

  @Override
  public void injectActivity() {
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SiSuActivityInjector) generatedComponent()).injectInto((SiSuActivity) this);
    }
  }
}
