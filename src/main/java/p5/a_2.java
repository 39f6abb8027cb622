package p5;

import android.os.Handler;
import android.os.Looper;

/** Outlined holder of a main-thread handler: b posts a runnable after a delay. */
public final class a_2 {
    public final Handler b = new Handler(Looper.getMainLooper());

    public final void b(Runnable runnable, long delayMillis) {
        b.postDelayed(runnable, delayMillis);
    }
}
