package androidx.compose.ui.platform;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * The app's animation listener that hides a view once it has faded out (only call site:
 * SelectGrapesActivity's check button, scaled and faded to 0 as the header expands).
 */
public final class l2_2 implements ViewPropertyAnimatorListener {
    @Override
    public final void onAnimationStart(View view) {
    }

    @Override
    public final void onAnimationEnd(View view) {
        // The mirror of the show branch, which sets the button visible before animating it in.
        // It ends GONE, so the hidden button takes no room.
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(View view) {
    }
}
