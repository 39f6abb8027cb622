// Stands in for play-services-iid's MessengerCompat (no registry serves that library): a messenger
// rebuilt from the binder a parcel carries.
package com.google.android.gms.iid;

import android.os.IBinder;
import android.os.Messenger;

public class MessengerCompat {

    public final Messenger messenger;

    public MessengerCompat(IBinder binder) {
        this.messenger = new Messenger(binder);
    }
}
