/*
 * Bounds how long a broadcast's PendingResult stays open. Construction schedules a TimeoutLogger
 * to run after 9500 ms, and finishOnce is called either by normal completion or by that logger.
 * Whichever comes first finishes the result and cancels the timer.
 */
package app.support;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class IntentTimeout {
    public final ScheduledFuture<?> timeoutFuture;
    public boolean finished = false;
    public final Intent intent;
    public final BroadcastReceiver.PendingResult pendingResult;

    public IntentTimeout(Intent intent, BroadcastReceiver.PendingResult pendingResult, ScheduledExecutorService scheduledExecutorService) {
        this.intent = intent;
        this.pendingResult = pendingResult;
        this.timeoutFuture = scheduledExecutorService.schedule(new TimeoutLogger(this, intent), 9500L, TimeUnit.MILLISECONDS);
    }

    /**
     * Synchronized, with the finished flag, so finish() runs at most once when completion and
     * timeout race; cancel(false) leaves a timeout that has already started to run on.
     */
    public final synchronized void finishOnce() {
        if (!this.finished) {
            this.pendingResult.finish();
            this.timeoutFuture.cancel(false);
            this.finished = true;
        }
    }
}
