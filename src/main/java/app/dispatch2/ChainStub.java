/*
 * Provides a single method, a(), that always throws a NullPointerException.
 */
package app.dispatch2;

public final class ChainStub {
    public final void a() {
        throw null;
    }
}
