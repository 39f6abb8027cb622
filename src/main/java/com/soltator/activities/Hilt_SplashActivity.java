package com.soltator.activities;

/**
 * Hilt base of SplashActivity: injects the activity's members once a context is available.
 */
public abstract class Hilt_SplashActivity extends BaseActivity {
  public Hilt_SplashActivity() {
    super();
  }

  @Override
  public void injectActivity() {
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
    }
  }
}
