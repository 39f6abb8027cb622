package com.stripe.android.paymentsheet;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData observer that hands each value to the screen's function, told apart by kind like
 * the other merged observers. Every kind makes the same call.
 */
public final class i_2 implements Observer {
    public final Function1 callback;
    public final int kind;

    public i_2(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 5:
                // The post screen's picture request.
                this.callback.invoke(value);
                return;
            default:
                this.callback.invoke(value);
                return;
        }
    }
}
