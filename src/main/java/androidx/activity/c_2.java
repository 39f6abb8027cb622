package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.t0_2;

import savedstate.SavedStateRegistryHolder;

/**
 * Supplies the saved state of {@link #b}, selected by {@link #a}.
 */
public final class c_2 implements SavedStateRegistryHolder.SaveProvider {
    public final Object b;
    public final int a;

    public c_2(Object object, int i) {
        this.a = i;
        this.b = object;
    }

    @Override
    public final Bundle saveState() {
        // Index 0 saves a ComponentActivity. Every other index is treated as t0_2, so b must have
        // that type.
        switch (this.a) {
            case 0:
                return ComponentActivity.B2((ComponentActivity) this.b);
            default:
                return t0_2.a((t0_2) this.b);
        }
    }
}
