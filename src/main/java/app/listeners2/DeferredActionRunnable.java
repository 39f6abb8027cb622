/*
 * Runnable that performs one of two deferred activity actions, chosen by the variant. Variant 0
 * shows a merchandizing campaign in an ActivityConstants activity's campaign container. Any other
 * variant acts on a MerchandizingFlurpActivity, either finishing it after its transition or
 * reattaching its app bar offset listener. The activity field is cast to the type the variant
 * expects, so the caller must pass a matching activity.
 */
package app.listeners2;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import campaigns.ShowCampaignRunnable;

import com.soltator.activities.ActivityConstants;
import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;

public final class DeferredActionRunnable implements Runnable {
    public final BaseActivity activity;
    public final boolean shouldFinish;
    public final int variant;

    public DeferredActionRunnable(BaseActivity baseActivity, boolean z, int i) {
        this.variant = i;
        this.activity = baseActivity;
        this.shouldFinish = z;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                {
                    ActivityConstants activityConstants = (ActivityConstants) this.activity;
                    boolean z = this.shouldFinish;
                    // The campaign is shown only while the activity is at least resumed; in any
                    // other state nothing happens.
                    if (activityConstants.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        ViewGroup viewGroup = activityConstants.campaignContainer;
                        MerchandizingCampaign merchandizingCampaign = activityConstants.merchandizingCampaign;
                        if (merchandizingCampaign != null) {
                            // Posted to the container so the campaign is shown from the view's
                            // message queue rather than inside this run.
                            viewGroup.post(new ShowCampaignRunnable(activityConstants, viewGroup, merchandizingCampaign, z));
                        }
                    }
                    break;
                }
            default:
                {
                    MerchandizingFlurpActivity merchandizingFlurpActivity = (MerchandizingFlurpActivity) this.activity;
                    // shouldFinish chooses between finishing the activity and reattaching the
                    // listener.
                    if (this.shouldFinish) {
                        merchandizingFlurpActivity.supportFinishAfterTransition();
                    } else {
                        merchandizingFlurpActivity.binding.appBar.addOnOffsetChangedListener(merchandizingFlurpActivity.appBarOffsetListener);
                    }
                    break;
                }
        }
    }
}
