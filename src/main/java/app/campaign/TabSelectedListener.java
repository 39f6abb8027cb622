package app.campaign;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * Both a and c open the explore results with the same arguments. b does nothing.
 */
public final class TabSelectedListener implements TabLayout.d_2 {
    public final FragmentActivity activity;
    public final CartBackend cartBackend;

    public TabSelectedListener(FragmentActivity activity, CartBackend cartBackend) {
        this.activity = activity;
        this.cartBackend = cartBackend;
    }
    
    @Override
    public final void a(final TabLayout.g_2 tab) {
        ExploreResultsNavigator.openExploreResults(activity, cartBackend, tab);
    }

    @Override
    public final void b(final TabLayout.g_2 tab) {
        // no-op
    }

    @Override
    public final void c(final TabLayout.g_2 tab) {
        ExploreResultsNavigator.openExploreResults(activity, cartBackend, tab);
    }
}
