package app.listeners2;

import android.view.View;

import app.campaign2.VintageImageUtils;
import com.soltator.activities.ActivityConstants;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.SplashActivity;

/**
 * Runs one UI step chosen by mode. Modes 0 and 1 and the default act on an ActivityConstants
 * screen (the default applies the pending state); modes 11 and 13 cast target to their own
 * screen, and activity is null for them.
 */
public final class ActivityRunnable implements Runnable
{
    public final int mode;
    public final ActivityConstants activity;
    public final Object target;

    public ActivityRunnable(Object target, int i)
    {
        this.mode = i;
        this.target = target;
        this.activity = target instanceof ActivityConstants ? (ActivityConstants) target : null;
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
        case 11:
            // PostUserStoryActivity, once the review sheet is up (post state 3). The
            // mirror of resetOverlay, whose toolbar background fades to 0; here it fades back in.
            ((PostUserStoryActivity) this.target).getBinderView().toolbarBackground.animate().alpha(1.0f).start();
            return;
        case 13:
            // SplashActivity, after the account merge of the login fix succeeded and the remote
            // config delay passed: startup goes on, as on the failure path.
            ((SplashActivity) this.target).continueStartup();
            return;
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
