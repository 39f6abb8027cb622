package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stands in for play-services-iid's intent-handling service base (not served by any registry):
 * handles each started intent, counts the running tasks under the lock c, and stops itself with
 * the last start id d when none is left.
 */
public abstract class zze extends Service {
    public final Object c = new Object();
    public int d;
    public int p = 0;

    public abstract void handleIntent(Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
