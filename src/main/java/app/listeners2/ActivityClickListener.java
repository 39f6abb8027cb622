package app.listeners2;

import android.view.View;

import com.soltator.activities.ActivityConstants;

import app.dispatch5.DelayedPositionAction;
import app.solbenor.OptionalHeaderAdapter;

public final class ActivityClickListener implements View.OnClickListener {

    public final int type;

    public final ActivityConstants activity;

    public ActivityClickListener(ActivityConstants activityConstants, int type) {
        this.type = type;
        this.activity = activityConstants;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 collapses the app bar and scrolls to the optional header. Any other type removes
        // the overlay and restores the cover image.
        switch (this.type) {
            case 0:
                this.activity.binding.appBar.setExpanded(false);
                // Axis 2 is vertical and type 1 is non-touch, so this scroll is not treated as a
                // user drag.
                this.activity.binding.recyclerView.startNestedScroll(2, 1);
                OptionalHeaderAdapter optionalHeaderAdapter = this.activity.optionalHeaderAdapter;
                if (optionalHeaderAdapter != null) {
                    // The target is the header's last visible row (positionOf returns 5, so row
                    // 4). It runs after the platform medium animation time.
                    this.activity.delayedRunner.runDelayed(new DelayedPositionAction(this.activity.mergeAdapter.positionOf(optionalHeaderAdapter, optionalHeaderAdapter.visibleCount()) - 1, 1, this.activity), this.activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    return;
                }
                return;
            default:
                this.activity.binding.overlay.setVisibility(8);
                this.activity.binding.coverImage.clearColorFilter();
                this.activity.binding.coverImage.setAlpha(1.0f);
                return;
        }
    }
}
