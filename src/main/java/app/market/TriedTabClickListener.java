/*
 * Click handler for the preference screen whose action depends on the tabIndex fixed at
 * construction. Index 0 scrolls the shared view pager to the tried tab. Any other index switches
 * the pager to the regions adapter and relabels the add button.
 */
package app.market;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.UserPreferenceActivity;

import app.market2.ProfileTabsAdapter;

public final class TriedTabClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final UserPreferenceActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.tabIndex) {
            case 0: {
                ViewPager2 viewPager2 = (ViewPager2) this.activity.binding.viewPager;
                ProfileTabsAdapter profileTabsAdapter = (ProfileTabsAdapter) viewPager2.getAdapter();
                // The target position is looked up with indexOfTab rather than hard-coded, and
                // passing true animates the scroll.
                viewPager2.setCurrentItem(profileTabsAdapter.indexOfTab(ProfileTabsAdapter.TabType.TRIED), true);
                return;
            }
        }
        // Every non-zero index ends up here, and the tap is logged under the regions id before the
        // adapter is swapped.
        UserPreferenceActivity.trackTabTap(R.id.regions);
        this.activity.setPagerAdapter(this.activity.regionsPagerAdapter);
        ((ExtendedFloatingActionButton) this.activity.binding.addButton).setText(R.string.add_a_grape);
    }

    public TriedTabClickListener(UserPreferenceActivity userPreferenceActivity, int n) {
        this.tabIndex = n;
        this.activity = userPreferenceActivity;
    }
}
