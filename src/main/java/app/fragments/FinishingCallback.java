/*
 * Adapts a fragment to PicassoHelper.BlurCallback: isFinishing returns true whenever the fragment
 * is not currently added to an activity.
 */
package app.fragments;

import com.soltator.fragments.takeover.BaseFragment;
import com.soltator.views.PicassoHelper;

public final class FinishingCallback implements PicassoHelper.BlurCallback {
  public final BaseFragment fragment;

  public FinishingCallback(BaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean isFinishing() {
    return !fragment.isAdded();
  }
}
