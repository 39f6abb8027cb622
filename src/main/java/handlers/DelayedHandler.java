package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on a looper, now or after a delay: on the looper given, or on the one of the thread
 * that made it.
 */
public class DelayedHandler {

    public final Handler innerHandler;

    public DelayedHandler() {
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public DelayedHandler(Looper looper) {
        this.innerHandler = new Handler(looper);
    }

    public final boolean post(Runnable runnable) {
        return innerHandler.post(runnable);
    }

    public final boolean enqueue(Runnable runnable) {
        return post(runnable);
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return innerHandler.postDelayed(runnable, delayMillis);
    }

    public final void removeCallbacks(Runnable runnable) {
        innerHandler.removeCallbacks(runnable);
    }

    public final void removeCallbacksAndMessages(Object token) {
        innerHandler.removeCallbacksAndMessages(token);
    }
}
