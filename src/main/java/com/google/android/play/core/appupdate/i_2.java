package com.google.android.play.core.appupdate;

import com.google.android.play.core.appupdate.internal.zzaf;

/**
 * Merged provider of the application context for the update service (MessagePool.zza reads a.b).
 */
public final class i_2 implements zzaf {

    public final Holder a;

    public i_2(Object context) {
        this.a = new Holder(context);
    }

    @Override
    public Object zza() {
        return a.b;
    }

    public static final class Holder {
        public final Object b;

        public Holder(Object b) {
            this.b = b;
        }
    }
}
