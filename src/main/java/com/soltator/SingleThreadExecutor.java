/*
 * Adapts a single-thread ExecutorService to the Executor interface, so submitted commands run one
 * at a time, in submission order, on one worker thread.
 */
package com.soltator;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutor implements Executor {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final void execute(Runnable command) {
        executor.execute(command);
    }
}
