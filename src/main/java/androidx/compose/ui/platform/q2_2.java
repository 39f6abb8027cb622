package androidx.compose.ui.platform;

/**
 * Merged holder: keeps the one object it is built with (MessageDispatcher passes its pool).
 */
public final class q2_2 {

    public final Object a;

    public q2_2(Object a) {
        this.a = a;
    }
}
