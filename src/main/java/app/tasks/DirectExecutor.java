/*
 * Runs each submitted runnable at once on the calling thread; kind 1 and every other kind take the
 * same path.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int integer) {
        kind = integer;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            default: {
                runnable.run();
                return;
            }
            case 1: 
        }
        runnable.run();
    }
}
