/*
 * Turns RecyclerView change and move animations into instant updates by reporting each one as
 * finished the moment it is requested, so rows jump straight to their new state. Add and remove
 * handling is left to subclasses, because SimpleItemAnimator still declares those methods
 * abstract.
 */
package app.animation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public abstract class NoAnimationItemAnimator extends SimpleItemAnimator {

    @Override
    public final boolean animateChange(
        RecyclerView.ViewHolder oldHolder,
        RecyclerView.ViewHolder newHolder,
        int fromLeft,
        int fromTop,
        int toLeft,
        int toTop) {
        // Reporting the finish straight away releases the holders. Returning false tells
        // RecyclerView that runPendingAnimations need not be called.
        if (oldHolder != newHolder) {
            // When the same holder is reused for the change, only the new-holder finish below is
            // dispatched, so the holder is not reported twice.
            dispatchChangeFinished(oldHolder, true);
        }
        dispatchChangeFinished(newHolder, false);
        return false;
    }

    @Override
    public final boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public final void endAnimation(RecyclerView.ViewHolder holder) {
    }

    @Override
    public final void endAnimations() {
    }

    @Override
    public final boolean isRunning() {
        // Nothing is ever left pending, so the animator always reports idle, and the end and run
        // methods have nothing to stop or start.
        return false;
    }

    @Override
    public final void runPendingAnimations() {
    }
}
