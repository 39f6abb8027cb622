package r3;

import com.soltator.elbevik.activities.GrapeDetailActivity;
import com.soltator.elbevik.activities.PageDetailBaseActivity;

import app.dispatch4.DispatchRunnable;

/**
 * The app's merged background runnables, told apart by kind. target is the screen that started
 * the work and argument the data it hands over.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public b_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Kind 25: WineStylePageActivity's fetched top lists for the style, saved on the
                // executor thread and shown in the page's items section (DispatchRunnable 25).
                new DispatchRunnable(25, new GrapeDetailActivity.GrapeDetailCallback((PageDetailBaseActivity) this.target), this.argument).run();
                return;
            }
        }
    }
}
