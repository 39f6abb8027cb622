/*
 * Chains a bounce onto a finished animation. When the first animator ends, its listeners are
 * stripped and it is cancelled, and then the fragment's flipper view slides down by the stored
 * distance. The nested listener does the same cleanup for that follow-up animation, so neither
 * animator keeps a listener once it is done.
 */
package camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.BounceInterpolator;

import com.soltator.camera.CameraFragment;

public final class BounceDropListener extends AnimatorListenerAdapter {
    public final CameraFragment fragment;
    /**
     * Pixels added to the flipper's current Y translation; a negative value moves it up instead.
     */
    public final float dropDistance;

    public BounceDropListener(CameraFragment cameraFragment, float dropDistance) {
        super();
        this.fragment = cameraFragment;
        this.dropDistance = dropDistance;
    }

    public static final class CancelOnEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            animation.removeAllListeners();
            animation.cancel();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Listeners are removed before cancel so that cancelling cannot call back into this
        // listener and start a second drop.
        animation.removeAllListeners();
        animation.cancel();
        // Drops the camera view by dropDistance over 300 ms with a bounce; that follow-up clears
        // its own listeners when done.
        this.fragment.flipper.animate()
                .translationYBy(this.dropDistance)
                .setDuration(300)
                .setInterpolator(new BounceInterpolator())
                .setListener(new CancelOnEndListener())
                .start();
    }
}
