/*
 * Work posted against ActivityConstants, selected by type. Type 0 scrolls the wine list to the
 * selected wine's adapter position. Any other type shows the showcase overlay and starts the
 * shared pulse animation on both the pulse and ring views.
 */
package app.listeners2;

import com.soltator.activities.ActivityConstants;

public final class ShowcaseRunnable implements Runnable {

    public final ActivityConstants activity;

    public final int type;

    public ShowcaseRunnable(ActivityConstants activityConstants, int i) {
        this.type = i;
        this.activity = activityConstants;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.binding.wineList.scrollToPosition(this.activity.wineAdapter.positionOf(this.activity.selectedWine, 0));
                return;
            default:
                this.activity.binding.showcaseOverlay.setVisibility(0);
                this.activity.binding.showcasePulse.startAnimation(this.activity.pulseAnimation);
                // The pulse and ring views run one shared Animation instance.
                this.activity.binding.showcaseRing.startAnimation(this.activity.pulseAnimation);
                return;
        }
    }
}
