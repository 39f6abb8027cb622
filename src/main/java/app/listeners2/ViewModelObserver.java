/*
 * A LiveData observer that updates the vintage detail screen in one of three ways, chosen by the
 * type given at construction. Type 0 stores the emitted user vintage. Type 1 replaces the
 * recommended vintages and refreshes that section. Any other type shows a mixed-case banner when
 * the emitted Result is a success. The emitted value is cast to what the type expects, so a
 * mismatched pairing fails at the cast.
 */
package app.listeners2;

import androidx.lifecycle.Observer;

import app.analytics.EventTracker;
import app.campaign2.Result;
import app.solbenor.RecommendedVintagesDelegate;
import app.solbenor.VintageDetailsAdapter;

import com.soltator.activities.ActivityConstants;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.jsonModels.MixedCase;

import java.util.List;

public final class ViewModelObserver implements Observer {
    public final int type;
    public final ActivityConstants activity;

    public ViewModelObserver(ActivityConstants activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object userVintage) {
        switch (type) {
            case 0:
                this.activity.userVintage = (UserVintage) userVintage;
                break;
            case 1:
                ActivityConstants owner = this.activity;
                List vintages = (List) userVintage;
                RecommendedVintagesDelegate vintagesDelegate = owner.recommendedVintages;
                vintagesDelegate.vintages = vintages;
                // The delegate's list is set first, so both updateRecommendedVintages and
                // refreshAdapter see the new vintages.
                owner.updateRecommendedVintages(vintagesDelegate);
                owner.refreshAdapter(owner.recommendedVintages);
                break;
            default:
                ActivityConstants activityConstants = this.activity;
                Result<MixedCase> result = (Result<MixedCase>) userVintage;
                // Results that are not a success are ignored, which leaves any earlier mixed case
                // in the adapter.
                if (result instanceof Result.Success) {
                    MixedCase mixedCase = (MixedCase) ((Result.Success) result).body;
                    // The banner event is tracked on each success emission, before the adapter is
                    // refreshed.
                    activityConstants.analytics.trackEvent(EventTracker.EventName.App_Banner_Show, "Banner", "mixed_case_wine_page");
                    VintageDetailsAdapter adapter = activityConstants.vintageDetailsAdapter;
                    adapter.mixedCase = mixedCase;
                    activityConstants.refreshAdapter(adapter);
                }
        }
    }
}
