/*
 * Runnable that handles one intent on a zze service and then does its cleanup. If a start intent
 * was given, it releases that intent's wakeful lock. It then decrements service.p while holding
 * service.c, and when the count reaches 0 it calls stopSelfResult with service.d.
 */
package app.support;

import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.iid.zze;

public final class ServiceIntentTask implements Runnable {
    public final zze service;
    public final Intent startIntent;
    public final Intent intent;

    public ServiceIntentTask(zze service, Intent intent, Intent startIntent) {
        this.service = service;
        this.intent = intent;
        this.startIntent = startIntent;
    }

    @Override
    public final void run() {
        this.service.handleIntent(this.intent);
        zze service = this.service;
        Intent intent = this.startIntent;
        // A null start intent skips completeWakefulIntent, so only intents delivered through
        // WakefulBroadcastReceiver release a wake lock here.
        if (intent != null) {
            service.getClass();
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
        // The decrement and the zero check share one lock, so two tasks finishing together each
        // see the other's decrement and only the one reaching 0 stops the service.
        synchronized (service.c) {
            int remaining = service.p - 1;
            service.p = remaining;
            if (remaining == 0) {
                service.stopSelfResult(service.d);
            }
        }
    }
}
