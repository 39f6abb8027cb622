/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, so every emitted value, null
 * included, is passed to the callback; the kind fixed at construction picks the branch in
 * onChanged.
 */
package app.listeners2;

import androidx.lifecycle.Observer;

public final class LiveDataCallbackAdapter implements Observer {

    /**
     * Any int is accepted: 0 to 6 have their own cases, and every other value, negatives included,
     * takes the default branch.
     */
    public final int kind;
    /**
     * Whatever the callback returns is discarded by onChanged.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public LiveDataCallbackAdapter(kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    // each kind belongs to a different screen; all of them forward the value to the callback
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                this.callback.invoke(value);
                return;
            case 1:
                this.callback.invoke(value);
                return;
            case 2:
                this.callback.invoke(value);
                return;
            case 3:
                this.callback.invoke(value);
                return;
            case 4:
                this.callback.invoke(value);
                return;
            case 5:
                this.callback.invoke(value);
                return;
            case 6:
                this.callback.invoke(value);
                return;
            default:
                this.callback.invoke(value);
                return;
        }
    }
}
