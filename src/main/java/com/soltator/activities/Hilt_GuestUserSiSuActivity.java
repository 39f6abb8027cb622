package com.soltator.activities;

import app.listeners2.GuestUserSiSuListener;

/**
 * Hilt base of GuestUserSiSuActivity: replaces SiSuActivity's injection with the guest user's.
 */
public abstract class Hilt_GuestUserSiSuActivity extends SiSuActivity {
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((GuestUserSiSuListener) generatedComponent()).onGuestUser((GuestUserSiSuActivity) this);
    }
  }
}
