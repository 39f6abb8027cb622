package cp;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.views.binding.ButtonBarBinding;

import com.soltator.helpers.StickyNestedScrollView;

/**
 * The actions panel under a review being written, as the review screen's helpers read it: the
 * scrolling panel and the row of chips at its top.
 */
public final class ActivityIxdaTixFaqBinding implements ViewBinding {
  @NonNull
  public final StickyNestedScrollView scrollView;

  @NonNull
  public final ButtonBarBinding chipBar;

  public ActivityIxdaTixFaqBinding(@NonNull StickyNestedScrollView scrollView,
      @NonNull ButtonBarBinding chipBar) {
    this.scrollView = scrollView;
    this.chipBar = chipBar;
  }

  @Override
  @NonNull
  public StickyNestedScrollView getRoot() {
    return scrollView;
  }
}
