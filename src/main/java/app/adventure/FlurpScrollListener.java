/*
 * Watches the Flurp screen's scroll view and closes it with RESULT_CANCELED once it is scrolled to
 * its top padding or past scrollOffset. Otherwise it decides whether the pager and its indicator,
 * or the scroll view, are drawn on top.
 */
package app.adventure;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.wine_adventure.activities.FlurpActivity;

public final class FlurpScrollListener implements ViewTreeObserver.OnScrollChangedListener
{
    public final FlurpActivity activity;
    public final CirclePageIndicator indicator;

    public FlurpScrollListener(FlurpActivity activity, CirclePageIndicator indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    @Override
    public final void onScrollChanged() {
        // Order matters: this exit test comes first. With zero top padding, a scroll position of 0
        // therefore finishes the screen instead of raising the pager.
        if (activity.binding.scrollView.getPaddingTop() == activity.binding.scrollView.getScrollY()) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.supportFinishAfterTransition();
        } else if (activity.scrollOffset != 0 && activity.binding.scrollView.getScrollY() >= activity.scrollOffset) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.supportFinishAfterTransition();
        } else if (activity.binding.scrollView.getScrollY() == 0) {
            // At the very top, the pager and indicator are raised so they receive touches. Any
            // other position raises the scroll view instead.
            activity.binding.flurpViewPager.bringToFront();
            indicator.bringToFront();
        } else {
            activity.binding.scrollView.bringToFront();
        }
    }
}
