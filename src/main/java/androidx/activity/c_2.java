package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

/**
 * Supplies the saved state of {@link #b}, selected by {@link #a}.
 */
public final class c_2 implements SavedStateRegistry.SavedStateProvider {
    public final Object b;
    public final int a;

    public c_2(Object object, int i) {
        this.a = i;
        this.b = object;
    }

    @Override
    public final Bundle saveState() {
        // Index 0 saves a ComponentActivity. Every other index is treated as a SavedStateHandle, so b must have
        // that type.
        switch (this.a) {
            case 0:
                Bundle outState = new Bundle();
                ((ComponentActivity) this.b).getActivityResultRegistry().onSaveInstanceState(outState);
                return outState;
            default:
                return ((SavedStateHandle) this.b).savedStateProvider().saveState();
        }
    }
}
