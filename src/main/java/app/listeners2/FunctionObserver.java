/*
 * Adapts a Kotlin Function1 to a LiveData Observer, so each changed value is passed straight to
 * the callback.
 */
package app.listeners2;

import androidx.lifecycle.Observer;

public final class FunctionObserver implements Observer {
    public final int mode;
    public final kotlin.jvm.functions.Function1 callback;

    /**
     * The callback comes first and the mode second, which is the reverse of the field order.
     */
    public FunctionObserver(kotlin.jvm.functions.Function1 function1, int i) {
        this.mode = i;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        // Cases 0 to 10 and default all make the same invoke call, so the mode never changes what
        // happens. A value of 42, for example, falls to default and still reaches the callback
        // unchanged. Because of this, a new mode needs no new case unless it must behave
        // differently.
        switch (this.mode) {
            case 0:
                this.callback.invoke(obj);
                return;
            case 1:
                this.callback.invoke(obj);
                return;
            case 2:
                this.callback.invoke(obj);
                return;
            case 3:
                this.callback.invoke(obj);
                return;
            case 4:
                this.callback.invoke(obj);
                return;
            case 5:
                this.callback.invoke(obj);
                return;
            case 6:
                this.callback.invoke(obj);
                return;
            case 7:
                this.callback.invoke(obj);
                return;
            case 8:
                this.callback.invoke(obj);
                return;
            case 9:
                this.callback.invoke(obj);
                return;
            case 10:
                this.callback.invoke(obj);
                return;
            default:
                this.callback.invoke(obj);
                return;
        }
    }
}
