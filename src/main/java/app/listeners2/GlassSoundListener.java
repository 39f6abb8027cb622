/*
 * Plays the glass-breaking sound each time an animation ends and ignores the start and repeat
 * events.
 */
package app.listeners2;

import android.media.MediaPlayer;
import android.view.animation.Animation;

import com.soltator.activities.ActivityConstants;

import soltator.web.app.R;

public final class GlassSoundListener implements Animation.AnimationListener {

    public final ActivityConstants activity;

    public GlassSoundListener(ActivityConstants activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once without a prepare call.
        final MediaPlayer mp = MediaPlayer.create(activity, R.raw.glass_breaking);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // The player is released on completion, so every animation end frees its own
                // player's native resources.
                player.release();
            }
        });
        mp.start();
    }

}
