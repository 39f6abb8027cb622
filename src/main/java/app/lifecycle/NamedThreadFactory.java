/*
 * Wraps the JDK default thread factory and renames each thread it makes. The counter comes from
 * the caller, so factories given the same AtomicLong share one sequence. getAndIncrement makes the
 * first name end in the counter's starting value, for example 0, then 1.
 */
package app.lifecycle;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Names each thread with a fixed prefix followed by a running counter.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final AtomicLong counter;

    public NamedThreadFactory(AtomicLong counter) {
        this.namePrefix = "twitter-worker";
        this.counter = counter;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory()
                .newThread(runnable);
        thread.setName(namePrefix + counter.getAndIncrement());
        return thread;
    }
}
