/*
 * Holds back delivery of a text value until calls stop arriving. Each debounce call cancels the
 * pending timer, then either delivers at once on the caller's thread or, after delay milliseconds
 * (600 by default), delivers on a new Timer's own thread.
 */
package app.campaign2;

import java.util.Timer;
import java.util.TimerTask;

public final class Debouncer {
    public final Callback callback;
    public final long delay;
    public Timer timer;

    public Debouncer(Callback callback) {
        this(600L, callback);
    }

    public Debouncer(long delay, Callback callback) {
        this.delay = delay;
        this.callback = callback;
    }

    public interface Callback {
        void deliver(String text);
    }

    public final void debounce(final String value, boolean executeImmediately) {
        if (timer != null) {
            timer.cancel();
        }

        if (executeImmediately) {
            callback.deliver(value);
        } else {
            final Timer t = new Timer();
            timer = t;
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling its own timer lets that timer's thread finish once this task
                    // returns.
                    t.cancel();
                    callback.deliver(value);
                }
            }, delay);
        }
    }
}
