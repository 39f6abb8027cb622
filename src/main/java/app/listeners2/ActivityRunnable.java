package app.listeners2;

import android.view.View;

import app.campaign2.VintageImageUtils;
import com.soltator.activities.ActivityConstants;

/**
 * Runs one of three UI steps chosen by mode. Any mode other than 0 and 1 applies the pending
 * state.
 */
public final class ActivityRunnable implements Runnable
{
    public final int mode;
    public final ActivityConstants activity;

    public ActivityRunnable(ActivityConstants activity, int i)
    {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (this.mode)
        {
        case 0:
        {
            final ActivityConstants wineScanningInReviewActivity = this.activity;
            // The bottle image is made visible before its URI is loaded.
            wineScanningInReviewActivity.binding.bottleImage.setVisibility(View.VISIBLE);
            wineScanningInReviewActivity.binding.bottleImage.loadBottleUri(VintageImageUtils.getBottleUri(wineScanningInReviewActivity.vintage));
            return;

        }
        case 1:
            // GONE also releases the view's layout space.
            this.activity.binding.logomarkView.setVisibility(View.GONE);
            return;
        default:
            this.activity.applyPendingState(this.activity.pendingState);
            return;

        }
    }
}
