/*
 * Click handler that, through onSingleClick, opens details for the mood image the activity
 * currently holds, read at click time, and does nothing while none is set.
 */
package com.soltator.activities;

import android.view.View;

import com.soltator.SingleClickListener;

public final class MoodDetailsClickListener extends SingleClickListener {
    public final ActivityConstants activity;

    public MoodDetailsClickListener(ActivityConstants activity) {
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
