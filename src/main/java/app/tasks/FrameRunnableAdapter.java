/*
 * Wraps a Runnable as a Choreographer frame callback that runs it when the frame fires, ignoring
 * the frame time.
 */
package app.tasks;

import android.view.Choreographer;

public final class FrameRunnableAdapter
implements Choreographer.FrameCallback {
    public final Runnable runnable;

    @Override
    public final void doFrame(long l) {
        this.runnable.run();
    }

    public FrameRunnableAdapter(Runnable runnable) {
        this.runnable = runnable;
    }
}
