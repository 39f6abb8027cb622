/*
 * Handles menu-item clicks for four different activities, chosen by the type given at
 * construction. The activity is cast to the class that type expects, so a mismatched pair throws
 * ClassCastException. Type 0 clears tweak overrides, 2 closes region search with an OK result, and
 * 1 and every other value log a FAQ event and open a support chat. Each branch returns true,
 * marking the click as handled.
 */
package app.listeners2;

import android.view.MenuItem;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.OverrideTweaksActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.elbevik.activities.IxdaTixSubscriptionManagementActivity2;

import app.analytics.EventTracker;
import app.market.RegionSearchActivity;
import app.ui.TweakOverridesAdapter;
import support.salesforce.SalesforceSupport;
import support.salesforce.SupportAudience;
import support.salesforce.SupportTopic;

import java.util.HashMap;

public final class MenuItemActionListener implements MenuItem.OnMenuItemClickListener {

    public final int type;

    public final BaseActivity activity;

    public MenuItemActionListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SupportAudience supportAudience = SupportAudience.ALL;
        SupportTopic supportTopic = SupportTopic.SOLTATOR_WINE_CLUB;
        switch (this.type) {
            case 0:
                OverrideTweaksActivity overrideTweaksActivity = (OverrideTweaksActivity) this.activity;
                // Saving an empty map clears every override; the whole adapter range is then
                // marked changed so each row rebinds after the save.
                overrideTweaksActivity.getTweaksUseCase().saveOverrides(new HashMap<>());
                TweakOverridesAdapter tweakOverridesAdapter = overrideTweaksActivity.overrideTweaksAdapter;
                tweakOverridesAdapter.notifyItemRangeChanged(0, tweakOverridesAdapter.getItemCount());
                return true;
            case 1:
                IxdaTixOrderSummaryActivity ixdaTixOrderSummaryActivity = (IxdaTixOrderSummaryActivity) this.activity;
                int orderSummaryDefault = IxdaTixOrderSummaryActivity.DEFAULT_INDEX;
                ixdaTixOrderSummaryActivity.getClass();
                // The event records the club id with type "Price and payment" and action "FAQ"
                // before the chat opens on the wine club topic for all audiences.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", ixdaTixOrderSummaryActivity.clubId, "Type", "Price and payment", "Action", "FAQ");
                SalesforceSupport.startChat(ixdaTixOrderSummaryActivity, supportTopic, supportAudience);
                return true;
            case 2:
                RegionSearchActivity regionSearchActivity = (RegionSearchActivity) this.activity;
                // -1 is Activity.RESULT_OK; the result is set before finishing so the caller
                // receives it.
                regionSearchActivity.setResult(-1);
                regionSearchActivity.finish();
                regionSearchActivity.supportFinishAfterTransition();
                return true;
            default:
                IxdaTixSubscriptionManagementActivity2 ixdaTixSubscriptionManagementActivity2 = (IxdaTixSubscriptionManagementActivity2) this.activity;
                int defaultValue = IxdaTixSubscriptionManagementActivity2.DEFAULT_VALUE;
                ixdaTixSubscriptionManagementActivity2.getClass();
                // Same flow as type 1, but tagged as subscription management and using the
                // subscription's ixdaTixId as the Club ID.
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_MANAGEMENT_ACTION, "Club ID", ixdaTixSubscriptionManagementActivity2.ixdaTixId, "Type", "Subscription management", "Action", "FAQ");
                SalesforceSupport.startChat(ixdaTixSubscriptionManagementActivity2, supportTopic, supportAudience);
                return true;
        }
    }
}
