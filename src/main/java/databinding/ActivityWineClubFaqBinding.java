package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of two layouts that share this binding. Variant 0 (activity_wine_club_faq): the FAQ pager
 * with its page indicator under the toolbar. Variant 2 (fragment_gatekeeper): the multi-touch
 * effect at the top, the sine scroller in the middle and the video at the bottom. Fields of the
 * other variant's views are null.
 */
public final class ActivityWineClubFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final int variant;

  // Variant 0.
  public final View fIndicator;
  public final View fToolbar;
  public final View fViewPager;

  // Variant 2.
  public final View headerView;
  public final View bodyView;
  public final View footerView;

  /** The views in the order of their layout: (root, indicator, toolbar, pager, 0) or (root, header, body, footer, 2). */
  public ActivityWineClubFaqBinding(@NonNull ConstraintLayout rootView, @NonNull View first,
      @NonNull View second, @NonNull View third, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    boolean faq = variant == 0;
    this.fIndicator = faq ? first : null;
    this.fToolbar = faq ? second : null;
    this.fViewPager = faq ? third : null;
    this.headerView = faq ? null : first;
    this.bodyView = faq ? null : second;
    this.footerView = faq ? null : third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
