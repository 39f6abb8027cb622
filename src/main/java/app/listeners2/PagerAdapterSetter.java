/*
 * Market settings listener that, on each settings change, sets the main tab activity's pager
 * adapter on its view pager again and then refreshes the tabs and title.
 */
package app.listeners2;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.activities.MainTabActivity;

import app.campaign.MarketSettingsManager;

public final class PagerAdapterSetter implements MarketSettingsManager.MarketSettingsListener {
    public final MainTabActivity activity;

    public PagerAdapterSetter(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public final void onSettingsChanged() {
        MainTabActivity mainTabActivity = this.activity;
        ViewPager2 viewPager = mainTabActivity.binding.pager;
        viewPager.setAdapter(mainTabActivity.pagerAdapter);
        mainTabActivity.refreshTabsAndTitle();
    }
}
