/*
 * Keeps the winery screen's tab state in step with the pager: each page selection stores the new
 * index and refreshes the tab display.
 */
package app.listeners2;

import androidx.viewpager.widget.ViewPager;

import com.soltator.activities.WineryDetailsActivity;

public final class WineryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final WineryDetailsActivity activity;

    @Override
    public final void onPageScrolled(final int n, final float n2, final int n3) {
    }

    @Override
    public final void onPageScrollStateChanged(final int n) {
    }

    public WineryPageChangeListener(final WineryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(final int selectedTab) {
        this.activity.selectedTab = selectedTab;
        this.activity.updateTabSelection(true);
    }
}
