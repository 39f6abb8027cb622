/*
 * Forwards tab selection and reselection to ExploreResultsNavigator with a fixed activity and
 * cart, so every tap, even on the tab already selected, tracks a click and launches explore
 * results; unselecting a tab does nothing.
 */
package app.campaign;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.soltator.restmanager.vivinomodels.CartBackend;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final FragmentActivity activity;
    public final CartBackend cartBackend;

    public TabSelectedListener(FragmentActivity activity, CartBackend cartBackend) {
        this.activity = activity;
        this.cartBackend = cartBackend;
    }
    
    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        ExploreResultsNavigator.openExploreResults(activity, cartBackend, tab);
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        // no-op
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
        ExploreResultsNavigator.openExploreResults(activity, cartBackend, tab);
    }
}
