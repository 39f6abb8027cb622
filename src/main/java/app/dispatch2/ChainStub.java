package app.dispatch2;

/**
 * Calling a() always throws a NullPointerException.
 */
public final class ChainStub
implements l4.e_2 {
    @Override
    public final void a() {
        throw null;
    }
}
