/*
 * Runnable that, when run, writes its value into the target's pendingValue field; both references
 * are fixed at construction.
 */
package app.compat;

import app.cases.NoopCaseCallback;

public final class FieldAssigner implements Runnable {
    public final NoopCaseCallback.LifecycleCallbacks target;
    public final Object value;

    public FieldAssigner(NoopCaseCallback.LifecycleCallbacks target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        this.target.pendingValue = this.value;
    }
}
