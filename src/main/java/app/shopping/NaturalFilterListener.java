/*
 * Applies the natural-wine toggle to the explorer search held by the fragment's callbacks, then
 * posts the updated search as an ExploreSearchFilters event on the default EventBus.
 */
package app.shopping;
import org.greenrobot.eventbus.EventBus;

import android.widget.CompoundButton;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.fragments.FilterTypeFragment;

import app.analytics.EventTracker;
import app.campaign2.ExploreHelper;

public final class NaturalFilterListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterSpecialFragment fragment;

    public NaturalFilterListener(FilterSpecialFragment filterSpecialFragment) {
        this.fragment = filterSpecialFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FilterTypeFragment filterTypeFragment = this.fragment;
        int defaultYearIndex = FilterSpecialFragment.DEFAULT_YEAR_INDEX;
        WineExplorerSearch search = filterTypeFragment.callbacks.getWineExplorerSearch();
        // The search object is changed in place, so the posted event carries the same instance the
        // callbacks return.
        search.setNatural(isChecked);
        EventBus.getDefault().post(new ExploreHelper.ExploreSearchFilters(search));
        // Only switching the filter on is tracked; switching it off still posts the event but
        // records nothing.
        if (isChecked) {
            EventTracker.getInstance().trackEvent(EventTracker.EventName.EXPLORER_SEARCH_RESULTS_BUTTON_FILTER, "Filter", "Natural");
        }
    }
}
