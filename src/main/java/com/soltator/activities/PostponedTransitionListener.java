/*
 * Image load callback that starts the activity's postponed enter transition when the mood image
 * load ends, on success or error, and only once, guarded by the transitionStarted flag; success
 * also makes the image view visible.
 */
package com.soltator.activities;
import com.squareup.picasso.Callback;

import android.view.View;

public final class PostponedTransitionListener implements Callback {
    public final ActivityConstants activity;

    public PostponedTransitionListener(ActivityConstants activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Exception exception) {
        if (!activity.transitionStarted) {
            activity.startPostponedEnterTransition();
            activity.transitionStarted = true;
        }
    }

    @Override
    public final void onSuccess() {
        activity.moodImageView.setVisibility(View.VISIBLE);
        if (!activity.transitionStarted) {
            activity.startPostponedEnterTransition();
            activity.transitionStarted = true;
        }
    }
}
