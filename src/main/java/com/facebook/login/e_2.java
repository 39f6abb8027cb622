package com.facebook.login;

import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

/**
 * The app's merged rx actions that forward the emitted value to a Kotlin function, told apart by
 * kind.
 */
public final class e_2 implements Action1<Object> {
    public final Function1 function;
    public final int kind;

    public e_2(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void call(Object value) {
        switch (this.kind) {
            default:
                // Kind 4: NotificationsViewModel hands the loaded notification list to its
                // handleCallback.
                this.function.invoke(value);
                return;
        }
    }
}
