/*
 * Handles taps on the profile image card by reading ShowProfileImageActivity.DEFAULT_CODE into a
 * local variable.
 */
package com.soltator.activities;

import android.view.View;

public final class ShowProfileImageClickListener implements View.OnClickListener {

  @Override
  public final void onClick(final View view) {
    int code = ShowProfileImageActivity.DEFAULT_CODE;
  }
}
