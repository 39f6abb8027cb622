package app.listeners2;

/**
 * Both outcomes are ignored on purpose; used where the logout result needs no handling.
 */
public final class LogoutCallback implements w20.d_2<Void> {
    @Override
    public final void p(w20.b_2<Void> c, Throwable t) {
    }

    @Override
    public final void z(w20.b_2<Void> c, w20.z_2<Void> response) {

    }
}
