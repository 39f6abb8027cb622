/*
 * Opens the details screen for the activity's current mood image when tapped via onSingleClick;
 * the image is read at click time and a null image makes the tap a no-op.
 */
package com.soltator.activities;

import android.view.View;

import com.soltator.SingleClickListener;

public final class MoodImageClickListener extends SingleClickListener {
    public final ActivityConstants activity;

    public MoodImageClickListener(ActivityConstants activity) {
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        MoodImageDetailsActivity.MoodImage moodImage = activity.currentMoodImage;
        if (moodImage != null) {
            activity.openMoodImageDetails(moodImage);
        }
    }
}
