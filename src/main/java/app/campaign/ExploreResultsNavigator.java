package app.campaign;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.analytics.EventTracker;
import filters.FilterCategory;

/**
 * Utility class to handle navigation to ExploreResultsActivity.
 */
public final class ExploreResultsNavigator {

    /**
     * Tracks the click and launches the ExploreResultsActivity with the merchant and the selected filter type.
     */
    public static void openExploreResults(FragmentActivity activity, CartBackend cartBackend, TabLayout.Tab tab) {
        EventTracker.getInstance().trackEvent(EventTracker.EventName.CART_UPSELL_BAND, "Band type", "Filters", "Action", "Click");
        Intent launch = new Intent();
        // The activity is named by a string, so renaming or moving that class is not caught at
        // compile time.
        launch.setClassName(activity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        launch.putExtra("merchant_id", cartBackend.merchant_id);
        // A tab whose tag does not hold a FilterCategory throws here, after the click has already
        // been tracked.
        launch.putExtra("ARG_SELECTED_FILTER_TYPE", (FilterCategory)tab.getTag());
        activity.startActivity(launch);
    }
}
