/*
 * Once an animation ends, starts the given intent from FlurpActivity for a result, with the
 * platform fade in and fade out.
 */
package app.adventure;
import androidx.core.app.ActivityOptionsCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;

import com.soltator.wine_adventure.activities.FlurpActivity;

public final class IntentAnimationListener extends AnimatorListenerAdapter
{
    public final FlurpActivity activity;
    public final Intent intent;

    public IntentAnimationListener(FlurpActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Bundle animBundle = ActivityOptionsCompat.makeCustomAnimation(activity.getBaseContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
        // The result comes back to FlurpActivity's onActivityResult under request code 666.
        activity.startActivityForResult(intent, 666, animBundle);
    }
}
