/*
 * Click listener for UserPreferenceActivity with two actions chosen by mode. Mode 0 logs an add
 * action and a search-page show for the current tab and subtab, then starts the style search for a
 * result with request code 10, asking for preferences in the interested group. Any other mode logs
 * a tap on the styles tab, switches the profile pager to the styles adapter and relabels the add
 * button.
 */
package app.market;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.UserPreferenceStyleSearchActivity;

import java.io.Serializable;

import app.analytics.EventTracker;
import app.market2.ProfileTabsAdapter;

public final class StyleSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final UserPreferenceActivity owner;

    public StyleSearchClickListener(UserPreferenceActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final UserPreferenceActivity host = this.owner;
                final boolean introEnabled = UserPreferenceActivity.introEnabled;
                host.getClass();
                final EventTracker eventTracker = EventTracker.getInstance();
                final EventTracker.EventName searchAction = EventTracker.EventName.PROFILE_TASTE_ACTION;
                // Tab comes from the checked chip and Subtab from the pager adapter's name for its
                // current page; both are read at click time, so they reflect the user's current
                // selection.
                final Serializable[] eventArgs = new Serializable[] {"Action", "Add", "Tab",
                        UserPreferenceActivity.tabTitle(host.chipGroup.getCheckedChipId()), "Subtab",
                        ((ProfileTabsAdapter) ((ViewPager2) host.binding.pager).getAdapter()).getTabName(((ViewPager2) host.binding.pager).getCurrentItem())};
                eventTracker.trackEvent(searchAction, eventArgs);
                final EventTracker eventTracker1 = EventTracker.getInstance();
                final EventTracker.EventName profileTasteShow = EventTracker.EventName.PROFILE_TASTE_SHOW;
                final Serializable[] eventArgs1 = new Serializable[] {"Tab",
                        UserPreferenceActivity.tabTitle(host.chipGroup.getCheckedChipId()), "Page", "Search"};
                eventTracker1.trackEvent(profileTasteShow, eventArgs1);
                final Intent intent = new Intent(host, UserPreferenceStyleSearchActivity.class);
                // The object type is taken from whichever adapter the pager shows now, so after
                // the styles action has run it is the styles adapter's type.
                intent.putExtra("object_type", ((ProfileTabsAdapter) ((ViewPager2) host.binding.pager).getAdapter()).objectType);
                intent.putExtra("wine_preference_group", WinePreferenceGroup.INTERESTED);
                host.startActivityForResult(intent, 10);
                return;
            }
            default: {
                final UserPreferenceActivity host = this.owner;
                final boolean introEnabled = UserPreferenceActivity.introEnabled;
                final int styles = R.id.styles;
                host.getClass();
                // The tap is logged under the styles id before the adapter is swapped.
                UserPreferenceActivity.trackTabTap(styles);
                host.setPagerAdapter(host.stylesPagerAdapter);
                ((ExtendedFloatingActionButton) host.binding.addStyleButton).setText(R.string.add_a_style);
                return;
            }
        }
    }
}
