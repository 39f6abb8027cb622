/*
 * Timeout task that IntentTimeout schedules. It logs a warning naming the intent's action and then
 * finishes the owner's pending result through finishOnce, which does nothing if the result was
 * already finished.
 */
package app.support;

import android.content.Intent;
import android.util.Log;

public final class TimeoutLogger implements Runnable {
    public final IntentTimeout owner;
    public final Intent intent;

    public TimeoutLogger(IntentTimeout owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void run() {
        String action = this.intent.getAction();
        Log.w("EnhancedIntentService", new StringBuilder(android.support.v4.media.c_2.d(action, 61)).append("Service took too long to process intent: ").append(action).append(" App may get closed.").toString());
        this.owner.finishOnce();
    }
}
