package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Merged update service built by MessagePool.zza from the context and a p_2.
 */
public final class o_2 {

    public final Context a;

    public final p_2 b;

    public o_2(Context a, p_2 b) {
        this.a = a;
        this.b = b;
    }
}
